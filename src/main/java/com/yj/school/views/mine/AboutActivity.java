/*
 * Shows an about screen whose body text comes from the server. onCreate wires the title bar and
 * back button. It then sends an about request with the stored user's token and names getAboutBack
 * to receive the response string, which is rendered as HTML.
 */
package com.yj.school.views.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ParseJosnUtil;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
	TextView title;
	RelativeLayout title_layout_left;
	TextView about_info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		title = (TextView) findViewById(R.id.title_topbar);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        about_info = (TextView) findViewById(R.id.about_info);
        
        title.setText("关于我们");
        title_layout_left.setOnClickListener(this);
        // The string names the public callback below, so renaming getAboutBack means changing it
        // here too.
        RequestInterface.about(this, "getAboutBack", new GetSystemConfig(this).getUserInfo().getToken());
	}
	public void getAboutBack(String result) {
		Map map = (Map)ParseJosnUtil.getDataFromJson(result, this, Map.class);
		// The response must parse to a map holding another map under "info", whose own "info"
		// string is the HTML; an empty parse result leaves about_info as laid out.
		if(MapUtils.isNotEmpty(map)){
			map = MapUtils.getMap(map, "info");
			String info = MapUtils.getString(map, "info");
			about_info.setText(Html.fromHtml(info));
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.title_layout_left){
			finish();
		}
	}	
}
