/*
 * Declares the login operations: password, QQ, SMS code, automatic and WeChat login each report
 * back through a LoginModelListener, while the push-info upload takes a plain IOnResponseListener
 * instead.
 */
package com.yj.school.model.loginmodel;

import android.app.Activity;

import com.yj.school.base.IOnResponseListener;

import java.util.HashMap;

public interface ILoginModel {
    void Login(Activity activity, HashMap<String, Object> param, LoginModelListener listener);
    void QQLogin(Activity activity, HashMap<String, Object> param, LoginModelListener listener);
    void MsgLogin(Activity activity, HashMap<String, Object> params, LoginModelListener listener);
    void AutoLogin(Activity activity,HashMap<String,Object> param,LoginModelListener listener);
    void apiToServicePushInfo(Activity activity,HashMap <String, Object> param,IOnResponseListener listener);
    void WeiXinLogin( Activity activity,  HashMap<String, Object> param, LoginModelListener listener);
}
