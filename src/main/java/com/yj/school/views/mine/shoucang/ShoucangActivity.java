/*
 * Screen that holds two saved-list tabs, each a ParttimeShoucangFragment given a different "type"
 * argument, and switches them inside one container through FragmentTabAdapter and a RadioGroup.
 * The first tab gets type 2 and the second gets type 1. A listener on tab changes paints the
 * active tab label blue and the other gray. The left title area closes the screen.
 */
package com.yj.school.views.mine.shoucang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoucangActivity extends AppCompatActivity {
    RadioGroup main_tabs_rg;
    TextView title;
    RelativeLayout left_lay;
    TextView shhoucang_tabs_one;
    TextView shhoucang_tabs_two;

    FragmentTabAdapter adapter;

    /**
     * Fragments in tab order: the index reported on a tab change is the position in this list.
     */
    List<Fragment> frgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoucang);
        main_tabs_rg = (RadioGroup) findViewById(R.id.main_tabs_rg);
        title = (TextView) findViewById(R.id.title_topbar);
        left_lay = (RelativeLayout) findViewById(R.id.title_layout_left);
        shhoucang_tabs_one = (TextView) findViewById(R.id.shhoucang_tabs_one);
        shhoucang_tabs_two = (TextView) findViewById(R.id.shhoucang_tabs_two);
        // The left title area acts as a back button and closes the screen.
        left_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("我的收藏");

        // First tab, index 0, asks for job type 2.
        ParttimeShoucangFragment yi = new ParttimeShoucangFragment();
        Bundle bunYi = new Bundle();
        bunYi.putInt("type", 2);
        yi.setArguments(bunYi);
        frgs.add(yi);

        // Second tab, index 1, asks for job type 1.
        ParttimeShoucangFragment wei = new ParttimeShoucangFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        wei.setArguments(bundle);
        frgs.add(wei);


        adapter = new FragmentTabAdapter(getSupportFragmentManager(), frgs, R.id.loupan_containt, main_tabs_rg, 0);

        // The starting colors mark the first tab as active.
        shhoucang_tabs_one.setBackgroundColor(getResources().getColor(R.color.color_bule));
        shhoucang_tabs_two.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        adapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                // Index 0 highlights the first label, and any other index highlights the second.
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
