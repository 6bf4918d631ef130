/*
 * Backs a ListView of message entry rows. Each row is a Map read through MapUtils under the keys
 * img, title, des, time and id. A separate reply count, hfCount, shows as a badge only on the row
 * whose id is 1. notifyDataSetChanged(list, append) replaces or extends the rows, notifyHFCount
 * sets the count, and both redraw the list.
 */
package com.yj.school.views.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class MessageAdapter extends BaseAdapter {

	List<Map<String, Object>> mDatas = new ArrayList<Map<String, Object>>();

	/**
	 * Reply count for the badge; 0 or less keeps the badge hidden.
	 */
	private int hfCount = 0;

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
		
		// Rows are inflated only when there is no recycled view, but the child views are looked up
		// again on every bind.
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_message_adapter, null);
		}
		
		ImageView message_adapter_img = (ImageView) convertView.findViewById(R.id.message_adapter_img);
		TextView message_adapter_title = (TextView) convertView.findViewById(R.id.message_adapter_title);
		TextView message_adapter_content = (TextView) convertView.findViewById(R.id.message_adapter_content);
		TextView message_adapter_time = (TextView) convertView.findViewById(R.id.message_adapter_time);
		TextView message_adapter_count = (TextView) convertView.findViewById(R.id.message_adapter_count);
		
		Map<String, Object> item = mDatas.get(position);
		
		// img holds a drawable resource id; a missing key yields 0.
		message_adapter_img.setImageResource(MapUtils.getIntValue(item, "img"));
		message_adapter_title.setText(MapUtils.getString(item, "title", ""));
		message_adapter_content.setText(MapUtils.getString(item, "des", ""));

		long timeLong = MapUtils.getLong(item, "time", 0l);
		// A time of 0 or less, including a missing key, clears the text, so a recycled row never
		// keeps an older date.
		if(timeLong > 0) {
			message_adapter_time.setText(DateUtil.dateToString_yyyy_MM_dd(timeLong));
		}else{
			message_adapter_time.setText("");
		}


		// The badge is hidden on every bind first, so a recycled row loses a badge from its
		// previous position. Example: with hfCount 3 the id-1 row shows "3" and its content
		// becomes "有新消息".
		message_adapter_count.setVisibility(View.GONE);
		if(MapUtils.getIntValue(item, "id") == 1 && hfCount > 0) {
			message_adapter_count.setVisibility(View.VISIBLE);
			message_adapter_count.setText("" + hfCount);
			message_adapter_content.setText("有新消息");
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

	public void notifyHFCount(int data) {
		hfCount = data;
		notifyDataSetChanged();
	}
}
