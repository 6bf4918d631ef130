/*
 * Callbacks through which SignPresenter passes server results back to the screen.
 */
package com.yj.school.views.sign.presenter.view;

import com.yj.school.model.SignListBean;

public interface ISignView {
    void signSuc();
    void setSignRule(SignListBean bean);
}
