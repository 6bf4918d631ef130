/*
 * Response bean holding a list of credit records, each with a work name, creation time, type and
 * credit amount.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class CreditListBean extends BaseBean {

    /**
     * Null when the data field never gets set.
     */
    private List<Credit> data;

    public List<Credit> getData() {
        return data;
    }

    /**
     * Non-static inner class, unlike DyListBean.DyData, so it is not Serializable by itself.
     */
    public class Credit {

        private String workname;
        private String createTime;
        private int type;
        private int credit;

        public String getWorkname() {
            return workname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public int getCredit() {
            return credit;
        }
    }
}
