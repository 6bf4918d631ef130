/*
 * Reply wrapper whose data is one int, 0 unless assigned.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class MessageCountBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
