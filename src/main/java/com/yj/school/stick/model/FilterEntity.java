/*
 * Setters store exactly what they are given, null or empty included, with no checks.
 */
package com.yj.school.stick.model;

/**
 * 筛选条目：name 为显示的文字，value 为请求时使用的值
 */
public class FilterEntity {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
