/*
 * Implements the login operations. Each entry point records the calling activity and listener,
 * builds a payload of credentials plus device details, JSON-encodes it under "data" next to an
 * operation name in "fun" and a platform marker in "vst", and passes it to the shared request
 * control with this object as the response listener. Replies come back through OnResponsSuccess
 * and OnResponseFault, which save any returned user and report to the stored listener. WeChat
 * login is a chain: the authorization code is exchanged for a token, the token is used to fetch a
 * profile, and the profile is posted through the handler to become a thirdPartLogin request.
 */
package com.yj.school.model.loginmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.ty.mykomatsu.widget.okhttp.OkHttpUtils;
import com.ty.mykomatsu.widget.okhttp.builder.PostFormBuilder;
import com.ty.mykomatsu.widget.okhttp.callback.StringCallback;
import com.ty.mykomatsu.widget.okhttp.request.RequestCall;
import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.IOnResponseListener;
import com.yj.school.control.RequestControlFactory;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.ConstUtil;
import com.yj.school.utils.DigestMD5;
import com.yj.school.utils.GetParamMap;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ResultCode;
import com.yj.school.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.collections4.MapUtils;

public class LoginModelImp implements ILoginModel, IOnResponseListener {
    /**
     * Every login entry point overwrites both fields, so if two logins overlap on one instance,
     * both replies are handled with the most recent activity and listener.
     */
    private Activity mActivity;
    private LoginModelListener mOnLoginResponse;
    /**
     * Password login. A missing username or password stays null, and a missing loginType is sent
     * as 0. A loginType entry must be stored as an Integer or the cast throws ClassCastException.
     * Only the MD5 digest of the password goes into the payload.
     */
    @Override
    public void Login(Activity activity, HashMap<String, Object> param, LoginModelListener listener) {
        mActivity = activity;
        mOnLoginResponse = listener;
        String username = null;
        String password = null;
        int  LoginType=0;
        if (param.containsKey("username")) {
            username = (String) param.get("username");
        }
        if (param.containsKey("password")) {
            password = (String) param.get("password");
        }
        if(param.containsKey("loginType"))
        {
            LoginType= (int) param.get("loginType");
        }
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        String deviceid = CommonUtils.getMyUUID(mActivity);
        String phoneBrand = Build.BRAND;
	    GetSystemConfig systemConfig = new GetSystemConfig(mActivity);
        systemConfig.getLocation();
        Map<String, Object> data = new HashMap<>();
        String pass=DigestMD5.md5(password);
        data.put("username", username);
        data.put("password",pass);
        data.put("model", model);
        data.put("version", CommonUtils.getVersionName(mActivity));
        data.put("sys_ver", release);
        data.put("deviceid", deviceid);
        // Spaces in the brand become underscores, so a brand "A B" is sent as "A_B".
        data.put("devicebrand", phoneBrand.replace(" ", "_"));
        data.put("network", systemConfig.getNetType());
        data.put("loginType",LoginType);
        // This request sends 0.0 for both coordinates.
        double gps_latitude = 0.0;
        double gps_longitude = 0.0;
        data.put("la", gps_latitude);
        data.put("lo", gps_longitude);
        // Envelope: the operation name goes under "fun" and the payload as one JSON string under
        // "data". Unlike the other login requests here, no "ver" field is added.
        Map<String, Object> map = new HashMap<>();
        map.put("fun", "accountLogin");
        map.put("data", JsonUtils.toJson(data));
        map.put("vst", ConstUtil.PLATFORM_ANDROID);
        // Passing this object as the listener means the reply reaches OnResponsSuccess or
        // OnResponseFault below.
        RequestControlFactory.getControl().RequestAction(mActivity, map, this);
    }
    /**
     * Starts WeChat login from the authorization code in param["code"]. The result arrives later
     * through the weixin_login callbacks, not from this call.
     */
    @Override
    public void WeiXinLogin( Activity activity,  HashMap<String, Object> param, LoginModelListener listener){
        mActivity = activity;
        mOnLoginResponse = listener;
        String code= MapUtils.getString(param,"code");
        getWeiXinToken(code);
    }

