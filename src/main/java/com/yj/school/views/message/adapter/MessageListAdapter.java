/*
 * Draws the notice rows of MessageListActivity from Maps with the keys title, info, add_time and
 * category. A one-character TextView badge shows "楼" for category 1 and "需" otherwise. The
 * activity reads rows back through getItem to fill the detail screen. notifyDataSetChanged(list,
 * append) replaces or extends the rows and redraws.
 */
package com.yj.school.views.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class MessageListAdapter extends BaseAdapter {

	List<Map<String, Object>> mDatas = new ArrayList<Map<String, Object>>();

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Map getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are inflated only when no recycled view is offered, and the child views are looked
		// up again on each bind.
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lsit_message_adapter, null);
		}
		
		// Despite its name, this is a TextView used as a one-character category badge, not an
		// image.
		TextView message_adapter_img = (TextView) convertView.findViewById(R.id.message_list_adapter_img);
		TextView message_adapter_title = (TextView) convertView.findViewById(R.id.message_list_adapter_title);
		TextView message_adapter_content = (TextView) convertView.findViewById(R.id.message_list_adapter_content);
		TextView message_adapter_time = (TextView) convertView.findViewById(R.id.message_list_adapter_time);
		TextView message_adapter_name = (TextView) convertView.findViewById(R.id.message_list_adapter_name);
		
		Map<String, Object> item = mDatas.get(position);
		
		message_adapter_title.setText(MapUtils.getString(item, "title"));
		message_adapter_content.setText(MapUtils.getString(item, "info"));

		long timeLong = MapUtils.getLong(item, "add_time", 0l);
		// A missing or non-positive add_time sets no text, so the view keeps whatever it showed
		// before.
		if(timeLong > 0) {
			message_adapter_time.setText(DateUtil.dateToString_yyyy_MM_dd(timeLong));
		}
		// A missing category defaults to 1 and therefore shows "楼". Example: a category of 2 gives
		// "需".
		int cat = MapUtils.getIntValue(item, "category", 1);
		if(cat == 1) {
			message_adapter_img.setText("楼");
		}else{
			message_adapter_img.setText("需");
		}

		return convertView;
	}
	
	public void notifyDataSetChanged(List<Map<String, Object>> data, boolean isAppend) {
		// data must be non-null, since it goes straight into addAll.
		if(!isAppend)
		mDatas.clear();
		mDatas.addAll(data);
		notifyDataSetChanged();
	}
}
