/*
 * Holds one response's HTTP status code and body text; NetUtil's parser fills both before its
 * onResponse checks the code.
 */
package com.yj.school.utils.http;

/**
 * 请求结果：resCode 为结果码，result 为响应内容
 */
public class NetResult {

    private int resCode;
    private String result;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
