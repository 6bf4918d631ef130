/*
 * Carries a list of DyOrderBean items in a field named data, on top of BaseBean.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class DyOrderListBean extends BaseBean {
    private List<DyOrderBean> data;

    public List<DyOrderBean> getData() {
        return data;
    }

    public void setData(List<DyOrderBean> data) {
        this.data = data;
    }

}
