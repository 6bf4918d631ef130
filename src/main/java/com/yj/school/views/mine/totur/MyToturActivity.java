/*
 * Hosts two XuqiuFragment tabs switched through a radio group. Each tab asks for a different
 * status of the user's tutoring jobs. The two tab labels are recoloured to show which one is
 * active, and the back area of the title bar closes the screen.
 */
package com.yj.school.views.mine.totur;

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

public class MyToturActivity extends BaseActivity {

    RadioGroup main_tabs_rg;
    TextView title;
    RelativeLayout left_layout;
    TextView shhoucang_tabs_one;
    TextView shhoucang_tabs_two;
    FragmentTabAdapter adapter;
    List<Fragment> frgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_xu_qiu);
        main_tabs_rg = (RadioGroup) findViewById(R.id.main_tabs_rg);
        title = (TextView) findViewById(R.id.title_topbar);
        left_layout = (RelativeLayout) findViewById(R.id.title_layout_left);
        shhoucang_tabs_one = (TextView) findViewById(R.id.shhoucang_tabs_one);
        shhoucang_tabs_two = (TextView) findViewById(R.id.shhoucang_tabs_two);
        left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToturActivity.this.finish();
            }
        });
        title.setText("我的家教");


        // The "type" argument becomes the fragment's mType, which its list request sends as
        // status. The first tab asks for 2 and the second for 3.
        XuqiuFragment yi = new XuqiuFragment();
        Bundle bunYi = new Bundle();
        bunYi.putInt("type", 2);
        yi.setArguments(bunYi);
        frgs.add(yi);
        XuqiuFragment wei = new XuqiuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        wei.setArguments(bundle);
        frgs.add(wei);



        // Both fragments are already in frgs when the list is handed to FragmentTabAdapter, along
        // with the container id and the radio group.
        adapter = new FragmentTabAdapter(getSupportFragmentManager(), frgs, R.id.loupan_containt, main_tabs_rg, 0);
        // The starting colours mark the first tab as active, the same colours the listener below
        // sets for index 0.
        shhoucang_tabs_one.setBackgroundColor(getResources().getColor(R.color.color_bule));
        shhoucang_tabs_two.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        adapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                // Index 0 highlights the first label; any other index highlights the second.
                if (index == 0) {
                    shhoucang_tabs_one.setBackgroundColor(getResources().getColor(R.color.color_bule));
                    shhoucang_tabs_two.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                } else {
                    shhoucang_tabs_one.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                    shhoucang_tabs_two.setBackgroundColor(getResources().getColor(R.color.color_bule));
                }
            }
        });
    }
}
