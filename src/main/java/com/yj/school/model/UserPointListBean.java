/*
 * Points-history reply: a list of entries, each with an int type, an int points amount, savetime
 * kept as a string, a name and content text.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class UserPointListBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {

        private int type;
        /**
         * Primitive int, so it reads 0 until assigned.
         */
        private int points;
        private String savetime;
        private String name;
        private String content;

        public int getType() {
            return type;
        }

        public int getPoints() {
            return points;
        }

        public String getSavetime() {
            return savetime;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
