package com.yj.school.views.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.views.message.adapter.MessageHuiFuDetailAdapter;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class MessageHuiFuDetailActivity extends BaseActivity implements View.OnClickListener {

    ListView msg_detail_huifu_list;
    MessageHuiFuDetailAdapter adapter;
    TextView title;
    RelativeLayout title_layout_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_hui_fu_detail);
        msg_detail_huifu_list = (ListView) findViewById(R.id.msg_detail_huifu_list);
        title = (TextView) findViewById(R.id.title_topbar);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        title_layout_left.setOnClickListener(this);
        adapter = new MessageHuiFuDetailAdapter(this);
        msg_detail_huifu_list.setAdapter(adapter);
        title.setText("消息");
        // Requires extras with "lid" and "title". A null bundle throws here.
        Bundle bundle = getIntent().getExtras();
        String id = bundle.getString("lid");
        // This local shadows the title TextView field, which was set just above.
        String title = bundle.getString("title");
        adapter.setTitle(title);
        // The callback is named by string, so it must match msgBack exactly.
        RequestInterface.commentList(this, "msgBack", id, "1");
    }

    public void msgBack(String string) {
        Map datas = (Map) ParseJosnUtil.getDataFromJson(string, this,
                Map.class);
        // An empty or failed parse leaves the list as it was.
        if (MapUtils.isNotEmpty(datas)) {
            List<Map<String, Object>> data = (List<Map<String, Object>>) MapUtils
                    .getObject(datas, "data");
            adapter.notifyDataSetChanged(data, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_msg_detail_hf:
                // The tag must be an Integer row position. Any other tag is ignored and nothing
                // opens.
                if (v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    Map<String, Object> data = adapter.getItem(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    // HfActivity reads both "cid" and "lid" from these extras, so both must be
                    // present.
                    bundle.putString("cid",
                            MapUtils.getString(data, "cid"));
                    bundle.putString("lid",
                            MapUtils.getString(data, "lid"));

                    intent.putExtras(bundle);

                    intent.setClass(this, HfActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.title_layout_left:
                finish();
                break;
        }
    }
}
