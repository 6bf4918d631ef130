/*
 * Backs the point-history list with an in-memory list of UserPointListBean.Data rows. getView
 * reuses recycled rows through a ViewHolder stored in each view's tag. It fills each row with the
 * points, a label chosen from the row's type, and the save time. New pages arrive through the
 * overloaded notifyDataSetChanged, which clears first when asked to, appends, and then asks the
 * list to redraw.
 */
package com.yj.school.views.mine.jindou;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.UserPointListBean;

import java.util.ArrayList;
import java.util.List;

public class JindouDetailAdapter extends BaseAdapter {

	List<UserPointListBean.Data> mData;

	public JindouDetailAdapter(){
        mData = new ArrayList<UserPointListBean.Data>();
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public UserPointListBean.Data getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids do not stay stable across a page-1 reload.
		return position;
	}
	/**
	 * Finds the row's TextViews once per inflated view instead of on every bind.
	 */
	class ViewHolder {
		
		TextView jindou_detail_txt,jindou_detail_num,jindou_detail_type,jindou_detail_time;
		
		public ViewHolder(View v) {
			jindou_detail_txt = (TextView)v.findViewById(R.id.jindou_detail_txt);
			jindou_detail_num = (TextView)v.findViewById(R.id.jindou_detail_num);
			jindou_detail_type = (TextView)v.findViewById(R.id.jindou_detail_type);
			jindou_detail_time = (TextView)v.findViewById(R.id.jindou_detail_time);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_jindou_detail_adapter, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UserPointListBean.Data item = getItem(position);
		String typeStr= "vip充值";
		String numType = " ";
		// Types 2 to 6 each pick their own label; any other value, including 1, keeps the default
		// label set above.
		int type=item.getType();
		if(type==2){
			typeStr= "邀请好友";
		}else if(type==3){
			typeStr="查看楼盘";
		}else if(type==4){
			typeStr = "发布楼盘";
		}else if(type==5){
			typeStr = "发布需求";
		}else if(type==6){
			typeStr = "至顶";
		}
		// Puts a single-space prefix before the point count.
		viewHolder.jindou_detail_num.setText(numType+item.getPoints()+"积分");

		viewHolder.jindou_detail_type.setText(typeStr);
		String time = item.getSavetime();
		viewHolder.jindou_detail_time.setText(time);
		return convertView;
	}

	/**
	 * data must be non-null, because addAll would throw on null; the activity checks for this
	 * before calling. Passing isClear as true replaces the rows for page 1, and false appends.
	 */
	public void notifyDataSetChanged(List<UserPointListBean.Data> data, boolean isClear){
		if(isClear){
			mData.clear();
		}
		mData.addAll(data);
		super.notifyDataSetChanged();
	}
}
