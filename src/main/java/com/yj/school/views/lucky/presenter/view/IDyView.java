/*
 * Receives the DyData list that DyPresenter fetches, for display.
 */
package com.yj.school.views.lucky.presenter.view;

import com.yj.school.model.DyListBean;

import java.util.List;

/**
 * 动态的IView
 */

public interface IDyView {

    void setDyData(List<DyListBean.DyData> datas);

}