    /**
     * Exchanges the code for an access token at WeChat's OAuth endpoint, reading the app id and
     * secret from string resources. A null code is concatenated as the text "null". An exception
     * thrown while starting the request is printed and swallowed, and this method then makes no
     * callback.
     */
    public  void getWeiXinToken(String code){
        String appid=mActivity.getString(R.string.weixin_appid);
        String secret=mActivity.getString(R.string.weixin_appsecret);
        String path="https://api.weixin.qq.com/sns/oauth2/access_token?appid="+appid+"&secret="+secret+"&code="+code+"&grant_type=authorization_code";
                try {
                    senRequest(path,this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
    }
    /**
     * Receives the merged WeChat profile JSON from the userinfo callback and turns it into a
     * thirdPartLogin request. The no-argument Handler binds to the looper of the thread that
     * creates this object, so the request is issued there rather than on the HTTP callback thread.
     */
    Handler handler=new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // msg.obj holds the JSON built from openid, access_token, nickname and headimgurl, and
            // its keys are read case-insensitively.
            String result= msg.obj.toString();
            Map resData=JsonUtils.fromJsonToCaseInsensitiveMap(result);
            // The openid is stored as the third-party user id before the server replies, so it
            // stays stored even if thirdPartLogin later fails.
            SystemConfigFactory.getInstance(mActivity).getSystemConfig().setThirdUId(MapUtils.getString(resData,"openid"));
            String model = Build.MODEL;
            String release = Build.VERSION.RELEASE;
            String deviceid = CommonUtils.getMyUUID(mActivity);
            String phoneBrand = Build.BRAND;
            GetSystemConfig systemConfig=new GetSystemConfig(mActivity);
            systemConfig.getLocation();
            Map<String, Object> data = new HashMap<>();
            // The WeChat fields openid, nickname and headimgurl are sent under the names
            // thirdPartCode, uname and user_img.
            data.put("thirdPartCode", MapUtils.getString(resData,"openid"));
            data.put("uname", MapUtils.getString(resData,"nickname"));
            data.put("user_img",MapUtils.getString(resData,"headimgurl"));
            data.put("model", model);
            data.put("version", CommonUtils.getVersionName(mActivity));
            data.put("sys_ver", release);
            data.put("deviceid", deviceid);
            data.put("devicebrand", phoneBrand.replace(" ", "_"));
            data.put("network", systemConfig.getNetType());
            data.put("loginType",ConstUtil.WEICHAT_LOGIN);
            double gps_latitude = 0.0;
            double gps_longitude = 0.0;
            data.put("la", gps_latitude);
            data.put("lo", gps_longitude);
            Map<String, Object> map = new HashMap<>();
            map.put("fun", "thirdPartLogin");
            map.put("ver",mActivity.getString(R.string.interface_version));
            map.put("data", JsonUtils.toJson(data));
            map.put("vst", ConstUtil.PLATFORM_ANDROID);
            // The qualified this is needed because a plain this here would be the Handler.
            RequestControlFactory.getControl().RequestAction(mActivity, map, LoginModelImp.this);
        }
    };

    /**
     * Stores the activity and listener, starts an activity with the new-task flag, and logs the
     * elapsed-realtime launch time. It sends no server request itself.
     */
    @Override
    public void QQLogin(Activity activity, HashMap<String, Object> param, LoginModelListener listener) {
        mActivity = activity;
        mOnLoginResponse = listener;
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(it);
        Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
    }

