/*
 * The amount text and a payment type chosen by two radio buttons are sent with the user's token in
 * one recharge request. The reply handler closes the screen when the reply yields data. The two
 * buttons are kept mutually exclusive by hand in onCheckedChanged, which also keeps zhifuType in
 * step with them.
 */
package com.yj.school.views.money;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 充值：输入金额，选支付宝或微信，提交 /app/user/recharge。未支付时服务端不回 200，ParseJosnUtil 提示其 mes
 */
public class ZhiFuActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    TextView zhifu_save_btn, title;
    RadioButton zhifu_zhifubao_rb, zhifu_wx_rb;
    RelativeLayout left_lay;
    EditText zhifu_jine_et;

    int zhifuType = 1; //1:支付宝 2:微信
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu);
        zhifu_save_btn = (TextView) findViewById(R.id.zhifu_save_btn);
        zhifu_zhifubao_rb = (RadioButton) findViewById(R.id.zhifu_zhifubao_rb);
        zhifu_wx_rb = (RadioButton) findViewById(R.id.zhifu_wx_rb);
        zhifu_jine_et = (EditText) findViewById(R.id.zhifu_jine_et);
        title = (TextView) findViewById(R.id.title_topbar);
        left_lay = (RelativeLayout) findViewById(R.id.title_layout_left);
        zhifu_zhifubao_rb.setOnCheckedChangeListener(this);
        zhifu_wx_rb.setOnCheckedChangeListener(this);
        zhifu_save_btn.setOnClickListener(this);
        left_lay.setOnClickListener(this);
        title.setText("充值");
        user = GetSystemConfig.getInstance(this).getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.zhifu_save_btn:
                String money = zhifu_jine_et.getText().toString().trim();
                // Only blank input is refused; the amount is sent as typed, with no number checks.
                if (StringUtils.isBlank(money)) {
                    ToastUtil.show(this, "请输入充值金额");
                    break;
                }
                // zhifuType goes out as the string "1" or "2". It starts at 1, so if no button is
                // touched, the first type is sent.
                RequestInterface.recharge(this, "callBack", user.getToken(), money, zhifuType + "");
                break;
        }
    }

    /**
     * 充值回调：只有 code 200 才算支付完成
     */
    public void callBack(String result) {
        Map map = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        // Any non-empty data counts as success and closes the screen; anything else leaves the
        // form open for another try.
        if (MapUtils.isNotEmpty(map)) {
            ToastUtil.show(this, "充值成功");
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also fires this listener, including through the setChecked(false) calls
        // below; returning early stops those calls from flipping zhifuType back.
        if (!isChecked) {
            return;
        }
        if (buttonView.getId() == R.id.zhifu_zhifubao_rb) {
            zhifuType = 1;
            zhifu_wx_rb.setChecked(false);
        } else {
            // Any checked button other than the first counts as the second type, since only these
            // two buttons use this listener.
            zhifuType = 2;
            zhifu_zhifubao_rb.setChecked(false);
        }
    }
}
