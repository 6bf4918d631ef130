package com.yj.school.model;

import java.io.Serializable;

public class TutorBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long scid;
    private String name;
    private String city;
    private String address;
    private String course;
    private String detail;
    private String imgurl;
    private String bmtime;
    private int star;
    private int select;

    public long getId() {
        return id;
    }

    public long getScid() {
        return scid;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getCourse() {
        return course;
    }

    public String getDetail() {
        return detail;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getBmtime() {
        return bmtime;
    }

    public int getStar() {
        return star;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
