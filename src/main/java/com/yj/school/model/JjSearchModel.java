/*
 * Holds the tutor-list filter as plain mutable fields with no validation; unset fields read null,
 * except worktype, which reads 0.
 */
package com.yj.school.model;

/**
 * The tutor list's filter choices, read by JjPresenter when it builds the request.
 */
public class JjSearchModel {

    /**
     * Boxed Integer, so unlike worktype it can hold null.
     */
    private Integer type;
    private String grade;
    private String lesson;
    private String sheng;
    private String shi;
    private String xian;
    /**
     * Primitive int, so it reads 0 until setWorktype is called.
     */
    private int worktype;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getLesson() {
        return lesson;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public int getWorktype() {
        return worktype;
    }

    public void setWorktype(int worktype) {
        this.worktype = worktype;
    }
}
