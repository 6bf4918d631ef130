/*
 * Callback a screen implements to receive loaded credit entries.
 */
package com.yj.school.views.mine.presenter.view;

import com.yj.school.model.CreditListBean;

import java.util.List;

public interface ICreditListView {

    void loadSuc(List<CreditListBean.Credit> data);

}
