/*
 * Shows the notices fetched for the stored user by a POST to the getmsg endpoint, drawn by
 * MessageHuiFuAdapter. onCreate binds the views and turns off both pull gestures. It then reads
 * the user from GetSystemConfig, attaches the adapter and calls getData. getData sends userid,
 * page and limit. On a success with rescode 0, page 1 replaces the adapter's rows and any other
 * page appends them.
 */
package com.yj.school.views.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.MessageBean;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.message.adapter.MessageHuiFuAdapter;

import java.util.HashMap;
import java.util.Map;

public class MessageHuifuListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	PullToRefreshListView message_huifu_list;
	MessageHuiFuAdapter adapter;
	TextView             title;
	RelativeLayout       title_layout_left;
	
	User user;
	/**
	 * Page number sent with each request, starting at 1; getData replaces the rows when it is 1
	 * and appends them otherwise.
	 */
	int  page = 1;
	int  limit = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_huifu_list);

		message_huifu_list = (PullToRefreshListView) findViewById(R.id.message_huifu_list);
		title =  (TextView) findViewById(R.id.title_topbar);
		title_layout_left =  (RelativeLayout) findViewById(R.id.title_layout_left);

		message_huifu_list.setOnItemClickListener(this);

		title_layout_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// With pull-down refresh and pull-up loading both off, the list is filled only through
		// getData.
		message_huifu_list.setPullRefreshEnabled(false);
		message_huifu_list.setPullLoadEnabled(false);

		// This must run before getData, because getData reads user.getUserid() to build the
		// request.
		user = new GetSystemConfig(this).getUserInfo();

		adapter = new MessageHuiFuAdapter();
		message_huifu_list.setAdapter(adapter);

		title.setText("通知列表");
		getData();
	}

	public void getData(){
		Map<String, Object> param = new HashMap<String, Object>();
		// Example: page 1 with limit 15 asks for the first fifteen notices.
		param.put("userid", user.getUserid());
		param.put("page", page);
		param.put("limit", limit);

		NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/user/getmsg", param, new NetUtil.RequestCallBack() {
			@Override
			public void onSuccess(int statusCode, String json) {
				MessageBean messages = JsonUtils.getBeanFromJson(json, MessageBean.class);
				// Only a response whose rescode is 0 touches the list; any other code leaves the
				// rows as they were.
				if (messages.getRescode() == 0) {
					if(page == 1) {
						adapter.notifyDataSetChanged(messages.getData(), false);
					}else{
						adapter.notifyDataSetChanged(messages.getData(), true);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {

			}

			@Override
			public void onFailure(Exception error, String message) {

			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
