/*
 * Shows a swipeable set of full-size images passed in by another screen, opening on a chosen page.
 * The photourl extra is a JSON object whose photo key holds the image addresses, and the item
 * extra picks the starting page. Both are read before init builds the pager adapter over that
 * list. Tapping the close label, the surrounding layout, the pager or any page image closes the
 * screen.
 */
package com.yj.school.views.showbigpicture;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class BaoxiuDaTuActivity extends AppCompatActivity implements View.OnClickListener {
	ViewPager viewPager;
	LinearLayout datu_lay;
	TextView gallery_shanchu;
	HorizontalScrollViewAdapter adapter;
	// 图片地址集合
	List<String> dataArray = new ArrayList<String>();
	int item=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxiudatu);//加载布局文件
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Target size as a share of the display. On a 1080 by 1920 display this gives 972 wide by
        // 1344 high.
        params.height = (int) (display.getHeight() * 0.7); // 高度设置为屏幕的0.7
        params.width = (int) (display.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		String photoUrl=getIntent().getStringExtra("photourl");
		item = getIntent().getIntExtra("item",0);
		// photo must hold a JSON array of strings, the shape ImagListFragment.LookPrimaryImg
		// builds.
		dataArray=(List<String>) MapUtils.getObject(JsonUtils.fromJsonToCaseInsensitiveMap(photoUrl),"photo");
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		init();
	}

	private void init() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		gallery_shanchu=(TextView) findViewById(R.id.gallery_shanchu);
		datu_lay=(LinearLayout)findViewById(R.id.datu_lay);

		adapter = new HorizontalScrollViewAdapter(this, dataArray);
		viewPager.setAdapter(adapter);
		// Negative indexes fall back to the first page.
		viewPager.setCurrentItem(item>0?item:0);
		gallery_shanchu.setOnClickListener(this);
		datu_lay.setOnClickListener(this);
		viewPager.setOnClickListener(this);
	}

	public void getShipin(String path, String file_type, int index) {
		Map<String, Object> map = new HashMap<>();
		map.put("img_url", path);
		map.put("file_type", file_type);
		map.put("index", index);
	}

	/**
	 * Reparses the message's JSON, then redraws every page through the adapter's
	 * notifyDataSetChanged.
	 */
	Handler shiHandler = new Handler() {
		@Override
		public void dispatchMessage(final Message msg) {
			String json = (String) msg.obj;
			MapUtils.getIntValue(JsonUtils.fromJsonToCaseInsensitiveMap(json), "index");
			adapter.notifyDataSetChanged();
		}
	};


	@Override
	public void onClick(View v) {
		// Every click ends the activity, whichever view raised it.
		if(v == gallery_shanchu){
			finish();
		}else{
			finish();
		}
	}
}
