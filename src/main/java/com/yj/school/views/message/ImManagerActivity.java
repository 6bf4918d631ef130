package com.yj.school.views.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.model.SchoolBusUserImBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.KeyString;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.message.adapter.ImManagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class ImManagerActivity extends MvpBaseActivity {
    @BindView(R.id.im_manager_content)
    TextView imManagerContent;
    @BindView(R.id.im_manager_stu)
    GridView imManagerStu;
    @BindView(R.id.title_topbar)
    TextView title_topbar;
    ImManagerAdapter adapter;

    String id;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_manager);
        // Must follow setContentView. Binding earlier finds no views and the required lookups
        // throw.
        ButterKnife.bind(this);
        // Read from a plain "targetId" extra, unlike the message screen, which reads a data Uri.
        // It may be null if the extra is absent.
        id = getIntent().getStringExtra("targetId");

        title_topbar.setText("群管理");
        adapter = new ImManagerAdapter();
        imManagerStu.setAdapter(adapter);

    }

    @OnClick({R.id.title_layout_left})
    public void click(View view) {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so the announcement and member grid reflect changes made
        // elsewhere.
        getImInfo();
    }

    private void getImInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("imid", id);
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/im/iminfo"), param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                SchoolBusUserImBean bean = JsonUtils.getBeanFromJson(json, SchoolBusUserImBean.class);
                // A null data object leaves the previous text and grid contents untouched.
                if (bean.getData() != null) {
                    imManagerContent.setText(TextUtils.isEmpty(bean.getData().getImContent()) ? "" :bean.getData().getImContent());
                    // Refills the grid adapter with the member list from the response.
                    adapter.setDatas(bean.getData().getStus());
                }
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
