/*
 * Shows the user's VIP page in a WebView loaded from the server's vipinfo path, with a progress
 * bar that is hidden once loading completes. The left title area closes the screen, and the right
 * one, labelled to go and open VIP, starts GetVipActivity. It also sends a VIP intro request with
 * the user's token, naming back as the method that receives the answer.
 */
package com.yj.school.views.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ParseJosnUtil;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * Listens for both title areas itself and tells them apart by view id in onClick.
 */
public class VipActivity extends Activity implements View.OnClickListener {
    TextView title;
    WebView webView;
    TextView title_tv_right;
    RelativeLayout title_layout_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vip);
        title = (TextView) findViewById(R.id.title_topbar);
        title_tv_right = (TextView) findViewById(R.id.title_tv_right);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        webView = (WebView) findViewById(R.id.view_staticstics_webview);
        title.setText("我的VIP");
        title_tv_right.setText("去开通");
        title_layout_left.setOnClickListener(this);
        title_tv_right.setOnClickListener(this);
        // The server base address comes from a string resource, so the page follows whatever
        // apiaddr is set to.
        String url = getString(R.string.apiaddr) + "/Home/Index/vipinfo";
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.view_staticstics_progressbar);

        // Shown before loading starts; the chrome client hides it once progress reaches 100.
        progressBar.setVisibility(View.VISIBLE);
        // 设置webview的相关设置
        WebSettings webSettings = webView.getSettings();
        // Passwords are not saved but form data is, and JavaScript is on so the page's scripts
        // run.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom and the built-in zoom controls are both enabled.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode fits the page to the screen width at first
        // load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 初始缩放比例
        webView.setInitialScale(100);
        // 不显示滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Scroll bars are hidden and overlay the content, so they take no layout space.
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 加载页面
        webView.loadUrl(url);
        // newProgress runs 0 to 100 and is multiplied by 100 before being set, so 50 becomes 5000;
        // the bar is hidden only at exactly 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress * 100);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Uses the token of the stored user; the name "back" matches the response method below.
        RequestInterface.vipIntro(this, "back", GetSystemConfig.getInstance(this).getUserInfo().getToken());

    }

    /**
     * Parses the VIP intro response into a Map.
     */
    public void back(String result) {
        Map map = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(map)) {
        }
    }

    /**
     * Left title area finishes the activity; right title area opens GetVipActivity; other views
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.title_tv_right:
                Intent intent = new Intent();

                intent.setClass(this, GetVipActivity.class);

                startActivity(intent);
                break;
            default:

        }
    }
}
