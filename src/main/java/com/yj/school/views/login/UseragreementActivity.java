/*
 * Displays the user agreement. StatisticsWebView loads the page at the apiaddr resource plus
 * /fwxy.html into a view, which is placed in the container bound as webview under a fixed title.
 * The title bar's left button closes the screen.
 */
package com.yj.school.views.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.utils.StatisticsWebView;

/*
 *作用描述：用户协议与服务条款
 */
public class UseragreementActivity extends MvpBaseActivity {
    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    @BindView(R.id.webview)
    LinearLayout webview;
    private String url = "";//跳转的页面
    private int policy = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        // Binding must come after setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);
        url = getResources().getString(R.string.apiaddr) + "/fwxy.html";
        // Defaults to 0 when the starting intent carries no "policy" extra.
        policy = getIntent().getIntExtra("policy", 0);
        titleTopbar.setText("用户协议与服务条款");
        // Emptying the container first leaves the loaded page as its only child.
        webview.removeAllViews();
        StatisticsWebView load = new StatisticsWebView();
       View view =  load.addView(this, url);
        webview.addView(view);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @OnClick(R.id.title_layout_left)
    public void onViewClicked() {
        finish();
    }
}
