/*
 * Shows one advertisement that arrives through the intent. onCreate binds the views and fills in
 * the title and content from the AdBean under the "ad" extra. It then loads the ad's image by URL,
 * and the left title area closes the screen.
 */
package com.yj.school.views.ad;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.AdBean;
import com.yj.school.utils.imageUtil.ImageManager;

import org.apache.commons.lang.StringUtils;

public class AdDetailActivity extends BaseActivity{
    @BindView(R.id.title_layout_left)
    RelativeLayout titleLayoutLeft;
    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    @BindView(R.id.ad_detail_title)
    TextView adDetailTitle;
    @BindView(R.id.ad_detail_img)
    ImageView adDetailImg;
    @BindView(R.id.ad_detail_content)
    TextView adDetailContent;
    ImageManager imageManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        // Binding must come after setContentView, because the fields are looked up among the views
        // that the layout has just created.
        ButterKnife.bind(AdDetailActivity.this);
        AdBean adsBean = (AdBean) getIntent().getSerializableExtra("ad");
        titleTopbar.setText("推广信息");
        adDetailTitle.setText(adsBean.getName());
        // Blank content leaves the text view as the layout defines it. Otherwise four leading
        // spaces indent the first line.
        if(StringUtils.isNotBlank(adsBean.getContent())){
            adDetailContent.setText("    " + adsBean.getContent());
        }
        imageManager = new ImageManager(this);
        imageManager.loadUrlImage(adsBean.getImage_url(), adDetailImg);

    }

    @OnClick({R.id.title_layout_left, R.id.title_topbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            // The title bar text is routed to the same handler but does nothing when clicked.
            case R.id.title_topbar:
            default:
                break;
        }
    }
}
