/*
 * Version-check reply: an int errCode and a data object with an int vercode, content text and a
 * url string, all read-only here.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class SysVersioinBean extends BaseBean {

    private int errCode;
    private Data data;

    public int getErrCode() {
        return errCode;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * Kept as an int, so version codes compare numerically.
         */
        private int vercode;
        private String content;
        private String url;

        public int getVercode() {
            return vercode;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
