/*
 * Shows the logged-in user's current point total and offers two buttons that open the top-up and
 * withdrawal screens. onCreate binds the views, points both buttons at this activity's onClick,
 * loads the user and then calls getDoudou. getDoudou posts the userid to the getpoint endpoint and
 * writes the result into dou_my_dou_tv. The back area has its own listener, which only closes the
 * screen.
 */
package com.yj.school.views.mine.jindou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.UserPointBean;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.money.TiXianActivity;
import com.yj.school.views.money.ZhiFuActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的经验
 *
 */
public class MyDouDouActivity extends BaseActivity implements View.OnClickListener {

	TextView  title,dou_chongzhi_btn,dou_tixian_btn,dou_my_dou_tv;

	RelativeLayout left_lay;
	User user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_my_dou_dou);
	    title = (TextView)findViewById(R.id.title_topbar);
	    dou_my_dou_tv=(TextView)findViewById(R.id.dou_my_dou_tv);
	    left_lay = (RelativeLayout)findViewById(R.id.title_layout_left);
	    dou_tixian_btn=(TextView)findViewById(R.id.dou_tixian_btn);
	    dou_chongzhi_btn = (TextView)findViewById(R.id.dou_chongzhi_btn);
		title.setText("我的经验");
		left_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		dou_tixian_btn.setOnClickListener(this);
		dou_chongzhi_btn.setOnClickListener(this);
		// Loaded before getDoudou because the request reads user.getUserid().
		user = GetSystemConfig.getInstance(MyDouDouActivity.this).getUserInfo();
		getDoudou();
	}
	public void getDoudou(){
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("userid", user.getUserid());
		NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/user/getpoint",
				param, new NetUtil.RequestCallBack() {
					@Override
					public void onSuccess(int statusCode, String json) {
						UserPointBean userPoint = JsonUtils.getBeanFromJson(json, UserPointBean.class);
						if (userPoint.getRescode() == 0) {
							// Zero or negative totals show as "0", and so does any nonzero
							// rescode; for example, a point of -5 displays 0.
							if(userPoint.getPoint()>0) {
								dou_my_dou_tv.setText(userPoint.getPoint() + "");
							}else{
								dou_my_dou_tv.setText("0");
							}
						}else{
							dou_my_dou_tv.setText("0");
						}
					}
					// Both failure callbacks do nothing, so the point text stays untouched.
					@Override
					public void onFailure(int statusCode, String errorMsg) {
					}
					@Override
					public void onFailure(Exception e, String errorMsg) {
					}
				});
	}
	@Override
	public void onClick(View view) {
		// A fresh Intent is built on each click; ids other than the two buttons match no case and
		// start nothing.
		Intent intent = new Intent();
		switch (view.getId()){
			case R.id.dou_chongzhi_btn:
				intent.setClass(this,ZhiFuActivity.class);
				startActivity(intent);
				break;
			case R.id.dou_tixian_btn:
                intent.setClass(this,TiXianActivity.class);
				startActivity(intent);
				break;
		}
	}
}
