/*
 * Callback a screen implements to receive fetched user information.
 */
package com.yj.school.views.mine.presenter.view;

import com.yj.school.model.UserSubBean;

public interface IMineView {

    void getUserInfo(UserSubBean userSubBean);
}
