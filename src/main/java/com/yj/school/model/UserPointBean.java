/*
 * Points reply holding the user's float point total and a list of Level entries, each with its own
 * float point value.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.util.List;

public class UserPointBean extends BaseBean {

    private float point;
    private List<Level> levels;

    public float getPoint() {
        return point;
    }

    public List<Level> getLevels() {
        return levels;
    }
}
