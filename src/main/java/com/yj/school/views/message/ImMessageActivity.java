package com.yj.school.views.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.base.MvpBaseActivity;

public class ImMessageActivity extends MvpBaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private String mTargetId;
    TextView title_topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_message);
        ButterKnife.bind(this);
        // Looked up by hand because this field carries no @BindView.
        title_topbar = (TextView) findViewById(R.id.title_topbar);
        // Requires a data Uri. Launching without one throws here.
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        String title = getIntent().getData().getQueryParameter("title");
        // A missing or empty title falls back to the default heading.
        title_topbar.setText(TextUtils.isEmpty(title) ? "消息" : title);
    }

    @OnClick({R.id.title_layout_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
        }
    }
}
