/*
 * Callbacks through which LoginPresenter reports registration, login, SMS-code and school-list
 * results; string arguments are server errmsg text or fixed messages.
 */
package com.yj.school.views.login.presenter.view;

import com.yj.school.model.SchoolDictList;

import java.util.List;

public interface ILoginView {
     void regiterBack(String msg);
     void regiterSuccess(String msg);
     void loginSuccess();
     void loginFail(String msg);
     void smsSuccess();
     void smsFail(String msg);
     void otherLoginFail();
     void getSchoolSuccess(List<SchoolDictList.SchoolDict> schoolDictList);
}
