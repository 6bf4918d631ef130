/*
 * Holds a display name and a reference to the list of FilterTwoEntity nodes beneath it, kept as
 * given rather than copied.
 */
package com.yj.school.stick.model;

import java.util.List;

/**
 * 一级筛选条目（省），list 为其下的市
 */
public class FilterThreeEntity {

    private String name;
    private List<FilterTwoEntity> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FilterTwoEntity> getList() {
        return list;
    }

    public void setList(List<FilterTwoEntity> list) {
        this.list = list;
    }
}
