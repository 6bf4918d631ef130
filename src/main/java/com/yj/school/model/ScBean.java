/*
 * Reply whose only payload is an int id, read-only here.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class ScBean extends BaseBean {

    private int id;

    public int getId() {
        return id;
    }
}
