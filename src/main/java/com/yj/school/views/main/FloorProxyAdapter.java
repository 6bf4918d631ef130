/*
 * Lists strings in item_type rows and paints the row at selectPosition in color_bule and every
 * other row in color_gra. Row views cache their TextView in a ViewHolder stored as the view tag,
 * and the highlight is worked out again on each getView call from the single index.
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
 * 下拉选择列表，选中项变色
 */
public class FloorProxyAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Defaults to 0, so the first row shows as selected until setSelectPosition is called; a value
     * outside the list highlights nothing.
     */
    private int selectPosition;

    public FloorProxyAdapter(Context context, List<String> list) {
        super();
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index; rows already on screen keep their colors until the caller calls
     * notifyDataSetChanged.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type, null);
            holder.textName = (TextView) convertView.findViewById(R.id.text_all_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text and color are both rewritten on every call because a recycled row still carries the
        // previous row's values; e.g. with selectPosition 2, row 2 turns blue and rows 0, 1 and 3
        // turn gray.
        holder.textName.setText(list.get(position));
        // 选中项蓝色，其余灰色
        if (selectPosition == position) {
            holder.textName.setTextColor(context.getResources().getColor(R.color.color_bule));
        } else {
            holder.textName.setTextColor(context.getResources().getColor(R.color.color_gra));
        }
        return convertView;
    }

    class ViewHolder {
        TextView textName;
    }
}
