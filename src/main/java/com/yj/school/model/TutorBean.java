package com.yj.school.model;

/**
 * A tutoring job as the profile lists hand it to JjDetailActivity, which reads the "tutor" extra
 * as a ParttimejobBean.
 */
public class TutorBean extends ParttimejobBean {
    private static final long serialVersionUID = 1L;

    private String course;

    public String getCourse() {
        return course;
    }
}
