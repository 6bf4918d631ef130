/*
 * Groups the filter bar's four option lists: one province, city and district tree and three flat
 * lists of name and value pairs. Setters keep the caller's list itself, not a copy.
 */
package com.yj.school.stick.model;

import java.util.List;

/**
 * 筛选栏的数据源：区域(citys)、排序(sorts)、筛选(filters)、价格(jiages)
 */
public class FilterData {

    /**
     * Only citys nests: its FilterThreeEntity items hold FilterTwoEntity lists, which in turn hold
     * FilterEntity lists.
     */
    private List<FilterThreeEntity> citys;
    private List<FilterEntity> sorts;
    private List<FilterEntity> filters;
    private List<FilterEntity> jiages;

    public List<FilterThreeEntity> getCitys() {
        return citys;
    }

    public void setCitys(List<FilterThreeEntity> citys) {
        this.citys = citys;
    }

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterEntity> filters) {
        this.filters = filters;
    }

    public List<FilterEntity> getJiages() {
        return jiages;
    }

    public void setJiages(List<FilterEntity> jiages) {
        this.jiages = jiages;
    }
}
