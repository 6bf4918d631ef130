/*
 * Puts a FilterViewst at the top of a ListView as a header, so the bar scrolls with the rows. It
 * keeps a reference so the page can attach listeners to it.
 */
package com.yj.school.views.common;

import android.app.Activity;
import android.widget.ListView;

import com.yj.school.R;
import com.yj.school.stick.view.AbsHeaderView;

/**
 * 列表中随列表滚动的筛选栏，只用来响应标签点击
 */
public class HeaderFilterViewst extends AbsHeaderView<Object> {

    private FilterViewst filterView;

    public HeaderFilterViewst(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(Object entity, ListView listView) {
        // The layout root must be a FilterViewst or a subclass, or this cast throws. Inflating
        // against the list without attaching gives the view list layout params before
        // addHeaderView. The entity argument is not used.
        filterView = (FilterViewst) mInflate.inflate(R.layout.stick_header_filter, listView, false);
        listView.addHeaderView(filterView);
    }

    /**
     * Returns null until getView has run.
     */
    public FilterViewst getFilterView() {
        return filterView;
    }
}
