/*
 * Inflates a header with four category buttons and adds it above a ListView's rows. Each button's
 * click goes to the listener passed in.
 */
package com.yj.school.views.common;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.yj.school.R;
import com.yj.school.stick.view.AbsHeaderView;

/**
 * 兼职列表头部的分类按钮，点击交给传入的监听（页面本身）
 */
public class HeaderJzView extends AbsHeaderView<View.OnClickListener> {

    public HeaderJzView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(View.OnClickListener listener, ListView listView) {
        View view = mInflate.inflate(R.layout.stick_header_jz, listView, false);
        // One listener serves sort_jz_pz, sort_jz_jn, sort_jz_bd and sort_jz_cy, so it must branch
        // on the clicked view's id to know which was tapped.
        view.findViewById(R.id.sort_jz_pz).setOnClickListener(listener);
        view.findViewById(R.id.sort_jz_jn).setOnClickListener(listener);
        view.findViewById(R.id.sort_jz_bd).setOnClickListener(listener);
        view.findViewById(R.id.sort_jz_cy).setOnClickListener(listener);
        listView.addHeaderView(view);
    }
}
