/*
 * Wraps one boolean flag on top of BaseBean; a flag that is never set reads as false.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

public class BaoMingStateBean extends BaseBean{

    boolean isbaoming;

    public boolean isIsbaoming() {
        return isbaoming;
    }

    public void setIsbaoming(boolean isbaoming) {
        this.isbaoming = isbaoming;
    }
}
