/*
 * Builds a two-tab screen in which both tabs are LouPanFragment instances, one created with type 1
 * and the other with type 3, and each also gets the jobtype read from the launching intent.
 * FragmentTabAdapter swaps the fragments inside the loupan_containt container as the RadioGroup
 * selection changes, starting on index 0. It reports each switch back here, so the two indicator
 * views trade their highlight color.
 */
package com.yj.school.views.mine.jianzhi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.base.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

//我的兼职
public class MyParttimeActivity extends BaseActivity {
	
	/**
	 * Created only after frgs holds both fragments; it receives that list, the container id, the
	 * RadioGroup and the starting index 0.
	 */
	FragmentTabAdapter adapter;
	
	RadioGroup main_tabs_rg;
	TextView shhoucang_tabs_one,shhoucang_tabs_two;
	RelativeLayout left_layout;
	TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_lou_pan);
		main_tabs_rg = (RadioGroup)findViewById(R.id.main_tabs_rg);
		title = (TextView)findViewById(R.id.title_topbar);
		left_layout=(RelativeLayout)findViewById(R.id.title_layout_left);
		shhoucang_tabs_one = (TextView)findViewById(R.id.shhoucang_tabs_one);
		shhoucang_tabs_two = (TextView)findViewById(R.id.shhoucang_tabs_two);
		left_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		title.setText("我的兼职");
		// Defaults to 1 when the intent carries no jobtype; the same value goes to both tabs, so
		// the tabs differ only by type.
		int jobtype =getIntent().getIntExtra("jobtype",1);
		LouPanFragment wei = new LouPanFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		bundle.putInt("jobtype", jobtype);
		wei.setArguments(bundle);
		frgs.add(wei);
		
		LouPanFragment yi = new LouPanFragment();
		Bundle bunYi = new Bundle();
		bunYi.putInt("type", 3);
		bunYi.putInt("jobtype", jobtype);
		yi.setArguments(bunYi);
		frgs.add(yi);
		
		adapter = new FragmentTabAdapter(getSupportFragmentManager(), frgs, R.id.loupan_containt, main_tabs_rg,0);
		// Paints the starting state to match starting index 0, with the first indicator blue and
		// the second gray.
		shhoucang_tabs_one.setBackgroundColor(getResources().getColor(R.color.color_bule));
		shhoucang_tabs_two.setBackgroundColor(getResources().getColor(R.color.bg_gray));
		adapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
			
			@Override
			public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId,
					int index) {
				// Index 0 highlights the first indicator; any other index highlights the second,
				// and with two fragments that can only be index 1.
				if(index==0){
					shhoucang_tabs_one.setBackgroundColor(getResources().getColor(R.color.color_bule));
					shhoucang_tabs_two.setBackgroundColor(getResources().getColor(R.color.bg_gray));
				}else{
					shhoucang_tabs_one.setBackgroundColor(getResources().getColor(R.color.bg_gray));
					shhoucang_tabs_two.setBackgroundColor(getResources().getColor(R.color.color_bule));
				}
			}
		});
	}
	/**
	 * A field initializer, so the list already exists when onCreate adds the two fragments, even
	 * though it is declared below onCreate.
	 */
	List<Fragment> frgs = new ArrayList<Fragment>();
}
