/*
 * Carries a tutorads list of AdBean entries on top of BaseBean, exposed by one getter and setter
 * pair.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class AdsBean extends BaseBean {


    private List<AdBean> tutorads;


    public List<AdBean> getTutorads() {
        return tutorads;
    }

    public void setTutorads(List<AdBean> tutorads) {
        this.tutorads = tutorads;
    }

}
