/*
 * Holds a display name and a reference to the list of FilterEntity leaves beneath it, kept as
 * given rather than copied.
 */
package com.yj.school.stick.model;

import java.util.List;

/**
 * 二级筛选条目（市），list 为其下的区县
 */
public class FilterTwoEntity {

    private String name;
    private List<FilterEntity> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FilterEntity> getList() {
        return list;
    }

    public void setList(List<FilterEntity> list) {
        this.list = list;
    }
}
