/*
 * Lets the user withdraw money by entering an amount and payout account details, then submitting
 * them to the server. onCreate binds the views, reads the cached user and asks for the withdrawal
 * rules; the reply goes to back(), which stores cash_min. The two radio buttons set zhifuType and
 * swap which input rows are visible. The save button checks the amount against cash_min and the
 * fields of the chosen type, then sends the apply request, whose reply goes to tixiangBack(). The
 * callback strings passed to RequestInterface match these method names, so renaming either side
 * breaks the link.
 */
package com.yj.school.views.money;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class TiXianActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    TextView zhifu_save_btn,title;
    RadioButton zhifu_zhifubao_rb,zhifu_wx_rb;
    RelativeLayout left_lay;
    EditText tixian_jine_et,ti_xian_zfb_name,ti_xian_zfb_no,ti_xian_yh_name,ti_xian_yh_no;
    LinearLayout zfb_zh_lay,zfb_yhm_lay,zfb_yl_lay,yl_zh_lay;
    View zfb_yl_line,zfb_yhm_line;

    /**
     * Starts at 1, so the first type's fields are the ones checked until the other button is
     * checked; only onCheckedChanged changes it.
     */
    int zhifuType = 1; //1:支付宝 2:银行卡
    User user;
    /**
     * Stays -1 until back() reads cash_min from the rule reply, and is set to -1 again when that
     * key is absent.
     */
    int cash_min = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        zhifu_save_btn = (TextView) findViewById(R.id.tixian_save_btn);
        zhifu_zhifubao_rb = (RadioButton) findViewById(R.id.zhifu_zhifubao_rb);
        zhifu_wx_rb = (RadioButton) findViewById(R.id.zhifu_wx_rb);
        title = (TextView) findViewById(R.id.title_topbar);
        left_lay = (RelativeLayout) findViewById(R.id.title_layout_left);
        tixian_jine_et = (EditText) findViewById(R.id.tixian_jine_et);
        ti_xian_zfb_name = (EditText) findViewById(R.id.ti_xian_zfb_name);
        ti_xian_zfb_no = (EditText) findViewById(R.id.ti_xian_zfb_no);
        ti_xian_yh_name = (EditText) findViewById(R.id.ti_xian_yh_name);
        ti_xian_yh_no = (EditText) findViewById(R.id.ti_xian_yh_no);
        zfb_yhm_lay = (LinearLayout) findViewById(R.id.zfb_yhm_lay);
        zfb_zh_lay = (LinearLayout) findViewById(R.id.zfb_zh_lay);
        zfb_yl_lay = (LinearLayout) findViewById(R.id.zfb_yl_lay);
        yl_zh_lay = (LinearLayout) findViewById(R.id.yl_zh_lay);
        zfb_yl_line = findViewById(R.id.zfb_yl_line);
        zfb_yhm_line = findViewById(R.id.zfb_yhm_line);
        zhifu_zhifubao_rb.setOnCheckedChangeListener(this);
        zhifu_wx_rb.setOnCheckedChangeListener(this);
        zhifu_save_btn.setOnClickListener(this);
        left_lay.setOnClickListener(this);
        title.setText("提现");
        // Read once here; its token authorises the apply request sent from onClick.
        user = GetSystemConfig.getInstance(this).getUserInfo();
        RequestInterface.get_rule(this,"back");
    }


    /**
     * Turns the JSON reply into a Map; an empty or unparsed reply leaves cash_min at its previous
     * value.
     */
    public void back(String back){
        Map map = (Map) ParseJosnUtil.getDataFromJson(back, this, Map.class);
        if(MapUtils.isNotEmpty(map)){
            cash_min = MapUtils.getInteger(map,"cash_min",-1);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.tixian_save_btn:
                String money = tixian_jine_et.getText().toString();
                if(StringUtils.isBlank(money)){
                    ToastUtil.show(this,"请输入提现金额");
                    break;
                }
                float mo;
                try {
                    // Accepts text such as "12.5"; text such as "12a" throws and is reported as a
                    // wrong amount instead of being sent.
                    mo = Float.valueOf(money);
                } catch (NumberFormatException e) {
                    ToastUtil.show(this,"请输入正确的提现金额");
                    break;
                }
                // Strict comparison: with cash_min 10, an input of 5 is rejected and an input of
                // 10 passes.
                if(cash_min>mo){
                    ToastUtil.show(this,"最低提现额度"+cash_min+"元");
                    break;
                }
                String holderName = "";
                String account = "";
                // Only the fields of the selected type are validated and sent; whatever is typed
                // in the other type's fields is ignored.
                if(zhifuType == 1){
                    if(StringUtils.isBlank(ti_xian_zfb_name.getText().toString())){
                        ToastUtil.show(this,"请输入支付宝用户名");
                        break;
                    }
                    if(StringUtils.isBlank(ti_xian_zfb_no.getText().toString())){
                        ToastUtil.show(this,"请输入支付宝账号");
                        break;
                    }
                    holderName = ti_xian_zfb_name.getText().toString();
                    account = ti_xian_zfb_no.getText().toString();
                }else{
                    if(StringUtils.isBlank(ti_xian_yh_name.getText().toString())){
                        ToastUtil.show(this,"请输入开户名");
                        break;
                    }
                    if(StringUtils.isBlank(ti_xian_yh_no.getText().toString())){
                        ToastUtil.show(this,"请输入银行卡号");
                        break;
                    }
                    holderName = ti_xian_yh_name.getText().toString();
                    account = ti_xian_yh_no.getText().toString();
                }
                // Sends the amount text exactly as typed, not the parsed float, and the type as
                // the string "1" or "2".
                RequestInterface.tixianApply(this,"tixiangBack",user.getToken(),tixian_jine_et.getText().toString(),zhifuType+"",holderName,account);
                break;
        }
    }

    /**
     * Any non-empty parsed reply counts as success and closes the screen; otherwise the screen
     * stays open with no message from here.
     */
    public void tixiangBack(String back){
        Map map = (Map) ParseJosnUtil.getDataFromJson(back, this, Map.class);
        if(MapUtils.isNotEmpty(map)){
            ToastUtil.show(this,"提现成功");
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each button unchecks the other itself; the unchecked callback that follows does nothing
        // because isChecked is false.
        if(buttonView.getId() == R.id.zhifu_zhifubao_rb){
            if(isChecked){
                zhifuType = 1;
                zhifu_wx_rb.setChecked(false);
                zfb_yhm_lay.setVisibility(View.VISIBLE);
                zfb_zh_lay.setVisibility(View.VISIBLE);
                zfb_yhm_line.setVisibility(View.VISIBLE);

                zfb_yl_lay.setVisibility(View.GONE);
                yl_zh_lay.setVisibility(View.GONE);
                zfb_yl_line.setVisibility(View.GONE);
            }
        }else{
            // Any registered button other than zhifu_zhifubao_rb selects type 2; only two buttons
            // have this listener.
            if(isChecked){
                zhifuType = 2;
                zhifu_zhifubao_rb.setChecked(false);
                zfb_yhm_lay.setVisibility(View.GONE);
                zfb_zh_lay.setVisibility(View.GONE);
                zfb_yhm_line.setVisibility(View.GONE);

                zfb_yl_lay.setVisibility(View.VISIBLE);
                yl_zh_lay.setVisibility(View.VISIBLE);
                zfb_yl_line.setVisibility(View.VISIBLE);
            }
        }
    }
}
