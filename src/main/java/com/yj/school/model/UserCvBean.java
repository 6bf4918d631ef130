/*
 * Résumé reply whose fields sit at top level rather than under data: mobile, real name, school,
 * education, major, introduction and hasexperience as strings, with gender as an int.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class UserCvBean extends BaseBean {

    private String mobile;
    private String realname;
    /**
     * Primitive int, so it reads 0 until assigned.
     */
    private int gender;
    private String school;
    private String education;
    private String major;
    private String introduce;
    private String hasexperience;

    public String getMobile() {
        return mobile;
    }

    public String getRealname() {
        return realname;
    }

    public int getGender() {
        return gender;
    }

    public String getSchool() {
        return school;
    }

    public String getEducation() {
        return education;
    }

    public String getMajor() {
        return major;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getHasexperience() {
        return hasexperience;
    }
}
