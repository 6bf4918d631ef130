package com.yj.school.views.message;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener{
	
	TextView message_detail_title,message_detail_time,message_detail_content;
	RelativeLayout title_layout_left;
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		message_detail_title = (TextView) findViewById(R.id.message_detail_title);
		message_detail_time = (TextView) findViewById(R.id.message_detail_time);
		message_detail_content = (TextView) findViewById(R.id.message_detail_content);
		title = (TextView) findViewById(R.id.title_topbar);
		title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
		// The only registered click source, so onClick finishes for any click.
		title_layout_left.setOnClickListener(this);
		title.setText("消息详情");
		// Requires extras. Missing keys default to empty strings.
		Bundle bundle = getIntent().getExtras();
		// This local String shadows the title field. The topbar text must be set above this line.
		String title = bundle.getString("title", "");
		String time = bundle.getString("time", "");
		String content = bundle.getString("content", "");
		message_detail_title.setText(title);
		message_detail_time.setText(time);
		message_detail_content.setText(content);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

}
