/*
 * Shows the czgl.html page under the apiaddr base inside a screen with a title bar.
 */
package com.yj.school.views.lucky;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.utils.StatisticsWebView;

public class GlActivity extends BaseActivity {

    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    @BindView(R.id.webview)
    LinearLayout webview;
    @BindView(R.id.title_img_right)
    ImageView titleImgRight;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gl);
        ButterKnife.bind(this);
        titleTopbar.setText("成长攻略");
        // The page address is built from the same apiaddr string resource the presenters use for
        // their requests.
        String url = getResources().getString(R.string.apiaddr)+"/czgl.html";
        StatisticsWebView load = new StatisticsWebView();
        // StatisticsWebView builds the view that loads the url. It is added as a child of the
        // LinearLayout bound as webview, which is a container rather than a web view itself.
        View view = load.addView(this,url);
        webview.addView(view);
    }

    /**
     * The right image is bound to this handler too, but only the left title area acts by closing
     * the screen; any other id falls to the empty default.
     */
    @OnClick({R.id.title_layout_left, R.id.title_img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            default:
                break;
        }
    }
}