    /**
     * SMS code login. A missing mobile or verifyCode is sent as an empty string. An optional
     * "location" entry must be a double[] with at least two elements, latitude then longitude. The
     * default array holds three zeros, and only the first two are used.
     */
    @Override
    public void MsgLogin(Activity activity, HashMap<String, Object> params, LoginModelListener listener) {
        mActivity = activity;
        mOnLoginResponse = listener;
        String mobile = "";
        String verifycode = "";
        if (params.containsKey("mobile")) {
            mobile = (String) params.get("mobile");
        }
        if (params.containsKey("verifyCode")) {
            verifycode = (String) params.get("verifyCode");
        }
        double [] location={0.0,0.0,0.0};
        if (params.containsKey("location")) {
            location=(double [])params.get("location");
        }
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        String deviceid = CommonUtils.getMyUUID(mActivity);
        String phoneBrand = Build.BRAND;
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", mobile);
        data.put("verifyCode", verifycode);
        data.put("model", model);
        data.put("version", CommonUtils.getVersionName(mActivity));
        data.put("sys_ver", release);
        data.put("deviceid", deviceid);
        data.put("devicebrand", phoneBrand.replace(" ", "_"));
        data.put("network",new GetSystemConfig(mActivity).getNetType());
        data.put("la", location[0]);
        data.put("lo", location[1]);
        Map<String, Object> map = new HashMap<>();
        map.put("fun", "SMSLogin");
        map.put("ver",mActivity.getString(R.string.interface_version));
        map.put("data", JsonUtils.toJson(data));
        map.put("vst", ConstUtil.PLATFORM_ANDROID);
        RequestControlFactory.getControl().RequestAction(mActivity, map, this);
    }

    /**
     * Re-login with the stored token instead of a password. It reuses the accountLogin operation,
     * so its reply takes the same success path as Login. A missing username is sent as null.
     */
    @Override
    public void AutoLogin( Activity activity, HashMap<String, Object> param, LoginModelListener listener){
        mActivity = activity;
        mOnLoginResponse = listener;
        String username = null;
        if (param.containsKey("username")) {
            username = (String) param.get("username");
        }
        GetSystemConfig systemConfig = new GetSystemConfig(mActivity);
        systemConfig.getLocation();
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        String deviceid = CommonUtils.getMyUUID(mActivity);
        String phoneBrand = Build.BRAND;
        Map<String, Object> data = new HashMap<>();
        data.put("username", username);
        data.put("model", model);
        data.put("version", CommonUtils.getVersionName(mActivity));
        data.put("sys_ver", release);
        data.put("deviceid", deviceid);
        data.put("devicebrand", phoneBrand.replace(" ", "_"));
        data.put("network", systemConfig.getNetType());
        double gps_latitude = 0.0;
        double gps_longitude = 0.0;
        data.put("la", gps_latitude);
        data.put("lo", gps_longitude);
        Map<String, Object> map = new HashMap<>();
        map.put("fun", "accountLogin");
        map.put("ver",mActivity.getString(R.string.interface_version));
        // The token goes into the envelope beside "fun", not into the JSON payload.
        String token= SystemConfigFactory.getInstance(mActivity).getSystemConfig().Token();
        map.put("token", token);
        map.put("data", JsonUtils.toJson(data));
        map.put("vst", ConstUtil.PLATFORM_ANDROID);
        RequestControlFactory.getControl().RequestAction(mActivity, map, this);
    }

