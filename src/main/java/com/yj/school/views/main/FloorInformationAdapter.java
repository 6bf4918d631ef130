/*
 * Feeds a list of strings to an AdapterView, one row per entry, written into the text_all_down
 * view of item_type. Recycled rows are reused as passed in, and the text view is looked up again
 * on every call because no holder is stored.
 */
package com.yj.school.views.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yj.school.R;

import java.util.List;

/**
 * 楼盘详情的项目资料，一行一条
 */
public class FloorInformationAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public FloorInformationAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks for none.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type, null);
        }
        TextView textInfo = (TextView) convertView.findViewById(R.id.text_all_down);
        textInfo.setText(list.get(position));
        return convertView;
    }
}
