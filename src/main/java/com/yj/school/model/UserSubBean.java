/*
 * Wraps one UserSub record in data on top of BaseBean. The record holds id and userid as boxed
 * Longs, points as a float, and several push, sign, share and im fields plus credit. Each field
 * has a plain getter and setter that store or return the value unchanged.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class  UserSubBean extends BaseBean {

    private UserSub data;

    public UserSub getData() {
        return data;
    }

    public void setData(UserSub data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each instance carries a hidden reference to its enclosing
     * UserSubBean, and ordinary construction requires one.
     */
    public class UserSub {

        /**
         * Boxed Long, so unlike the primitive fields below, these two can be null when absent;
         * unboxing a null one throws NullPointerException.
         */
        private Long id;
        private Long userid;
        /**
         * A float keeps about seven significant digits, so large or fractional point totals may
         * not be exact.
         */
        private float points;
        private String pushuserid;
        private String pushchannelid;
        /**
         * Primitive int that reads 0 until set.
         */
        private int pushtype;
        /**
         * Kept as a plain string; signcount is not updated from it in this class.
         */
        private String lastsigntime;
        private int signcount;
        private String sharecode;

        private String imUserid;
        private String imToken;

        private int credit;//信用积分

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getImUserid() {
            return imUserid;
        }

        public void setImUserid(String imUserid) {
            this.imUserid = imUserid;
        }

        public String getImToken() {
            return imToken;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }

        public String getSharecode() {
            return sharecode;
        }

        public void setSharecode(String sharecode) {
            this.sharecode = sharecode;
        }

        public String getLastsigntime() {
            return lastsigntime;
        }

        public void setLastsigntime(String lastsigntime) {
            this.lastsigntime = lastsigntime;
        }

        public int getSigncount() {
            return signcount;
        }

        public void setSigncount(int signcount) {
            this.signcount = signcount;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getUserid() {
            return userid;
        }

        public void setUserid(Long userid) {
            this.userid = userid;
        }

        public float getPoints() {
            return points;
        }

        public void setPoints(float points) {
            this.points = points;
        }

        public String getPushuserid() {
            return pushuserid;
        }

        public void setPushuserid(String pushuserid) {
            this.pushuserid = pushuserid;
        }

        public String getPushchannelid() {
            return pushchannelid;
        }

        public void setPushchannelid(String pushchannelid) {
            this.pushchannelid = pushchannelid;
        }

        public int getPushtype() {
            return pushtype;
        }

        public void setPushtype(int pushtype) {
            this.pushtype = pushtype;
        }
    }
}
