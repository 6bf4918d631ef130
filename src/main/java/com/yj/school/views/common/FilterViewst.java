/*
 * A filter bar view that inflates a layout, looks up three tab titles and hands them to the
 * abstract filter view as tabs 0, 1 and 2. The parent then calls back getTabData when it needs a
 * tab's list, and onTabClick, onFilterItemClick and onCategoryClick on user actions. Each callback
 * goes to its matching listener if one is set and is silently dropped otherwise. Subclasses reuse
 * the protected constructor with their own layout, which must still contain the three title ids.
 */
package com.yj.school.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.stick.model.FilterEntity;
import com.yj.school.stick.model.FilterThreeEntity;
import com.yj.school.stick.model.FilterTwoEntity;

import java.util.List;

/**
 * 列表的筛选栏：区域(0)、排序(1，FilterData.sorts)、筛选(2，FilterData.filters)
 */
public class FilterViewst extends AbsFilterView {

    /**
     * Tab indices follow the order the titles are given to setTabs: category 0, sort 1, filter 2.
     */
    private static final int POSITION_SORT = 1;
    private static final int POSITION_FILTER = 2;

    /**
     * Public so subclasses can pass them on to setTabs. Each is null if the inflated layout lacks
     * the matching id.
     */
    public TextView tvCategoryTitle;
    public TextView tvSortTitle;
    public TextView tvFilterTitle;

    private OnFilterClickListener onFilterClickListener;
    private OnItemCategoryClickListener onItemCategoryClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;

    public FilterViewst(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.stick_filter_view);
    }

    protected FilterViewst(Context context, AttributeSet attrs, int layout) {
        super(context, attrs);
        // Inflating into this view must come first, because the findViewById calls below search
        // this view's own children.
        LayoutInflater.from(context).inflate(layout, this);
        tvCategoryTitle = (TextView) findViewById(R.id.stick_filter_category);
        tvSortTitle = (TextView) findViewById(R.id.stick_filter_sort);
        tvFilterTitle = (TextView) findViewById(R.id.stick_filter_filter);
        setTabs(tvCategoryTitle, tvSortTitle, tvFilterTitle);
    }

    @Override
    protected List<FilterEntity> getTabData(int position) {
        // Only position 1 maps to sorts; every other position gets the filters list. Example:
        // getTabData(2) and getTabData(0) both return filterData.getFilters().
        return position == POSITION_SORT ? filterData.getSorts() : filterData.getFilters();
    }

    @Override
    protected void onTabClick(int position) {
        // Every tab position is reported as given, 0 included, with no range check.
        if (onFilterClickListener != null) {
            onFilterClickListener.onFilterClick(position);
        }
    }

    @Override
    protected void onFilterItemClick(int position, FilterEntity entity) {
        // Position 0 and positions above 2 match neither branch, so an item click there reaches no
        // listener.
        if (position == POSITION_SORT) {
            if (onItemSortClickListener != null) {
                onItemSortClickListener.onItemSortClick(entity);
            }
        } else if (position == POSITION_FILTER) {
            if (onItemFilterClickListener != null) {
                onItemFilterClickListener.onItemFilterClick(entity);
            }
        }
    }

    @Override
    protected void onCategoryClick(FilterThreeEntity firstEntity, FilterTwoEntity leftEntity, FilterEntity rightEntity) {
        // All three levels are forwarded unchanged, nulls included.
        if (onItemCategoryClickListener != null) {
            onItemCategoryClickListener.onItemCategoryClick(firstEntity, leftEntity, rightEntity);
        }
    }

    /**
     * Each setter replaces any earlier listener. Passing null turns that callback off.
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener onItemCategoryClickListener) {
        this.onItemCategoryClickListener = onItemCategoryClickListener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }

    /**
     * 点击了标签
     */
    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    /**
     * 选中了区域：省、市、区
     */
    public interface OnItemCategoryClickListener {
        void onItemCategoryClick(FilterThreeEntity firstEntity, FilterTwoEntity leftEntity, FilterEntity rightEntity);
    }

    /**
     * 选中了排序项
     */
    public interface OnItemSortClickListener {
        void onItemSortClick(FilterEntity entity);
    }

    /**
     * 选中了筛选项
     */
    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity entity);
    }
}
