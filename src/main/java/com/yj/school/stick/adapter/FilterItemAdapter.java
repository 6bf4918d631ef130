/*
 * Shows filter options as single-TextView rows and gives only the row at selectPosition the
 * selected color.
 */
package com.yj.school.stick.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.school.R;

/**
 * 筛选面板的文字列表，选中项高亮
 */
public class FilterItemAdapter extends BaseListAdapter<String> {

    /**
     * -1 matches no row, so nothing is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public FilterItemAdapter(Context context) {
        super(context);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.stick_filter_item, parent, false);
        }
        // The cast requires the root view of stick_filter_item to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(getItem(position));
        // The color is set on every bind, so a recycled row never keeps an earlier highlight.
        textView.setTextColor(ContextCompat.getColor(mContext,
                position == selectPosition ? R.color.stick_filter_selected : R.color.stick_filter_text));
        return convertView;
    }
}
