/*
 * Response bean whose data holds only a name.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class CompanyBean extends BaseBean {

    private SchoolBusUserIdentityVo data;

    public SchoolBusUserIdentityVo getData() {
        return data;
    }

    /**
     * A non-static inner class, so each instance belongs to a CompanyBean.
     */
    public class SchoolBusUserIdentityVo {

        private String name;

        public String getName() {
            return name;
        }
    }
}