    /**
     * Unlike the other entry points, this leaves mActivity and mOnLoginResponse untouched and
     * hands the caller's listener straight to the request control, so its reply skips this class's
     * handlers. GetParamMap builds the envelope under the name apiToServicePushInfo.
     */
    @Override
    public void apiToServicePushInfo(Activity activity,HashMap<String,Object> param,IOnResponseListener listener){
        Map<String, Object> data= GetParamMap.getParam(param,"apiToServicePushInfo",activity);
        RequestControlFactory.getControl().RequestAction(activity, data, listener);
    }
    /**
     * The tag must be a String or the cast throws. weixin_login replies come from senRequest, and
     * every other tag is treated as a server login result.
     */
    @Override
    public void OnResponsSuccess(Object tag, String response) {
        String strTag=(String)tag;
        // First WeChat step: the token reply supplies openid and access_token, which are then used
        // to fetch the user's profile.
        if(strTag.equals("weixin_login")){
            Map data=JsonUtils.fromJsonToCaseInsensitiveMap(response);
            	// Both values are captured by the anonymous listener below and copied into the
            	// handler message alongside the profile fields.
            	final String opid=MapUtils.getString(data,"openid");
                final String token=MapUtils.getString(data,"access_token");
                String msgUrl="https://api.weixin.qq.com/sns/userinfo?access_token="+token+"&openid="+opid;
                senRequest(msgUrl, new IOnResponseListener() {
                    @Override
                    public void OnResponsSuccess(Object tag, String response) {
                        Map msgresMap=JsonUtils.fromJsonToCaseInsensitiveMap(response);
                            String nickname=MapUtils.getString(msgresMap,"nickname");
                            String headimgurl=MapUtils.getString(msgresMap,"headimgurl");
                        Map<String, Object> param=new HashMap<>();
                        param.put("openid",opid);
                        param.put("access_token",token);
                        param.put("nickname",nickname);
                        param.put("headimgurl",headimgurl);
                        // When the profile body is null, nothing is posted, so neither the
                        // thirdPartLogin request nor an onLogin call happens.
                        if(response!=null){
                            // Posting to the handler moves the thirdPartLogin request off this
                            // HTTP callback and onto the handler's thread.
                            Message msg=handler.obtainMessage();
                            msg.obj= JsonUtils.toJson(param);
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void OnResponseFault(Object tag, int errorCode) {
                        ToastUtil.show(mActivity,"WEIXIN_LOGIN"+errorCode);
                        // A failed profile fetch shows a toast with the error code and is then
                        // reported to the listener as thirdPartLogin with a false result.
                        mOnLoginResponse.onLogin("thirdPartLogin", false);
                    }
                });

        }else {
            // parseJson decides success from the reply and its tag. On success, the "data" object
            // is read as a User and saved. A null User saves nothing, but the listener still
            // receives true.
            boolean isSuccess = ParseJosnUtil.parseJson(response, strTag, mActivity);
            if (isSuccess) {
                User user = (User) ParseJosnUtil.getBean(response, "data", User.class);
                if (user != null) {
                    GetSystemConfig systemConfig = new GetSystemConfig(mActivity);
                    systemConfig.setUserInfo(user);
                }
            }
            // This runs on both outcomes, so the listener is told once per server reply.
            mOnLoginResponse.onLogin(strTag, isSuccess);
        }
    }
    /**
     * Shows the network status for the error code and reports failure under the same tag. A
     * transport failure of the WeChat token request also lands here, as weixin_login.
     */
    @Override
    public void OnResponseFault(Object tag, int errorCode) {
        ParseJosnUtil.ShowNetStatus(mActivity, errorCode);
        String strTag=(String)tag;
                mOnLoginResponse.onLogin(strTag, false);
    }

    /**
     * Sends a form POST with no form fields to url, with connect, write and read timeouts of 60 ×
     * 1000 = 60000 ms. Both callbacks use the fixed tag weixin_login whatever the url, which is
     * why the token reply is routed to the WeChat branch of OnResponsSuccess. A transport error is
     * reported as ResultCode.ERROR_NETWORK.
     */
    private void senRequest(String url,final IOnResponseListener listener){
    final   PostFormBuilder builder = OkHttpUtils.post();
        builder.id(100);
        builder.url(url);
        long mTimeOut=60*1000l;
        RequestCall requestCall = builder.build();
        requestCall.connTimeOut(mTimeOut);
        requestCall.writeTimeOut(mTimeOut);
        requestCall.readTimeOut(mTimeOut);
        requestCall.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    int errorCode=ResultCode.ERROR_NETWORK;
                    listener.OnResponseFault("weixin_login", errorCode);
                }

                @Override
                public void onResponse(String response, int id) {
                    listener.OnResponsSuccess("weixin_login", response);
                }
            });
    }
}
