/*
 * Backs a plain list view with a list of maps, showing each map's name string in the platform's
 * single-text row. Callers replace the whole list through notifyDataSetChanged(List), which then
 * refreshes the view.
 */
package com.yj.school.views.search.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 搜索联想词列表，每行显示条目的 "name"
 */
public class SearchKeysAdapter extends BaseAdapter {

    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Map getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform row layout is itself a TextView, which the cast below relies on; a
            // missing name shows as empty text.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(MapUtils.getString(getItem(position), "name", ""));
        return convertView;
    }

    /**
     * 替换全部联想词
     */
    public void notifyDataSetChanged(List<Map<String, Object>> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }
}
