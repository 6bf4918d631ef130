/*
 * Binds an IDyDetailView through BasePresenter.attachView on construction and adds no logic of its
 * own.
 */
package com.yj.school.views.lucky.presenter;

import com.yj.school.base.BasePresenter;
import com.yj.school.views.lucky.presenter.view.IDyDetailView;

/**
 * 动态详情的业务逻辑处理
 */

public class DyDetailPresenter extends BasePresenter<IDyDetailView> {

    public DyDetailPresenter(IDyDetailView mvpView){

        attachView(mvpView);
    }
}
