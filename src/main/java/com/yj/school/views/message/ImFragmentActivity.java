package com.yj.school.views.message;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.utils.KeyString;
import com.yj.school.utils.http.NetUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * No presenter is created (null) and there are no network callbacks, so nothing here depends on
 * the response.
 */
public class ImFragmentActivity extends MvpBaseActivity {
    private String mTargetId;
    private String title = "";
    @BindView(R.id.im_num)
    TextView imNum;
    @BindView(R.id.im_time)
    TextView imTime;
    @BindView(R.id.im_gonggao_tv)
    TextView imGonggaoTv;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_fragment);

        // Without a data Uri, title keeps its initial empty string and mTargetId stays null. A Uri
        // lacking a parameter yields null for it.
        Uri uri = getIntent().getData();
        if (uri != null) {
            title = uri.getQueryParameter("title");
            mTargetId = uri.getQueryParameter("targetId");
        }
        setTitle(title);
        getImMsg();
    }


    private void getImMsg() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the request repeats each time the screen returns to the
        // foreground.
        getImInfo();
    }

    private void getImInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("imid", mTargetId);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/iminfo"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
            }
        });
    }
}
