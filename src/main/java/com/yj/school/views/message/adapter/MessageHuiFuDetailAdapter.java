/*
 * Draws reply detail rows from Maps. Each bind writes the sender (uname), the recipient (cname)
 * and the text (info). Each row also has a reply view, hf, which reports its row through the
 * listener given to the constructor. Inflating a new row also creates a fresh ImageManager and
 * keeps it in the field. notifyDataSetChanged(list, append) replaces or extends the rows and
 * redraws.
 */
package com.yj.school.views.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class MessageHuiFuDetailAdapter extends BaseAdapter {

	List<Map<String, Object>> mDatas = new ArrayList<Map<String, Object>>();
	String mTitle;
	ImageManager imageManager;
	View.OnClickListener mListener;

	/**
	 * A single listener serves the hf view of every row, so it must tell the rows apart by the
	 * view's tag, an Integer position.
	 */
	public MessageHuiFuDetailAdapter(View.OnClickListener listener){
		mListener = listener;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		
		if(convertView == null) {
			// The field is reassigned on every inflation and holds the ImageManager of the most
			// recently inflated row.
			imageManager = new ImageManager(parent.getContext());
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_detail_huifu_adapter, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The three detail text views are written on bind, and the reply button carries its row
		// position to the listener. The other holder views keep whatever the layout gives them.
		Map<String, Object> data = getItem(position);
		// The tag is rewritten on every bind, recycled views included. Example: a view moved from
		// row 0 to row 7 reports 7 when clicked.
		viewHolder.hf.setTag(position);
		viewHolder.hf.setOnClickListener(mListener);

		viewHolder.item_msg_detail_send_name.setText(MapUtils.getString(data, "uname"));
		viewHolder.item_msg_detail_to_name.setText(MapUtils.getString(data, "cname"));
		viewHolder.item_msg_detail_content.setText(MapUtils.getString(data, "info"));

		return convertView;
	}
	
	public void notifyDataSetChanged(List<Map<String, Object>> data, boolean isAppend) {
		// Without append the old rows are dropped first; data must be non-null because it goes
		// straight into addAll.
		if(!isAppend)
			mDatas.clear();
		mDatas.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * The holder looks up every view once per inflated row. getView writes the last three fields
	 * and hf.
	 */
	public class ViewHolder {

		public ImageView img;
		public TextView name;
		public TextView time;
		public TextView message;
		public TextView title;
		public TextView hf;

		TextView item_msg_detail_send_name;
		TextView item_msg_detail_to_name;
		TextView item_msg_detail_content;

		public ViewHolder(View view) {
			img = (ImageView)view.findViewById(R.id.item_msg_detail_img);
			name = (TextView)view.findViewById(R.id.item_msg_detail_name);
			time = (TextView)view.findViewById(R.id.item_msg_detail_time);
			message = (TextView)view.findViewById(R.id.item_msg_detail_message);
			title = (TextView)view.findViewById(R.id.item_msg_detail_title);
			hf = (TextView)view.findViewById(R.id.item_msg_detail_hf);

			item_msg_detail_send_name = (TextView)view.findViewById(R.id.item_msg_detail_send_name);
			item_msg_detail_to_name = (TextView)view.findViewById(R.id.item_msg_detail_to_name);
			item_msg_detail_content = (TextView)view.findViewById(R.id.item_msg_detail_content);

		}
	}
}
