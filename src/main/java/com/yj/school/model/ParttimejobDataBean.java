/*
 * Wraps a single ParttimejobBean in a package-private data field on top of BaseBean.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class ParttimejobDataBean extends BaseBean {

    ParttimejobBean data;

    public ParttimejobBean getData() {
        return data;
    }

    public void setData(ParttimejobBean data) {
        this.data = data;
    }
}
