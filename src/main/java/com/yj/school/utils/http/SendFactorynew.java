/*
 * Synchronous HTTP helpers that block the calling thread. They provide a GET that appends
 * parameters to the URL, two multipart POST variants that upload any value naming an existing
 * file, and a download that writes into a package-named folder on external storage. Failures are
 * caught and turned into an empty string, or into a NetResult with code 2. Both POST variants use
 * the shared outTime timeout, and SpringHttpsPostTask calls the String-returning POST from its
 * background thread.
 */
package com.yj.school.utils.http;

import android.content.Context;

import com.ty.mykomatsu.widget.okhttp.OkHttpUtils;
import com.ty.mykomatsu.widget.okhttp.builder.PostFormBuilder;
import com.yj.school.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class SendFactorynew {
    private Charset chatSet = Charset.forName("UTF-8");
    /**
     * 1000 × 60 × 10 = 600,000 ms, or ten minutes. The POST methods apply it to connect, write and
     * read; the GET and the download do not use it.
     */
    private long outTime = 1000 * 60 * 10;
    public static SendFactorynew sendFactory;

    public synchronized static SendFactorynew getInstance() {

        if (sendFactory == null) {

            return new SendFactorynew();
        }

        return sendFactory;
    }

    /**
     * okhttp GET 发送，参数拼接到url后
     *
     * @param data 请求参数
     * @param url  请求url
     * @return 响应内容，失败时为空字符串
     */
    public String getByOkHttp(Map<String, Object> data, String url) {
        // Stays empty if the call throws an IOException, so callers cannot tell a failure apart
        // from an empty body.
        String result = "";

        Set<String> sets = data.keySet();
        for (String set : sets
                ) {
            // The first key starts the query with "?" and later keys use "&". For example, "/p"
            // with {a=1, b=2} becomes "/p?a=1&b=2", in the map's iteration order.
            if (url.contains("?")) {
                url = url + "&" + set + "=" + MapUtils.getObject(data, set);
            } else {
                url = url + "?" + set + "=" + MapUtils.getObject(data, set);
            }

        }


        // A new client is built for every call, so its default timeouts apply rather than outTime.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        Response response = null;
        try {
            response = call.execute();
            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * okhttp发送，值为已存在文件路径的参数作为文件上传
     *
     * @param sendData 请求参数
     * @param url      请求url
     * @return 响应内容，失败时为空字符串
     */
    public String sendByOkHttp(Map<String, Object> sendData, String url) {
        String result = "";

        try {
            PostFormBuilder builder = OkHttpUtils.post();
            Map<String, String> headers = new HashMap<>();
            if (MapUtils.isNotEmpty(sendData)) {
                Set<String> sets = sendData.keySet();
                for (String key : sets
                        ) {
                    // MapUtils.getString gives null for a null value, and blank or null values
                    // fall through to a plain form field.
                    String value = MapUtils.getString(sendData, key);
                    if (StringUtils.isNotBlank(value)) {
                        File file = null;
                        try {
                            file = new File(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A value that is a path to an existing file is uploaded under its last
                        // path segment, and that also turns on the header pair. Any other value is
                        // sent as a text field.
                        if (file != null && file.exists()) {

                            headers.put("APP-Key", "APP_KEY_PLACEHOLDER");
                            headers.put("APP-Secret", "APP_SECRET_PLACEHOLDER");

                            String temp[] = value.split("/");
                            String fileName = temp[temp.length - 1];
                            builder.addFile(key, fileName, file);
                        } else {
                            builder.addParams(key, value);
                        }
                    } else {
                        builder.addParams(key, value);
                    }
                }
            }


            builder.url(url);

            // Headers are present only when at least one file part was added.
            if (MapUtils.isNotEmpty(headers)) {

                builder.headers(headers);

            }

            // Blocks until the response arrives. A non-200 response still returns its body, and
            // any exception, not only I/O, leaves the result empty.
            Response respose = builder.build().connTimeOut(outTime).writeTimeOut(outTime).readTimeOut(outTime).execute();
            result = respose.body().string();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * okhttp发送，值为已存在文件路径的参数作为文件上传
     *
     * @param url      请求url
     * @param sendData 请求参数
     * @return 请求结果，响应码200时resCode为1，否则为2
     */
    public NetResult sendByOkHttp(String url, Map<String, Object> sendData) {

        NetResult result = new NetResult();

        try {
            PostFormBuilder builder = OkHttpUtils.post();
            Map<String, String> headers = new HashMap<>();
            if (MapUtils.isNotEmpty(sendData)) {
                Set<String> sets = sendData.keySet();
                for (String key : sets
                        ) {
                    String value = MapUtils.getString(sendData, key);
                    if (StringUtils.isNotBlank(value)) {
                        File file = null;
                        try {
                            file = new File(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null && file.exists()) {

                            headers.put("APP-Key", "APP_KEY_PLACEHOLDER");
                            headers.put("APP-Secret", "APP_SECRET_PLACEHOLDER");

                            String temp[] = value.split("/");
                            String fileName = temp[temp.length - 1];
                            builder.addFile(key, fileName, file);
                        } else {
                            builder.addParams(key, value);
                        }
                    } else {
                        builder.addParams(key, value);
                    }
                }
            }


            builder.url(url);

            if (MapUtils.isNotEmpty(headers)) {

                builder.headers(headers);

            }

            Response respose = builder.build().connTimeOut(outTime).writeTimeOut(outTime).readTimeOut(outTime).execute();
            int code = respose.code();
            String json = respose.body().string();
            // Only status 200 maps to resCode 1. Any other status, including other 2xx codes, maps
            // to 2, and the body is stored in either case.
            if (code == 200) {
                result.setResCode(1);
            } else {
                result.setResCode(2);
            }
            result.setResult(json);

        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the result text is "请求异常" followed by the exception message, so
            // callers can tell it apart from a server body only by resCode.
            result.setResCode(2);
            result.setResult("请求异常" + e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Downloads url and returns the saved file's full path, or "" when the status is not 200 or
     * I/O fails. The file is named after the URL's last segment, e.g. ".../files/report.pdf" is
     * saved as "report.pdf" under the SD card root plus the package name; with a null context the
     * folder name is "komatsu".
     */
    public String downLoadFile(Context context, String url) {

        String filePath = "";
        try {
            Response response = OkHttpUtils.get().url(url).build().execute();

            if (response.code() == 200) {
                String fileNameSplit[] = url.split("/");
                String fileName = fileNameSplit[fileNameSplit.length - 1];

                String split = "komatsu";
                if (context != null) {
                    split = context.getApplicationContext().getPackageName();
                }
                filePath = CommonUtils.getSDCardRootPath() + "/" + split + "/";
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;

                FileOutputStream fos = null;
                is = response.body().byteStream();
                File file = new File(filePath);

                if (!file.exists()) {
                    file.mkdir();
                }
                fos = new FileOutputStream(filePath + fileName);

                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }

                fos.flush();
                fos.close();
                // Built from File.getPath, which drops the trailing slash, so the result is folder
                // + "/" + fileName.
                filePath = file.getPath() + "/" + fileName;
            }
        } catch (IOException e) {
            e.printStackTrace();

            // Cleared so that a failure partway through never returns the folder path.
            filePath = "";
        }
        return filePath;
    }

    public static void main(String[] args) {
        Map<String, Object> upData = new HashMap<>();
        upData.put("method", "execute");
        upData.put("action", "getAllPlanList");

    }
}
