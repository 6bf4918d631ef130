/*
 * Shows one row per reply map, with name, target, content and time. Each row's reply button
 * carries its row position as a tag, so a single shared click listener can fetch the row's map
 * through getItem.
 */
package com.yj.school.views.msghuifu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.school.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class MessageHuiFuAdapter extends BaseAdapter {
    /**
     * Owned by the adapter; it changes only through notifyDataSetChanged(List, boolean).
     */
    List<Map> mData = new ArrayList<>();


    View.OnClickListener mListener;

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Map getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_message_huifu_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map map = getItem(position);
        // A missing key gives null text; only time falls back to an empty string.
        viewHolder.message_huifu_name.setText(MapUtils.getString(map,"uname"));
        viewHolder.message_huifu_talk.setText(MapUtils.getString(map,"cname"));
        viewHolder.message_huifu_content.setText(MapUtils.getString(map,"info"));
        viewHolder.message_huifu_time.setText(MapUtils.getString(map,"time",""));

        // Set on every bind because recycled rows are reused for other positions; the listener
        // reads this tag to find the row.
        viewHolder.message_huifu_but.setTag(position);
        // Attached only if setOnclickListener ran before the row was bound.
        if (mListener != null) viewHolder.message_huifu_but.setOnClickListener(mListener);
        return convertView;
    }

    class ViewHolder {
        LinearLayout message_huifu_lay;
        TextView message_huifu_name;
        TextView message_huifu_talk;
        TextView message_huifu_content;
        TextView message_huifu_but;
        TextView message_huifu_time;

        public ViewHolder(View view) {
            message_huifu_name = (TextView) view.findViewById(R.id.message_huifu_name);
            message_huifu_talk = (TextView) view.findViewById(R.id.message_huifu_talk);
            message_huifu_content = (TextView) view.findViewById(R.id.message_huifu_content);
            message_huifu_lay = (LinearLayout) view.findViewById(R.id.message_huifu_lay);
            message_huifu_time = (TextView) view.findViewById(R.id.message_huifu_time);
            message_huifu_but = (TextView) view.findViewById(R.id.message_huifu_but);
        }
    }

    /**
     * isClear true replaces the contents, false appends; data must not be null, since
     * ArrayList.addAll throws on null.
     */
    public void notifyDataSetChanged(List<Map> data, boolean isClear) {
        if (isClear) mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnclickListener(View.OnClickListener listener) {
        mListener = listener;
    }
}
