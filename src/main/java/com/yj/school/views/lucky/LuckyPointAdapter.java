/*
 * Feeds a RecyclerView with a table of point-history rows under a row of column titles. addData
 * rebuilds the backing list with a null placeholder at index 0. Position 0 is drawn by setTitle,
 * and each later position by update with its data item. Rows alternate between gray and white by
 * position.
 */
package com.yj.school.views.lucky;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.UserPointListBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LuckyPointAdapter extends RecyclerView.Adapter<LuckyPointAdapter.ViewHolder> {

    /**
     * After any addData call, index 0 is the null header slot and data item i sits at position i +
     * 1. Before the first call the list is empty and no rows show.
     */
    private List<UserPointListBean.Data> datas = new ArrayList<>();


    public void addData(List<UserPointListBean.Data> data) {
        // Clearing first makes each call a replacement rather than an append; an empty input still
        // gives one header row.
        datas.clear();
        datas.add(null);
        datas.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's root layout_ attributes are not resolved against the
        // RecyclerView.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_point_view, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (position == 0) {
            viewHolder.setTitle();
        } else {
            viewHolder.update(getItem(position));
        }

        // Odd positions are gray and even ones white, so the header at 0 is white and the first
        // data row is gray.
        if (position % 2 == 1) {
            viewHolder.lay.setBackgroundColor(viewHolder.lay.getContext().getResources().getColor(R.color.bg_gray));
        } else {
            viewHolder.lay.setBackgroundColor(viewHolder.lay.getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header has its own view type, so its larger black holder is never rebound to a data row.
        return position == 0 ? 1 : 0;
    }

    private UserPointListBean.Data getItem(int position) {
        // Returns null past the end instead of throwing; position 0 also yields null because of
        // the header placeholder.
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView name;
        TextView point;
        TextView content;
        LinearLayout lay;

        public ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.lucky_view_point_time);
            name = view.findViewById(R.id.lucky_view_point_name);
            point = view.findViewById(R.id.lucky_view_point_point);
            content = view.findViewById(R.id.lucky_view_point_content);
            lay = view.findViewById(R.id.lucky_view_point_lay);
        }

        public void update(UserPointListBean.Data item) {
            // A savetime of the form "YYYY-MM-DD hh:mm" is shown as "YYYY.MM.DD"; a blank value
            // shows a fixed fallback word instead.
            String timeStr = item.getSavetime();
            if (StringUtils.isNotBlank(timeStr)) {
                String[] dateAndTime = timeStr.split(" ");
                timeStr = dateAndTime[0].replace("-", ".");
            } else {
                timeStr = "最近";
            }
            time.setText(timeStr);
            name.setText(item.getName());
            point.setText("+" + item.getPoints());
            content.setText(item.getContent());
        }

        public void setTitle() {
            time.setText("日期");
            name.setText("内容");
            point.setText("经验");
            content.setText("评价");

            // Every header cell gets 16sp black text, and each cell's color is looked up through
            // the time view's context.
            time.setTextSize(16);
            time.setTextColor(time.getContext().getResources().getColor(R.color.black));

            name.setTextSize(16);
            name.setTextColor(time.getContext().getResources().getColor(R.color.black));

            point.setTextSize(16);
            point.setTextColor(time.getContext().getResources().getColor(R.color.black));

            content.setTextSize(16);
            content.setTextColor(time.getContext().getResources().getColor(R.color.black));
        }

    }
}
