/*
 * Runs a WeChat login in two chained requests and turns the result into third-party login
 * parameters. weiXinLogin keeps the activity and reads the authorization code, getWeiXinToken
 * exchanges it at the access_token endpoint, and OnResponsSuccess reads openid and access_token
 * from that reply and fetches the user's profile. The profile fields go to the handler as message
 * 1, which stores the openid in the system config and assembles device data and the thirdPartLogin
 * parameters; a profile failure posts message 0. weiXinLogin must run first because later steps
 * use mActivity.
 */
package com.yj.school.views.login;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ty.mykomatsu.widget.okhttp.OkHttpUtils;
import com.ty.mykomatsu.widget.okhttp.builder.PostFormBuilder;
import com.ty.mykomatsu.widget.okhttp.callback.StringCallback;
import com.ty.mykomatsu.widget.okhttp.request.RequestCall;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.IOnResponseListener;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.ConstUtil;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.collections4.MapUtils;

public class LoginImp implements IOnResponseListener {
    private Activity mActivity;
    private String mCallBackMethodName;

    /**
     * 微信登录
     * @param activity
     */
    public void weiXinLogin(Activity activity, Map param, String callBackMethodName){
        mActivity = activity;
        mCallBackMethodName = callBackMethodName;
        String code = MapUtils.getString(param,"code");
        getWeiXinToken(code);
    }

    /**
     * App id and secret come from string resources; an exception while building or sending is only
     * printed.
     */
    public void getWeiXinToken(String code){
        String appid = mActivity.getString(R.string.weixin_appid);
        String secret = mActivity.getString(R.string.weixin_appsecret);
        final String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+appid+"&secret="+secret+"&code="+code+"&grant_type=authorization_code";
        try
        {
            senRequest(path, this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Every request is a POST with id 100 and 60-second connect, write and read timeouts.
     * Whichever request it is, results are reported under the tag "weixin_login", and any failure
     * carries error code 3.
     */
    private void senRequest(String url, final IOnResponseListener listener){
        final long timeOut = 60000L;
        PostFormBuilder builder = OkHttpUtils.post();
        builder.id(100);
        builder.url(url);
        RequestCall requestCall = builder.build();
        requestCall.connTimeOut(timeOut);
        requestCall.writeTimeOut(timeOut);
        requestCall.readTimeOut(timeOut);
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                listener.OnResponseFault("weixin_login",3);
            }

            @Override
            public void onResponse(String response, int id)//服务器返回的内容
            {
                listener.OnResponsSuccess("weixin_login",response);
            }


        });
    }

    @Override
    public void OnResponsSuccess(Object tag, String response) {
        // The tag must be a String or the cast throws. The profile request below passes its own
        // listener, so its reply does not come back here and restart the chain. Lookups ignore key
        // case, so "OpenID" would also be found.
        if(((String)tag).equals("weixin_login")){
            Map data= JsonUtils.fromJsonToCaseInsensitiveMap(response);
            final String openid = MapUtils.getString(data,"openid");
            final String token = MapUtils.getString(data,"access_token");
            final String msgUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="+token+"&openid="+openid;
            senRequest(msgUrl, new IOnResponseListener() {
                @Override
                public void OnResponsSuccess(Object tag, String response) {
                    Map msgresMap= JsonUtils.fromJsonToCaseInsensitiveMap(response);
                    String nickname = MapUtils.getString(msgresMap,"nickname");
                    String headimgurl = MapUtils.getString(msgresMap,"headimgurl");
                    Map param = new HashMap();
                    param.put("openid",openid);
                    param.put("access_token",token);
                    param.put("nickname",nickname);
                    param.put("headimgurl",headimgurl);

                    // Message 1 carries the four fields as one JSON string that the handler parses
                    // again.
                    if(response!=null){
                        Message msg = handler.obtainMessage();
                        msg.obj = JsonUtils.toJson(param);
                        msg.what=1;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void OnResponseFault(Object tag, int errorCode) {
                    // Shows, for example, "WEIXIN_LOGIN3", since senRequest always reports code 3,
                    // then posts message 0 for the generic failure toast.
                    ToastUtil.show(mActivity,"WEIXIN_LOGIN" + errorCode);
                    Message msg = handler.obtainMessage();
                    msg.what=0;
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Failures of the token request arrive here and produce no message.
     */
    @Override
    public void OnResponseFault(Object tag, int errorCode) {

    }

    /**
     * Made with the no-argument constructor, this Handler is bound to the Looper of the thread
     * that creates LoginImp; the base dispatch runs before the switch.
     */
    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what){
                case 0:
                    ToastUtil.show(mActivity,"微信登录失败");
                    break;
                case 1:
                    String result = msg.obj.toString();
                    Map resData= JsonUtils.fromJsonToCaseInsensitiveMap(result);

                    // The openid is saved in the shared system config before the login parameters
                    // are built.
                    SystemConfigFactory.getInstance(mActivity).getSystemConfig().setThirdUId(MapUtils.getString(resData, "openid"));
                    /**
                     * 设备信息
                     **/
                    String model = android.os.Build.MODEL;
                    String release = android.os.Build.VERSION.RELEASE;
                    String deviceid = CommonUtils.getMyUUID(mActivity);
                    String phoneBrand = android.os.Build.BRAND;
                    GetSystemConfig systemConfig=new GetSystemConfig(mActivity);
                    systemConfig.getLocation();
                    /**
                     * 请求参数
                     */
                    Map<String,Object> data = new HashMap<String,Object>();
                    data.put("thirdPartCode", MapUtils.getString(resData, "openid"));
                    data.put("uname", MapUtils.getString(resData, "nickname"));
                    data.put("user_img", MapUtils.getString(resData,"headimgurl"));

                    data.put("model",model);
                    data.put("version", CommonUtils.getVersionName(mActivity));
                    data.put("sys_ver",release);
                    data.put("deviceid",deviceid);
                    // Spaces in the brand are replaced; for example, "Some Brand" becomes
                    // "Some_Brand".
                    data.put("devicebrand",phoneBrand.replace(" ","_"));
                    data.put("network",systemConfig.getNetType());
                    data.put("loginType",2);
                    double gps_latitude=0.0;
                    double gps_longitude=0.0;
                    data.put("la",gps_latitude);
                    data.put("lo",gps_longitude);

                    Map<String,Object> param = new HashMap<>();
                    // The login data is serialized to JSON and nested under "data", next to the
                    // function name, the interface version from resources and the platform
                    // constant.
                    param.put("fun","thirdPartLogin");
                    param.put("ver",mActivity.getString(R.string.interface_version));
                    param.put("data",JsonUtils.toJson(data));
                    param.put("vst", ConstUtil.PLATFORM_ANDROID);
                    break;
            }
        }
    };

}
