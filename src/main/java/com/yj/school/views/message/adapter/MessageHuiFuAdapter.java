/*
 * Draws MessageBean.MessageVo rows for MessageHuifuListActivity. A ViewHolder caches the four
 * TextViews of each inflated row. Each bind fills the title, the message, a send time prefixed
 * with "发送时间: " and a type label chosen from worktype. notifyDataSetChanged ignores a null list;
 * otherwise it replaces or appends the rows and redraws.
 */
package com.yj.school.views.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageHuiFuAdapter extends BaseAdapter {

	List<MessageBean.MessageVo> mDatas = new ArrayList<>();

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public MessageBean.MessageVo getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;

		// The holder rides on the view's tag, so a recycled row reuses its lookups and skips
		// findViewById.
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_huifu_adapter, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MessageBean.MessageVo data = getItem(position);

		String title = data.getTitle();
		String info = data.getMessage();
		String time = data.getCreatetime();

		// Only worktype 1 gets "家教"; every other value, 0 included, gets "兼职".
		if(data.getWorktype() == 1){
			viewHolder.type.setText("家教");
		}else{
			viewHolder.type.setText("兼职");
		}

		viewHolder.title.setText(title);
		viewHolder.info.setText(info);
		// A null createtime shows as "发送时间: null", because string concatenation turns null into
		// that text.
		viewHolder.time.setText("发送时间: " + time);
		
		return convertView;
	}
	
	public void notifyDataSetChanged(List<MessageBean.MessageVo> data, boolean isAppend) {
		// A null list from a response leaves the rows untouched and triggers no redraw.
		if(data != null) {
			if (!isAppend)
				mDatas.clear();
			mDatas.addAll(data);
			notifyDataSetChanged();
		}
	}

	/**
	 * Holds the four text views of one inflated row.
	 */
	public class ViewHolder {

		public TextView title;
		public TextView info;
		public TextView time;
		public TextView type;

		public ViewHolder(View view) {

			title = (TextView)view.findViewById(R.id.msg_huifu_title);
			info = (TextView)view.findViewById(R.id.msg_huifu_info);
			time = (TextView)view.findViewById(R.id.msg_huifu_time);
			type = (TextView)view.findViewById(R.id.msg_huifu_type);

		}
	}
}
