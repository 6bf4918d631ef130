/*
 * Extends the three-tab filter bar with a fourth tab at position 3, whose list comes from
 * filterData.getJiages(). Tab data and item clicks for position 3 are handled here. Every other
 * position falls through to FilterViewst, so tabs 0 to 2 behave exactly as in the base bar.
 */
package com.yj.school.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.stick.model.FilterEntity;

import java.util.List;

/**
 * 需求列表的筛选栏：区域(0)、时间(1，FilterData.sorts)、类型(2，FilterData.filters)、价格(3，FilterData.jiages)
 */
public class FilterViewXqst extends FilterViewst {

    /**
     * Index of the fourth title passed to setTabs. Both getTabData and onFilterItemClick key on
     * it, so it must match that title's place in the setTabs call.
     */
    private static final int POSITION_JIAGE = 3;

    private OnItemJiageClickListener onItemJiageClickListener;

    public FilterViewXqst(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.stick_filter_view_xq);
        // The parent constructor has already inflated this layout and called setTabs with three
        // titles, so findViewById for the fourth title only works after super returns. setTabs is
        // then called a second time, with all four titles in tab order.
        setTabs(tvCategoryTitle, tvSortTitle, tvFilterTitle, (TextView) findViewById(R.id.stick_filter_jiage));
    }

    @Override
    protected List<FilterEntity> getTabData(int position) {
        // Example: position 3 gives the price list. Position 1 goes to the parent and gives sorts,
        // while 0 and 2 give the parent's filters list.
        return position == POSITION_JIAGE ? filterData.getJiages() : super.getTabData(position);
    }

    @Override
    protected void onFilterItemClick(int position, FilterEntity entity) {
        // A price pick is never passed to the parent, so none of the parent's item listeners hear
        // it. With no price listener set, the click is dropped.
        if (position != POSITION_JIAGE) {
            super.onFilterItemClick(position, entity);
        } else if (onItemJiageClickListener != null) {
            onItemJiageClickListener.onJiageClick(entity);
        }
    }

    public void setOnItemJiageClickListener(OnItemJiageClickListener onItemJiageClickListener) {
        this.onItemJiageClickListener = onItemJiageClickListener;
    }

    /**
     * 选中了价格
     */
    public interface OnItemJiageClickListener {
        void onJiageClick(FilterEntity entity);
    }
}
