/*
 * Inflates a divider layout whose root must be a TextView, sets the given text on it and adds it
 * to the ListView as a header.
 */
package com.yj.school.stick.view;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.school.R;

/**
 * 列表头部的分割条，可带一行文字
 */
public class HeaderDividerView extends AbsHeaderView<String> {

    public HeaderDividerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String text, ListView listView) {
        TextView view = (TextView) mInflate.inflate(R.layout.stick_header_divider, listView, false);
        view.setText(text);
        listView.addHeaderView(view);
    }
}
