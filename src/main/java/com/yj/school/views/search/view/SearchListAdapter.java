/*
 * Feeds a list widget with rows built from a list of string-keyed maps, one map per row. setData
 * refills the list given to the constructor in place, then asks the widget to redraw. getView
 * inflates a row once per new view, keeps its children in a ViewHolder tag, and fills them from
 * the map. Keys that are missing read as empty strings.
 */
package com.yj.school.views.search.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yj.school.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class SearchListAdapter extends BaseAdapter {

	private Activity context;
	private List<Map<String,Object>> list;

	public SearchListAdapter(Activity context, List<Map<String,Object>> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 刷新
	 * @param data
	 */
	public void setData(List<Map<String,Object>> data){
		// Copying first keeps the data when the caller passes the adapter's own list, because
		// clearing list would otherwise empty data before it is re-added.
		List<Map<String,Object>> templist=new ArrayList<Map<String,Object>>();
		
		templist.addAll(data);
		
		list.clear();
		
		list.addAll(templist);
		
		this.notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view is reused only when it is a RelativeLayout. Any other view gets a fresh
		// inflation and holder.
		if (convertView == null || (!(convertView instanceof RelativeLayout))) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_floor_list, null);
			holder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);//楼盘图片
			holder.textTitleBlack=(TextView) convertView.findViewById(R.id.text_title_black);//便捷
			holder.textTitle = (TextView) convertView.findViewById(R.id.text_title_);//楼盘标题
			holder.textArea = (TextView) convertView.findViewById(R.id.text_area);
			holder.textPer = (TextView) convertView.findViewById(R.id.text_per);
			holder.textProxy = (TextView) convertView.findViewById(R.id.text_proxy);
			holder.textPay = (TextView) convertView.findViewById(R.id.text_pay);
			
			holder.textPosition = (TextView) convertView.findViewById(R.id.text_position);//楼盘位置
			holder.imgTJ = (ImageView) convertView.findViewById(R.id.tui_j);//是否是推荐楼盘
			holder.floor_adapter_main = (RelativeLayout) convertView.findViewById(R.id.floor_adapter_main); //信息整体布局
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String,Object> floor=list.get(position);
		// A null or empty map keeps the row's space but hides its content, so row count and
		// positions do not change.
		if(MapUtils.isEmpty(floor)) {
			holder.floor_adapter_main.setVisibility(View.INVISIBLE);
		} else {
			holder.floor_adapter_main.setVisibility(View.VISIBLE);
			// The ad value is a relative path appended to the apiaddr string resource.
			final String url = context.getResources().getString(R.string.apiaddr) + MapUtils.getString(floor, "ad", "");
			Picasso.with(context).load(url).into(holder.imgPic);
			String city=MapUtils.getString(floor, "city", "");
			holder.textTitleBlack.setText(city); //商家便捷
			String name=MapUtils.getString(floor, "name", ""); 
			holder.textTitle.setText(name);//楼盘名称
			holder.textArea.setText(MapUtils.getString(floor, "size", ""));//商家面积
			holder.textPer.setText(MapUtils.getString(floor, "price", ""));//商家价格
			holder.textProxy.setText(MapUtils.getString(floor, "agent", ""));//商家代理
			holder.textPay.setText(MapUtils.getString(floor, "payment", ""));//商家支付方式
			String area=MapUtils.getString(floor, "area", "");
			String location=MapUtils.getString(floor, "location", "");
			// With city A, area B, location C and name D this reads A周边-BCD.
			String positionText= city + "周边-"+area+ location + name;
			holder.textPosition.setText(positionText);
			
			String recommend=MapUtils.getString(floor, "recommend", "");//推荐楼盘
			// Only "1" and "0" change the badge. Any other value, including the empty default,
			// keeps whatever visibility the recycled row last had.
			if(recommend.equals("1")){
				holder.imgTJ.setVisibility(View.VISIBLE);
			}else if (recommend.equals("0")) {
				holder.imgTJ.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
	/**
	 * Stored as the row's tag so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	class ViewHolder {
		ImageView imgPic,imgTJ;   //图片
		TextView textTitleBlack,textPosition,textTitle,textArea,textPer,textProxy,textPay;   //便捷  价格  
		RelativeLayout floor_adapter_main;
	}
}
