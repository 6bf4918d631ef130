package com.yj.school.views.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ParseJosnUtil;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Reply composer. Any touch that no child view consumes closes the screen. Sending a non-blank
 * reply posts a comment and closes on a non-empty response.
 */
public class HfActivity extends Activity implements View.OnClickListener {
    private TextView hf_send;
    private EditText hf_content_et;
    private Intent intent;
    User user;
    String lid, cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hf);
        initView();
        initListener();
        intent = getIntent();
        user = GetSystemConfig.getInstance(this).getUserInfo();
        Bundle bundle = getIntent().getExtras();
        // Needs launch extras. A null extras bundle throws here. Callers put "lid" and "cid" as
        // strings.
        lid = bundle.getString("lid");
        cid = bundle.getString("cid");
    }

    private void initListener() {
        hf_send.setOnClickListener(this);
    }

    private void initView() {
        hf_content_et = (EditText) findViewById(R.id.hf_content_et);
        hf_send = (TextView) findViewById(R.id.hf_send);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.hf_send:
                // Trimmed first, so whitespace-only input counts as blank and shows the
                // empty-content toast instead of sending.
                String info = hf_content_et.getText().toString().trim();
                if (StringUtils.isNotBlank(info)) {
                    // The callback is passed by method name, so this string must stay in step with
                    // callBackMethodCommentAdd.
                    RequestInterface.commentAdd(this, "callBackMethodCommentAdd", user.getToken(), lid, cid, "",
                            info, "1");
                } else {
                    Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pop_layout:
                Toast.makeText(getApplicationContext(), "提示：点击窗口外部关闭窗口！",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void callBackMethodCommentAdd(String result) {
        // The screen stays open when parsing yields null or an empty map, so the user can retry.
        Map data = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(data)) {
            Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
