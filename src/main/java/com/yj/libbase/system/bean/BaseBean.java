/*
 * Holds the result code and error message shared by response beans.
 */
package com.yj.libbase.system.bean;

/**
 * 接口返回的公共部分：rescode 为 0 表示成功，否则 errmsg 为错误信息
 */
public class BaseBean {

    private int rescode;
    private String errmsg;

    public int getRescode() {
        return rescode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
