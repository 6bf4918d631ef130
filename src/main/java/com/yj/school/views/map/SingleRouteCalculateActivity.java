/*
 * Shows a route screen: the destination from the address extra goes into a label, the back area
 * closes the screen, and two panel views from the layout receive the same InnerNaviInfo object.
 * Both panels are called again in onDestroy before super.onDestroy.
 */
package com.yj.school.views.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.col.ln3.hw;
import com.amap.api.col.ln3.hx;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.InnerNaviInfo;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;

/**
 * 路线页：到 address 的驾车路线，导航信息显示在两块导航面板上。
 */
public class SingleRouteCalculateActivity extends BaseActivity implements View.OnClickListener {

    private hw naviPanel;
    private hx naviPanelSmall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_route_calculate);
        String address = getIntent().getStringExtra("address");
        TextView title = (TextView) findViewById(R.id.title_topbar);
        title.setText("路线");
        findViewById(R.id.title_layout_left).setOnClickListener(this);
        TextView route_address = (TextView) findViewById(R.id.route_address);
        // A missing extra leaves the destination empty instead of printing the word null.
        route_address.setText("目的地：" + (address == null ? "" : address));
        naviPanel = (hw) findViewById(R.id.route_navi_panel);
        naviPanelSmall = (hx) findViewById(R.id.route_navi_panel_small);

        AMapNavi.getInstance(this);
        // 当前步骤的导航信息
        InnerNaviInfo naviInfo = new InnerNaviInfo();
        naviPanel.a(true);
        naviPanel.b(false);
        naviPanel.c(false);
        naviPanel.a(naviInfo);
        naviPanelSmall.a(false);
        naviPanelSmall.c(false);
        naviPanelSmall.a(naviInfo);
    }

    /**
     * Only the back area is given this listener, so every click here finishes the activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        naviPanel.b();
        naviPanelSmall.b();
        super.onDestroy();
    }
}
