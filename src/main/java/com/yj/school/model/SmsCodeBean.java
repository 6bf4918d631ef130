/*
 * Reply whose nested data object holds a single string code, reached through getData().getCode().
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class SmsCodeBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
