/*
 * Carries a tutorlist of TutorBean entries on top of BaseBean through one getter and setter pair.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class TutorListBean extends BaseBean {
    private List<TutorBean> tutorlist;

    public List<TutorBean> getTutorlist() {
        return tutorlist;
    }

    public void setTutorlist(List<TutorBean> tutorlist) {
        this.tutorlist = tutorlist;
    }
}
