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
 * 需求列表的筛选栏：区域(0)、时间(1，FilterData.sorts)、类型(2，FilterData.filters)、价格(3，FilterData.jiages)
 */
public class FilterViewXqst extends AbsFilterView {

    private static final int POSITION_SORT = 1;
    private static final int POSITION_FILTER = 2;
    private static final int POSITION_JIAGE = 3;

    private OnFilterClickListener onFilterClickListener;
    private OnItemCategoryClickListener onItemCategoryClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;
    private OnItemJiageClickListener onItemJiageClickListener;

    public FilterViewXqst(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stick_filter_view_xq, this);
        setTabs((TextView) findViewById(R.id.stick_filter_category),
                (TextView) findViewById(R.id.stick_filter_sort),
                (TextView) findViewById(R.id.stick_filter_filter),
                (TextView) findViewById(R.id.stick_filter_jiage));
    }

    @Override
    protected List<FilterEntity> getTabData(int position) {
        if (position == POSITION_SORT) {
            return filterData.getSorts();
        } else if (position == POSITION_FILTER) {
            return filterData.getFilters();
        }
        return filterData.getJiages();
    }

    @Override
    protected void onTabClick(int position) {
        if (onFilterClickListener != null) {
            onFilterClickListener.onFilterClick(position);
        }
    }

    @Override
    protected void onFilterItemClick(int position, FilterEntity entity) {
        if (position == POSITION_SORT) {
            if (onItemSortClickListener != null) {
                onItemSortClickListener.onItemSortClick(entity);
            }
        } else if (position == POSITION_FILTER) {
            if (onItemFilterClickListener != null) {
                onItemFilterClickListener.onItemFilterClick(entity);
            }
        } else if (position == POSITION_JIAGE) {
            if (onItemJiageClickListener != null) {
                onItemJiageClickListener.onJiageClick(entity);
            }
        }
    }

    @Override
    protected void onCategoryClick(FilterThreeEntity firstEntity, FilterTwoEntity leftEntity, FilterEntity rightEntity) {
        if (onItemCategoryClickListener != null) {
            onItemCategoryClickListener.onItemCategoryClick(firstEntity, leftEntity, rightEntity);
        }
    }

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

    public void setOnItemJiageClickListener(OnItemJiageClickListener onItemJiageClickListener) {
        this.onItemJiageClickListener = onItemJiageClickListener;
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
     * 选中了时间
     */
    public interface OnItemSortClickListener {
        void onItemSortClick(FilterEntity entity);
    }

    /**
     * 选中了类型
     */
    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity entity);
    }

    /**
     * 选中了价格
     */
    public interface OnItemJiageClickListener {
        void onJiageClick(FilterEntity entity);
    }
}
