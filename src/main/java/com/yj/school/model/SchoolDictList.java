/*
 * Reply listing dictionary entries, each pairing a string code with a display name, both exposed
 * through getters only.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class SchoolDictList extends BaseBean {

    private List<SchoolDict> data;

    public List<SchoolDict> getData() {
        return data;
    }

    public class SchoolDict {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
