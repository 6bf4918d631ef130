/*
 * Posts a form request to the API address from resources as soon as an instance is constructed,
 * and reports the outcome to an IOnResponseListener using the "fun" parameter as a tag. Every
 * constructor stores the context, the parameters, an optional file map and the cover flag, then
 * calls senRequest, so the request is sent during construction and nothing is left to call
 * afterwards. senRequest checks connectivity, validates the address and "fun", adds each parameter
 * as a form field and each existing file as a part, then runs the call asynchronously with
 * one-minute timeouts. Without a connection it shows a one-button dialog and does not call the
 * listener.
 */
package com.yj.school.utils.http;

import android.content.Context;
import android.content.DialogInterface;

import com.ty.mykomatsu.widget.okhttp.OkHttpUtils;
import com.ty.mykomatsu.widget.okhttp.builder.PostFormBuilder;
import com.ty.mykomatsu.widget.okhttp.callback.StringCallback;
import com.ty.mykomatsu.widget.okhttp.request.RequestCall;
import com.yj.school.R;
import com.yj.school.base.IOnResponseListener;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ResultCode;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class MyOkHttpRequest {

    private Context mContext;
    private IOnResponseListener mOnResponseListener;
    /**
     * When true, a progress indicator is shown before sending and hidden again on response or on a
     * validation failure.
     */
    private boolean isShowCover = false;
    /**
     * Must contain "fun". Values must be non-null because each one is sent through toString.
     */
    private Map<String, Object> mParam;
    /**
     * Maps form part names to local file paths. A null or empty map means no file parts and no
     * extra headers.
     */
    private Map<String, String> mFileName;

    public MyOkHttpRequest(Context context, Map<String, Object> param, IOnResponseListener onResponseListener) {
        mContext = context;
        mParam = param;
        mOnResponseListener = onResponseListener;
        senRequest();
    }

    public MyOkHttpRequest(Context context, Map<String, Object> param, IOnResponseListener onResponseListener, boolean isShow) {
        mContext = context;
        mParam = param;
        mOnResponseListener = onResponseListener;
        isShowCover = isShow;
        senRequest();
    }

    public MyOkHttpRequest(Context context, Map<String, Object> param, Map<String, String> fileName, IOnResponseListener onResponseListener) {
        mContext = context;
        mParam = param;
        mFileName = fileName;
        mOnResponseListener = onResponseListener;
        senRequest();
    }

    public MyOkHttpRequest(Context context, Map<String, Object> param, Map<String, String> fileName, IOnResponseListener onResponseListener, boolean isShow) {
        mContext = context;
        mParam = param;
        mFileName = fileName;
        mOnResponseListener = onResponseListener;
        isShowCover = isShow;
        senRequest();
    }

    private void senRequest() {
        if (CommonUtils.isNetConn(mContext)) {
            if (isShowCover) {
                ProgressUtil.show(mContext);
            }
            // OK lets the request go out; ERROR_PARAM goes to OnResponseFault when the api address
            // is blank or "fun" is missing, with an empty tag in the latter case.
            int resultCode = ResultCode.OK;
            String url = mContext.getString(R.string.apiaddr);
            if (StringUtils.isBlank(url)) {
                resultCode = ResultCode.ERROR_PARAM;
            }
            String tag = "";
            if (mParam.containsKey("fun")) {
                tag = mParam.get("fun").toString();
            } else {

                resultCode = ResultCode.ERROR_PARAM;
            }
            final String finalTag = tag;
            if (ResultCode.OK != resultCode) {
                mOnResponseListener.OnResponseFault(finalTag, resultCode);
                if (isShowCover) {
                    ProgressUtil.hide();
                }
                return;
            }
            final OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
            PostFormBuilder builder = OkHttpUtils.post();
            // The callbacks below act only when they receive this id back, so the value 100 here
            // must match the checks in onError and onResponse.
            builder.id(100);
            builder.url(url);
            // 添加参数
            Iterator<Map.Entry<String, Object>> it = mParam.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                builder.addParams(entry.getKey(), entry.getValue().toString());
            }

            // 添加文件
            if (MapUtils.isNotEmpty(mFileName)) {
                Iterator<Map.Entry<String, String>> iterator = mFileName.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String filename = entry.getValue().toString();
                    File file = null;
                    try {
                        file = new File(filename);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Paths that do not exist are skipped. The part's filename is the last segment
                    // after "/", so "/sdcard/a/photo.jpg" is sent as "photo.jpg".
                    if (file != null && file.exists()) {
                        String temp[] = filename.split("/");
                        String fileName = temp[temp.length - 1];
                        builder.addFile(key, fileName, file);
                    }

                }

                // These headers are attached only inside the file branch, so plain form posts
                // carry no headers.
                Map<String, String> headers = new HashMap<>();
                headers.put("APP-Key", "APP_KEY_PLACEHOLDER");
                headers.put("APP-Secret", "APP_SECRET_PLACEHOLDER");
                builder.headers(headers);

            }
            // Tagging the call lets okHttpUtils.cancelTag find it in onError; a blank "fun" value
            // leaves it untagged.
            if (StringUtils.isNotBlank(tag)) {
                builder.tag(tag);
            }
            // 60 × 1000 = 60,000 ms, applied separately to connect, write and read.
            long mTimeOut = 1000 * 60;
            RequestCall requestCall = builder.build();
            requestCall.connTimeOut(mTimeOut);
            requestCall.writeTimeOut(mTimeOut);
            requestCall.readTimeOut(mTimeOut);

            requestCall.execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ProgressUtil.hide();
                    // Errors for calls built with another id are ignored, so the listener is not
                    // told about them.
                    if (100 == id) {
                        int errorCode = ResultCode.ERROR_NETWORK;
                        // The call is cancelled by tag before ERROR_NETWORK reaches the listener.
                        okHttpUtils.cancelTag(finalTag);
                        mOnResponseListener.OnResponseFault(finalTag, errorCode);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    if (isShowCover) {
                        ProgressUtil.hide();
                    }
                    // The body is passed on raw for any response the library delivers here;
                    // parsing is left to the listener.
                    if (100 == id) {
                        mOnResponseListener.OnResponsSuccess(finalTag, response);
                    }
                }

            });

        } else {
            // The button only hides the progress indicator; the listener gets no fault callback in
            // the offline case.
            DialogUtils.setDialog(mContext, DialogUtils.STYLE_ONE_BUTTON, mContext.getString(R.string.login_tone_content), new String[]{mContext.getString(R.string.sure)}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ProgressUtil.hide();
                }
            }).show();
        }
    }
}
