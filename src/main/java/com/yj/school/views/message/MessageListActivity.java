/*
 * Lists notices for the stored user and opens MessageDetailActivity for a tapped row. getData
 * hands RequestInterface.mesList this activity, the name of getDataBack and the user's token.
 * getDataBack parses the response text into a Map and adds the rows found under info.tzList to the
 * adapter. onItemClick reads the tapped row back from the adapter and copies its title, text and
 * formatted date into the detail screen's extras.
 */
package com.yj.school.views.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.DateUtil;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.views.message.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView             message_list;
	MessageListAdapter adapter;
	TextView             title;
	RelativeLayout       title_layout_left;
	
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);

		message_list = (ListView) findViewById(R.id.message_list);
		title =  (TextView) findViewById(R.id.title_topbar);
		title_layout_left =  (RelativeLayout) findViewById(R.id.title_layout_left);

		message_list.setOnItemClickListener(this);

		title_layout_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		user = new GetSystemConfig(this).getUserInfo();

		adapter = new MessageListAdapter();
		message_list.setAdapter(adapter);

		title.setText("通知列表");

		getData();

	}

	public void getData(){
		// The user's token, not the user id, identifies whose notices are requested; getDataBack
		// is named here as the receiver of the response text.
		RequestInterface.mesList(this,"getDataBack",user.getToken());
	}

	public void getDataBack(String datas){
		// A null or empty parse result skips the update, so the list keeps its current rows.
		Map data = (Map) ParseJosnUtil.getDataFromJson(datas, this, Map.class);
		if (MapUtils.isNotEmpty(data)) {
			Map info = MapUtils.getMap(data, "info");
			// The notice rows sit two levels down, in the tzList entry of the response's info map.
			List<Map<String, Object>> list = (ArrayList<Map<String, Object>>) MapUtils.getObject(info, "tzList");
			// Append is true, so each response adds its rows after any rows already shown.
			adapter.notifyDataSetChanged(list, true);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row is the same Map that the adapter drew, so the extras match what the user
		// saw.
		Map item = adapter.getItem(position);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The row's "info" field goes out under the "content" key and "add_time", formatted as the
		// list shows it, under "time". These extra names are what the detail screen receives.
		bundle.putString("title", MapUtils.getString(item, "title"));
		bundle.putString("content", MapUtils.getString(item, "info"));
		// A missing add_time reaches the formatter as 0 here, whereas the list adapter sets no
		// time text when the value is 0 or less.
		bundle.putString("time", DateUtil.dateToString_yyyy_MM_dd(MapUtils.getLong(item, "add_time", 0l)));

		intent.putExtras(bundle);
		intent.setClass(this, MessageDetailActivity.class);
		startActivity(intent);

	}
}
