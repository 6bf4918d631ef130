/*
 * Wraps one SchoolBusUserIm record in a data field on top of BaseBean. The record holds string
 * fields and a list of User entries, each reached only through its getter and setter.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.libbase.system.bean.User;

import java.util.List;

public class SchoolBusUserImBean extends BaseBean {

    private SchoolBusUserIm data;

    public SchoolBusUserIm getData() {
        return data;
    }

    public void setData(SchoolBusUserIm data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so every instance keeps an implicit reference to an enclosing
     * SchoolBusUserImBean, and ordinary construction needs one, as in outer.new SchoolBusUserIm().
     */
    public class SchoolBusUserIm {

        private String id;
        private String imId;
        private String imContent;
        private String imStu;
        private String createTime;
        /**
         * Left null until set; getStus returns the stored list itself, so changes a caller makes
         * to that list show up here.
         */
        private List<User> stus;

        public List<User> getStus() {
            return stus;
        }

        public void setStus(List<User> stus) {
            this.stus = stus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public String getImId() {
            return imId;
        }

        public void setImContent(String imContent) {
            this.imContent = imContent;
        }

        public String getImContent() {
            return imContent;
        }

        public void setImStu(String imStu) {
            this.imStu = imStu;
        }

        public String getImStu() {
            return imStu;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

}
