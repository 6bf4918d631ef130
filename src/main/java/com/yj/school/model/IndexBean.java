/*
 * Groups three lists on top of BaseBean: banner holds AdBean entries, while parttimejob and tutor
 * both use ParttimejobBean as their element type.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class IndexBean extends BaseBean {


    /**
     * These fields are public and also have accessors, so a direct write and a setter call change
     * the same value.
     */
    public List<AdBean> banner;
    public List<ParttimejobBean> parttimejob;
    public List<ParttimejobBean> tutor;

    public List<AdBean> getBanner() {
        return banner;
    }

    public void setBanner(List<AdBean> banner) {
        this.banner = banner;
    }

    public List<ParttimejobBean> getTutor() {
        return tutor;
    }

    public void setTutor(List<ParttimejobBean> tutor) {
        this.tutor = tutor;
    }

    public List<ParttimejobBean> getParttimejob() {
        return parttimejob;
    }

    public void setParttimejob(List<ParttimejobBean> parttimejob) {
        this.parttimejob = parttimejob;
    }
}
