/*
 * Wraps one TutorBean in data; since it is Serializable without a declared serialVersionUID, the
 * runtime derives one from the class shape.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.io.Serializable;

public class TutorDataBean extends BaseBean implements Serializable {

    private TutorBean data;

    public TutorBean getData() {
        return data;
    }

    public void setData(TutorBean data) {
        this.data = data;
    }
}
