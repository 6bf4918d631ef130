/*
 * Inflates a header with three sort buttons and adds it above a ListView's rows, wiring every
 * button to the one listener the page passes in.
 */
package com.yj.school.views.common;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.yj.school.R;
import com.yj.school.stick.view.AbsHeaderView;

/**
 * 家教列表头部的分类按钮，点击交给传入的监听（页面本身）
 */
public class HeaderJjView extends AbsHeaderView<View.OnClickListener> {

    public HeaderJjView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(View.OnClickListener listener, ListView listView) {
        View view = mInflate.inflate(R.layout.stick_header_jj, listView, false);
        // All three buttons share one listener, so it must tell them apart by view id: sort_all,
        // sort_gr or sort_jg.
        view.findViewById(R.id.sort_all).setOnClickListener(listener);
        view.findViewById(R.id.sort_gr).setOnClickListener(listener);
        view.findViewById(R.id.sort_jg).setOnClickListener(listener);
        // addHeaderView(View) adds the header with no extra data and as selectable.
        listView.addHeaderView(view);
    }
}
