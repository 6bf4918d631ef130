/*
 * Payment-order reply: next to errMsg it carries a data object whose six fields, appid, partnerid,
 * prepayid, noncestr, timestamp and sign, are all strings with getters only.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class WeChatPayBean extends BaseBean {

    /**
     * Read through getErrMsg, so the reply carries it as "errMsg" besides BaseBean's "errmsg".
     */
    private String errMsg;
    private DataBean data;

    public String getErrMsg() {
        return errMsg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean is a non-static inner class, so Java code can create one only through a
     * WeChatPayBean instance.
     */
    public class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String, so the value reaches callers as text with no numeric conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
