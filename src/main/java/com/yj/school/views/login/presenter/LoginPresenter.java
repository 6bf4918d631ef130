/*
 * Sends the login screen's requests to the server and turns each reply into a call on the attached
 * ILoginView. The requests are registration, SMS code, account login, openid login and a school
 * dictionary list. Every method builds a parameter map and posts it with NetUtil to the apiaddr
 * string resource plus a fixed path, then handles the reply in an anonymous callback. A reply
 * counts as good only when NetUtil's status is 0 and the parsed bean's rescode is 0. Both login
 * paths store the returned User through GetSystemConfig when it carries a non-blank token.
 */
package com.yj.school.views.login.presenter;

import android.content.Context;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.model.SchoolDictList;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.SystemUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.login.presenter.view.ILoginView;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LoginPresenter  extends BasePresenter<ILoginView> {
    Context mContext;
    /**
     * Built once from the context and shared by login and otherLogin to persist the signed-in
     * user.
     */
    private GetSystemConfig systemConfig;
    /**
     * Sets mvpView, the inherited field that every callback below reports to, so the view given
     * here receives all results.
     */
    public LoginPresenter(ILoginView view, Context context){
        mvpView = view;
        mContext = context;
        systemConfig = new GetSystemConfig(mContext);
    }

    /**
     * Posts the registration form, sending name under the key schoolname. On rescode 0 the view
     * gets regiterSuccess with a fixed text; otherwise it gets regiterBack with the server's
     * errmsg.
     */
    public void register(String phone,String pwd,String smscode,String sharecode,String name){
        Map param = new HashMap<>();
        param.put("mobile", phone);
        param.put("pwd", pwd);
        param.put("smscode",smscode);
        param.put("sharecode",sharecode);
        param.put("schoolname",name);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr)+"/api/user/regiter", param,new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                // Status 0 is treated as a delivered reply. Any other status skips parsing and
                // sends a fixed network-error text to the view.
                if (statusCode == 0) {
                    // The body is parsed only into BaseBean, so just rescode and errmsg are read
                    // from it.
                    BaseBean baseBean = JsonUtils.getBeanFromJson(json, BaseBean.class);
                    if(baseBean.getRescode() == 0){
                        mvpView.regiterSuccess("注册成功");
                    }else{
                        mvpView.regiterBack(baseBean.getErrmsg());
                    }
                } else {
                    mvpView.regiterBack("网络异常，请稍后重试");
                }
            }

            // Both failure overrides are empty, so a failed request reaches the view through
            // neither callback.
            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    /**
     * Logs in with an account name and password. It also sends the fixed platform value ad, an
     * empty version, and the device model and system version from SystemUtil.
     */
    public void login(String userName,String pwd){
        Map param = new HashMap<>();
        param.put("actname", userName);
        param.put("password", pwd);
        param.put("platform", "ad");
        param.put("version", "");
        // Concatenating with an empty string turns the SystemUtil results into text, so a null
        // result is sent as the string null.
        param.put("model", "" + SystemUtil.getSystemModel());
        param.put("sys_ver", "" + SystemUtil.getSystemVersion());
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr)+"/api/user/loginIn", param,new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    User user = JsonUtils.getBeanFromJson(json, User.class);
                    if(user.getRescode() == 0){
                        // A zero rescode with a blank token still calls loginSuccess but leaves
                        // the stored user info unchanged.
                        if(StringUtils.isNotBlank(user.getToken())){
                            // Stores the whole User, token included, before the view is told, so
                            // anything loginSuccess triggers already sees the new user.
                            systemConfig.setUserInfo(user);
                        }
                        mvpView.loginSuccess();
                    }else{
                        mvpView.loginFail(user.getErrmsg());
                    }
                } else {
                    mvpView.loginFail("网络异常，请稍后重试");
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    /**
     * Asks the server to send an SMS code to the given number. smsSuccess or smsFail follow the
     * same status and rescode rules as register.
     */
    public void smscode(String phhone){
        Map param = new HashMap<>();
        param.put("mobile", phhone);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr)+"/api/user/regsmscode", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    BaseBean baseBean = JsonUtils.getBeanFromJson(json, BaseBean.class);
                    if(baseBean.getRescode() == 0){
                        mvpView.smsSuccess();
                    }else{
                        mvpView.smsFail(baseBean.getErrmsg());
                    }
                } else {
                    mvpView.smsFail("网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }
    /**
     * Fetches the dictionary list for the fixed pid 6 and hands its data list to getSchoolSuccess.
     */
    public void getSchools(){
        Map param = new HashMap<>();
        param.put("pid",6);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr)+"/api/dict/dictlist", param,new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    SchoolDictList schoolDictList = JsonUtils.getBeanFromJson(json, SchoolDictList.class);
                    // With a nonzero rescode, no view method is called.
                    if(schoolDictList.getRescode() == 0){
                        mvpView.getSchoolSuccess(schoolDictList.getData());
                    }
                } else {
                    // A bad status is reported through smsFail, the same callback the SMS request
                    // uses.
                    mvpView.smsFail("网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    /**
     * Logs in with an openid. Success is handled like login, but both failure cases call
     * otherLoginFail, which takes no message.
     */
    public void otherLogin(String uid){
        Map param = new HashMap<>();
        param.put("openid", uid);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr)+"/api/user/otherloginIn", param,new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    User user = JsonUtils.getBeanFromJson(json, User.class);
                    if(user.getRescode() == 0){
                        if(StringUtils.isNotBlank(user.getToken())){
                            systemConfig.setUserInfo(user);
                        }
                        mvpView.loginSuccess();
                    }else{
                        mvpView.otherLoginFail();
                    }
                } else {
                    mvpView.otherLoginFail();
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }
}
