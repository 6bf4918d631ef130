/*
 * Reply whose data is a libbase User object, exposed read-only.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.libbase.system.bean.User;

public class UserBean extends BaseBean {

    private User data;

    public User getData() {
        return data;
    }
}
