/*
 * Wraps a reply whose data is a list of messages. Each message holds a title, message text, a
 * creation time kept as a string and an int worktype, and every field has a getter only.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class MessageBean extends BaseBean {

    private List<MessageVo> data;

    public List<MessageVo> getData() {
        return data;
    }

    public class MessageVo {

        private String title;
        private String message;
        private String createtime;
        private int worktype;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getWorktype() {
            return worktype;
        }
    }
}
