/*
 * Sends registration and verification requests and routes each reply to the matching
 * RegisterModelListener callback according to its tag. Register overwrites the stored activity and
 * listener, so if requests overlap on one instance, all replies go to the most recent listener.
 */
package com.yj.school.model.loginmodel;

import android.app.Activity;

import com.google.gson.JsonParser;
import com.yj.school.base.IOnResponseListener;
import com.yj.school.control.RequestControlFactory;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.ConstUtil;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterModelImp  implements  IRegisterModelImp,IOnResponseListener{
    private Activity mActivity;
    private  RegisterModelListener mRegisterModelListener;
    /**
     * params are sent unchanged as the JSON payload. Here "ver" carries the app's version name,
     * while the login requests use the interface_version string resource.
     */
    @Override
    public void Register(Activity activity, RegisterModelListener listener, HashMap<String, Object> params,String fun) {
        mActivity = activity;
        mRegisterModelListener=listener;
        Map<String, Object> map = new HashMap<>();
        map.put("fun", fun);
        map.put("ver", CommonUtils.getVersionName(mActivity));
        new GetSystemConfig(mActivity);
        map.put("data", JsonUtils.toJson(params));
        map.put("vst", ConstUtil.PLATFORM_ANDROID);
        RequestControlFactory.getControl().RequestAction(mActivity, map, this);

    }

    /**
     * parseJson decides success for every tag before the switch runs, and unknown tags reach no
     * callback.
     */
    @Override
    public void OnResponsSuccess(Object tag, String response) {
        String strTag=(String)tag;
        boolean isSuccess = ParseJosnUtil.parseJson(response, strTag,mActivity);
        switch (strTag){
            case  "verifyMobile":
                // The reply must carry an integer data.resultcode. If it is absent, the Gson chain
                // throws instead of calling the listener.
                int result_code = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("data").get("resultcode").getAsInt();
               mRegisterModelListener.onVerify(isSuccess,result_code);
                  break;
            case  "getVerifyCode":
            case  "getLoginVerifyCode":
                 int result_code2 = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("data").get("resultcode").getAsInt();
                 mRegisterModelListener.getVerifyCode(isSuccess,result_code2,strTag);
                 break;
            case  "checkVerifyCode":
                 mRegisterModelListener.checkVerifycode(isSuccess);
                break;
            case "bingMobile":
              // Binding uses the int-returning parseJson overload and passes its code on
              // unchanged.
              int code=  ParseJosnUtil.parseJson(response,mActivity);
                mRegisterModelListener.onBind(code);
                break;
            default:
                break;
        }
    }

    /**
     * Failures report neutral values: result code 0 for the verify tags and -1 for bingMobile.
     */
    @Override
    public void OnResponseFault(Object tag, int errorCode) {
        ParseJosnUtil.ShowNetStatus(mActivity, errorCode);
        String strTag = (String) tag;
        switch (strTag) {
            case "verifyMobile":
                mRegisterModelListener.onVerify(false,0);
                break;
            case  "getVerifyCode":
            case  "getLoginVerifyCode":
                mRegisterModelListener.getVerifyCode(false,0,strTag);
                break;
            case  "checkVerifyCode":
                 mRegisterModelListener.checkVerifycode( false);
                break;
            case "bingMobile":
                 mRegisterModelListener.onBind(-1);
                break;
            default:
                break;
        }

    }
}
