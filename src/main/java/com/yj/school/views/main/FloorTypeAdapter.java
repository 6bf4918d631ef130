/*
 * Lists one text row for each map and takes the label from the map's "value" entry. It marks the
 * row at selectPosition with a different text color. setSelectPosition stores the index and asks
 * the list to redraw, which re-runs getView for the visible rows.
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
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class FloorTypeAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> list;
    /**
     * Defaults to 0, so the first row is drawn as selected until setSelectPosition is called.
     */
    private int selectPosition;

    public FloorTypeAdapter(Context context, List<Map<String, Object>> list) {
        super();
        this.context = context;
        this.list = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Without this redraw, the row that was selected before would keep its highlight color.
        notifyDataSetChanged();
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
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused whenever a convertView is given, and its holder comes back from the tag
        // set below.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_type, null);
            holder.textType = (TextView) convertView.findViewById(R.id.text_all_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Map<String, Object> mapData =list.get(position);


        // MapUtils.getString returns the default "" when the key is missing or its value is null,
        // so the row never shows "null".
        holder.textType.setText(MapUtils.getString(mapData,"value",""));

        // Both branches set the background and the text color, because a recycled row may have
        // been drawn in the other state. Only the text color differs. An index that matches no row
        // leaves every row unselected.
        if (selectPosition == position) {
            holder.textType.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            holder.textType.setTextColor(context.getResources().getColor(R.color.color_bule));
        } else {
            holder.textType.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            holder.textType.setTextColor(context.getResources().getColor(R.color.color_gra));
        }

        return convertView;
    }


    class ViewHolder {
        TextView textType;
    }
}
