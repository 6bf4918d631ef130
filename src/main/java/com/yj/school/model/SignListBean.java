/*
 * Sign-in reply: an issign flag, two int totals named core and count, and a list of Sign rows; the
 * primitives read false or 0 until assigned.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class SignListBean extends BaseBean {

    private boolean issign;
    private int core;
    private int count;
    private List<Sign> data;

    public boolean isIssign() {
        return issign;
    }

    public int getCore() {
        return core;
    }

    public int getCount() {
        return count;
    }

    public List<Sign> getData() {
        return data;
    }
}
