/*
 * Carries a ParttimejobBean list on top of BaseBean; the package-private field can also be read
 * directly within this package.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class PartTimeListBean extends BaseBean {
    List<ParttimejobBean> parttimejob;

    public List<ParttimejobBean> getParttimejob() {
        return parttimejob;
    }

    public void setParttimejob(List<ParttimejobBean> parttimejob) {
        this.parttimejob = parttimejob;
    }
}
