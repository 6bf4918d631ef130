/*
 * Payment-password screen: the user enters a phone number and a picture code, requests an SMS
 * code, then types a six-digit password twice and submits it with the SMS code. The picture code
 * comes from VerifyCode and is checked without regard to case before any SMS request goes out. The
 * SMS code from the server reply is kept in code and compared when the user taps Next. A
 * successful save writes the new password into the locally stored User and closes the screen.
 */
package com.yj.school.views.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.CountDownTime;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.InputRegularUtil;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.VerifyCode;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class ZfMmActivity extends BaseActivity implements View.OnClickListener{

    private TextView title_content;
    private RelativeLayout title_layout_left;
    private TextView btn_send;
    private TextView tv_settpossword_next;//下一步
    private EditText txt_ed_phone_no;
    private EditText txt_ed_code;//验证码
    private EditText dialog_ed_code;//验证码
    private GridPasswordView zhifu_gpv_normal,zhifu_gpv_normal_again;
    ImageView code_img_verifycode;
    private CountDownTime mCountDownTime;
    private GetSystemConfig systemConfig;
    /**
     * Starts empty, so Next is rejected until an SMS reply has arrived.
     */
    String code="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zf_mm);
        init();
    }

    private void init(){
        systemConfig=new GetSystemConfig(this);
        title_content = (TextView) findViewById(R.id.title_topbar);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        tv_settpossword_next = (TextView) findViewById(R.id.tv_settpossword_next);
        zhifu_gpv_normal = (GridPasswordView) findViewById(R.id.zhifu_gpv_normal);
        zhifu_gpv_normal_again = (GridPasswordView) findViewById(R.id.zhifu_gpv_normal_again);
        txt_ed_phone_no = (EditText) findViewById(R.id.bind_ed_phone_no);
        dialog_ed_code = (EditText) findViewById(R.id.dialog_ed_code);
        code_img_verifycode = (ImageView)findViewById(R.id.code_img_verifycode);
        txt_ed_code = (EditText) findViewById(R.id.bind_ed_code);
        btn_send = (TextView) findViewById(R.id.bind_btn_resend);
        //图片验证
        code_img_verifycode.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Tapping the picture draws a new code, which also replaces the one
                // getVerifyCodeAction compares against.
                code_img_verifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
            }
        });
        btn_send.setOnClickListener(this);
        code_img_verifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
        // Created once here but started only after a successful SMS reply in getVerifyCodeBack.
        mCountDownTime = new CountDownTime(btn_send, 60 * 1000,  1000);
        title_content.setText("支付密码");
        title_layout_left.setOnClickListener(this);
        tv_settpossword_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.tv_settpossword_next:
//                下一步
                String dxyzm = txt_ed_code.getText().toString().trim();
                // The input must be non-empty and equal the server's code; while code is still "",
                // the empty-input check alone rejects the tap.
                if (dxyzm.isEmpty() || !code.equals(dxyzm)) {
                    ToastUtil.show(this, "请输入正确的短信验证码");
                    return;
                }
                String pwd = zhifu_gpv_normal.getPassWord();
                String pwdAgain = zhifu_gpv_normal_again.getPassWord();
                // Example: five entered digits give length 5 and show the six-digit prompt.
                if (pwd.length() < 6) {
                    ToastUtil.show(this, "请输入6位密码");
                    return;
                }
                if (!pwd.equals(pwdAgain)) {
                    ToastUtil.show(this, "两次输入密码不一致，请重新输入");
                    return;
                }
                modifyPwd(pwd,pwd);
                break;
            case R.id.bind_btn_resend:
//                重新获取验证码
                getVerifyCodeAction();
                break;
            default:
                break;
        }
    }

    //    获取验证码
    private void getVerifyCodeAction() {
        //非空验证
        if (InputRegularUtil.isMathce(this, txt_ed_phone_no.getText().toString().trim(), 1)) {
            // Both sides are upper-cased, so "ab3D" matches a generated "AB3d".
            String bdCode = dialog_ed_code.getText().toString().trim().toUpperCase();
            if (StringUtils.isBlank(bdCode)) {
                ToastUtil.show(this, "请输入图形验证码");
                return;
            }
            if (!bdCode.equals(VerifyCode.getInstance().getCode().toUpperCase())) {
                ToastUtil.show(this, R.string.login_input_bd_code_tips);
                // After a wrong picture code, a new image is drawn and the field is cleared, so
                // the same code cannot be submitted again.
                code_img_verifycode.performClick();
                dialog_ed_code.setText("");
                return;
            }
            // The old SMS input is cleared before requesting a new code, so it cannot be compared
            // against the new one.
            txt_ed_code.setText("");
            RequestInterface.code(this, "getVerifyCodeBack", txt_ed_phone_no.getText().toString().trim(), "forget_paw");
        }
    }

    public void getVerifyCodeBack(String result) {
        Map data = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(data)) {
            // A missing "info" value gives "0"; the countdown starts only in this success branch.
            code= MapUtils.getIntValue(data, "info", 0)+"";
            ToastUtil.show(this, "短信验证码已发送，请注意查收");
            mCountDownTime.start();
        }
    }

    //    修改支付密码
    private void modifyPwd(String oldpossword, String posstwo) {
        // Sends the token, the new password and the SMS code; the reply goes to OnResponsSuccess.
        RequestInterface.setPaymentPassword(this, "OnResponsSuccess", systemConfig.getUserInfo().getToken(), posstwo, txt_ed_code.getText().toString().trim());
    }

    public void OnResponsSuccess(String response) {
        Map data = (Map) ParseJosnUtil.getDataFromJson(response, this, Map.class);
        if (MapUtils.isNotEmpty(data)) {
            ToastUtil.show(this, R.string.modify_password_success);
            User user = systemConfig.getUserInfo();
            // The first grid is read again; it equals the second because Next already checked that
            // they match.
            user.setPassWord(zhifu_gpv_normal.getPassWord());
            systemConfig.setUserInfo(user);
            finish();
        }
    }


}
