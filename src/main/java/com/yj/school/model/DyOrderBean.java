/*
 * Order record with id, order number, times, status, type and pwd. Only pwd can be changed after
 * creation.
 */
package com.yj.school.model;

public class DyOrderBean {

    private long id;
    private String orderid;
    private String createtime;
    private String looktime;
    /**
     * status and type are text, so compare them as strings.
     */
    private String status;
    private String type;
    private String pwd;

    public long getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLooktime() {
        return looktime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * The only setter; every other field stays as first filled.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
