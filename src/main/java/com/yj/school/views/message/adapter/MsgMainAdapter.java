/*
 * RecyclerView adapter for MessageVo rows, each showing title, message and a send time prefixed
 * with "发送时间: ". A tap on a row's msg_main_lay area is passed to an optional Onclick callback as
 * that row's position. notifyDataSetChanged(list, append) replaces or extends the rows and then
 * redraws every item.
 */
package com.yj.school.views.message.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MsgMainAdapter extends RecyclerView.Adapter<MsgMainAdapter.ViewHolder> {

	List<MessageBean.MessageVo> mDatas = new ArrayList<MessageBean.MessageVo>();
	/**
	 * Optional row-tap callback; it stays null until setOnclick is called.
	 */
	Onclick onclick;

	public MsgMainAdapter() {

	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_msg_main, null);
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

		MessageBean.MessageVo data = mDatas.get(position);
		String name = data.getTitle();
		String content = data.getMessage();
		String time = data.getCreatetime();
		viewHolder.name.setText(name);
		viewHolder.content.setText(content);
		viewHolder.time.setText("发送时间: " + time);

		// A new listener is set on each bind and captures that bind's position. Example: a row
		// bound at position 4 calls click(4).
		viewHolder.msg_main_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onclick is read at tap time, so a callback set after binding still receives
				// taps, and a null callback makes taps do nothing.
				if(onclick != null)
				onclick.click(position);
			}
		});
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnclick(Onclick onclick){
		this.onclick = onclick;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	public void notifyDataSetChanged(List<MessageBean.MessageVo> data, boolean isAppend) {
		if(!isAppend)
			mDatas.clear();
		mDatas.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Receives the adapter position captured when the tapped row was last bound.
	 */
	public interface Onclick{
		void click(int index);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		public ImageView tx;
		public TextView name;
		public TextView content;
		public TextView time;
		View msg_main_lay;

		public ViewHolder(View view) {
			super(view);
			tx = (ImageView) view.findViewById(R.id.msg_list_tx);
			name = (TextView)view.findViewById(R.id.msg_list_name);
			content = (TextView)view.findViewById(R.id.msg_list_content);
			time = (TextView)view.findViewById(R.id.msg_list_time);

			// The tap target is this inner layout, not the whole item view.
			msg_main_lay = view.findViewById(R.id.msg_main_lay);
		}
	}

}
