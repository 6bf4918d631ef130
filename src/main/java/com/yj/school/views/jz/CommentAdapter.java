/*
 * List adapter for comment rows: each row shows the nickname, star rating, text and creation time
 * of one ParttimeCommentBean.Comment. getView reuses recycled rows through a ViewHolder kept in
 * the row's tag, so the findViewById lookups run only when a row is first inflated.
 */
package com.yj.school.views.jz;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.ParttimeCommentBean;
import com.yj.school.stick.adapter.BaseListAdapter;

/**
 * 兼职、家教详情页的评价列表：评价人、星级、内容、时间
 */
public class CommentAdapter extends BaseListAdapter<ParttimeCommentBean.Comment> {

    public CommentAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. A new row is inflated against the
        // parent without attaching, and its child views are cached in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_parttime_comment, parent, false);
            holder = new ViewHolder();
            holder.comment_name = (TextView) convertView.findViewById(R.id.comment_name);
            holder.comment_star = (RatingBar) convertView.findViewById(R.id.comment_star);
            holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so only the data below is rebound.
            holder = (ViewHolder) convertView.getTag();
        }
        ParttimeCommentBean.Comment item = getItem(position);
        // All four views are set on every call, so no value from the row's previous item is left
        // showing.
        holder.comment_name.setText(item.getNickname());
        holder.comment_star.setRating(item.getStar());
        holder.comment_content.setText(item.getContent());
        holder.comment_time.setText(item.getCreateTime());
        return convertView;
    }

    /**
     * Holds one row's four child views so they are looked up once per inflated row.
     */
    class ViewHolder {
        TextView comment_name, comment_content, comment_time;
        RatingBar comment_star;
    }
}
