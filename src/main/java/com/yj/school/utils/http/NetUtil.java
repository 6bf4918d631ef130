package com.yj.school.utils.http;

import com.ty.mykomatsu.widget.okhttp.OkHttpUtils;
import com.ty.mykomatsu.widget.okhttp.builder.PostFormBuilder;
import com.ty.mykomatsu.widget.okhttp.callback.Callback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 异步网络请求，回调在主线程
 */
public class NetUtil {

    public enum RequestMethod {
        POST
    }

    /**
     * Sends params as form fields, each as String.valueOf(value). A value that names an existing
     * file is uploaded as a file part under its key, as SendFactorynew does. A 2xx response goes
     * to onSuccess with statusCode 0, any other status to onFailure(status, message), and an
     * IOException to onFailure(e, message).
     */
    public static void request(RequestMethod method, String url, Map<String, ?> params, final RequestCallBack callBack) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                String value = String.valueOf(entry.getValue());
                File file = new File(value);
                if (entry.getValue() != null && file.isFile()) {
                    String temp[] = value.split("/");
                    builder.addFile(entry.getKey(), temp[temp.length - 1], file);
                } else {
                    builder.addParams(entry.getKey(), value);
                }
            }
        }
        builder.build().execute(new Callback<NetResult>() {

            @Override
            public boolean validateReponse(Response response, int id) {
                return true;
            }

            @Override
            public NetResult parseNetworkResponse(Response response, int id) throws Exception {
                NetResult result = new NetResult();
                result.setResCode(response.code());
                result.setResult(response.body().string());
                return result;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFailure(e, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(NetResult response, int id) {
                int code = response.getResCode();
                if (code >= 200 && code < 300) {
                    callBack.onSuccess(0, response.getResult());
                } else {
                    callBack.onFailure(code, "网络异常，请稍后重试（" + code + "）");
                }
            }
        });
    }

    public interface RequestCallBack {

        /**
         * @param statusCode 0 表示请求成功
         * @param json       响应内容
         */
        void onSuccess(int statusCode, String json);

        void onFailure(int statusCode, String errorMsg);

        void onFailure(Exception e, String errorMsg);
    }
}
