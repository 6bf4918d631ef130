/*
 * Finishes an external sign-in by binding a phone number and registering the account on the
 * server. onCreate reads the launching intent's extras, wires the views and loads the school list
 * into a spinner. Before the user can ask for an SMS code, they must solve a locally drawn image
 * captcha. The code the server returns is kept in a field, and bindPhoneAction checks the user's
 * input against it before otherRegister posts the registration. On success the user is saved to
 * the system config and MainActivity opens, while the title back button and the back key both
 * return to LoginActivity.
 */
package com.yj.school.views.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.ISystemConfig;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.SchoolDictList;
import com.yj.school.model.SmsCodeBean;
import com.yj.school.utils.CountDownTime;
import com.yj.school.utils.InputRegularUtil;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.VerifyCode;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class OthereLoginActivity extends Activity implements View.OnClickListener {
    private TextView title_content;
    private RelativeLayout title_layout_left;
    private EditText other_login_phone;
    private EditText other_login_code;
    private EditText other_login_ed_code;
    private EditText other_login_txt_password2;
    private TextView other_login_tv_verifycode;
    private TextView other_login_next;
    private ImageView other_login_verifycode;
    private EditText other_login_txt_sharecode;
    ISystemConfig systemConfig;
    CountDownTime mCountDownTime;
    Spinner login_store_sharecode;
    /**
     * SMS code returned by the server, set in smscode or getVerifyCodeBack; it stays empty until
     * then, and bindPhoneAction rejects a blank value, so binding cannot pass before a code has
     * arrived.
     */
    String code = "";
    /**
     * Extras of the launching intent, read in bindPhoneAction for uid, name, gender and iconurl;
     * if it is null or a key is absent, the toString calls throw and the catch there shows "注册失败".
     */
    Bundle bundle;
    /**
     * One map per school with keys "code" and "name", filled by getSchools; the spinner adapter is
     * built on this list, so a spinner position indexes it directly.
     */
    List<Map<String, Object>> schools = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_othere_login);
        bundle = getIntent().getExtras();
        init();
        systemConfig = SystemConfigFactory.getInstance(this).getSystemConfig();
        // Must run after init, because its callback sets the adapter on login_store_sharecode,
        // which init looks up.
        getSchools();
    }

    private void init() {
        title_content = (TextView) findViewById(R.id.title_topbar);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        title_content.setText("绑定手机号");
        title_layout_left.setOnClickListener(this);

        other_login_phone = (EditText) findViewById(R.id.other_login_phone);
        other_login_ed_code = (EditText) findViewById(R.id.other_login_ed_code);
        other_login_code = (EditText) findViewById(R.id.other_login_code);
        other_login_txt_password2 = (EditText) findViewById(R.id.other_login_txt_password2);
        other_login_tv_verifycode = (TextView) findViewById(R.id.other_login_tv_verifycode);
        other_login_verifycode = (ImageView) findViewById(R.id.other_login_verifycode);
        other_login_next = (TextView) findViewById(R.id.other_login_next);
        other_login_txt_sharecode = (EditText) findViewById(R.id.other_login_txt_sharecode);
        login_store_sharecode = (Spinner) findViewById(R.id.login_store_sharecode);
        other_login_tv_verifycode.setOnClickListener(this);
        other_login_next.setOnClickListener(this);
        // Countdown of 60000 ms in 1000 ms ticks tied to the send-code text view; it is started
        // only once the server confirms an SMS was sent.
        mCountDownTime = new CountDownTime(other_login_tv_verifycode, 60000, 1000);
        other_login_verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the captcha image; getVerifyCodeAction compares the typed text with
                // VerifyCode.getInstance().getCode().
                other_login_verifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
            }
        });
        other_login_verifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_login_tv_verifycode:
                getVerifyCodeAction();
                break;
            case R.id.other_login_next:
                bindPhoneAction();
                break;
            case R.id.title_layout_left:
                // Same exit as the back key in onKeyDown: open LoginActivity explicitly and finish
                // this screen.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Checks run in order: phone format, SMS code, password length, then school. Each failed check
     * re-enables the next button and returns before any request is sent.
     */
    private void bindPhoneAction() {
        String reserveMobile = other_login_phone.getText().toString().trim();
        // Type 1 is the phone check used for the SMS request too; no toast is shown here, unlike
        // the later checks.
        if (!InputRegularUtil.isMathce(this, reserveMobile, 1)) {
            other_login_next.setEnabled(true);
            return;
        }
        // The typed code is compared locally with the code the server returned; for example, if
        // the server sent "4821", only "4821" (after trimming) passes.
        if (StringUtils.isBlank(code) || !code.equals(other_login_code.getText().toString().trim())) {
            other_login_next.setEnabled(true);
            ToastUtil.show(this, "短信验证码错误");
            return;
        }
        // The trimmed password needs at least 6 characters: "abc123" passes and "abc12" is
        // refused.
        if (other_login_txt_password2.getText().toString().trim().length() < 6) {
            other_login_next.setEnabled(true);
            ToastUtil.show(this, "请输入长度大于6位的密码");
            return;
        }
        try {
            // getSerializable returns null for a missing key, so toString throws and control jumps
            // to the catch below.
            String openid = bundle.getSerializable("uid").toString();
            String name = bundle.getSerializable("name").toString();
            String gender = bundle.getSerializable("gender").toString();
            bundle.getSerializable("iconurl").toString();
            int sex = 2;
            // Any gender string containing '0' becomes sex 1, and anything else becomes 2: "0"
            // gives 1, "1" gives 2, "10" gives 1.
            if (gender.contains("0")) {
                sex = 1;
            }
            int schoolIndex = login_store_sharecode.getSelectedItemPosition();
            // The spinner reports -1 when nothing is selected, for example when the school list
            // failed to load and no adapter was set.
            if (schoolIndex < 0) {
                other_login_next.setEnabled(true);
                ToastUtil.show(this, "请选择学校");
                return;
            }
            Map<String, Object> data = schools.get(schoolIndex);
            String sharecode = MapUtils.getString(data, "code");
            String schoolname = MapUtils.getString(data, "name");
            // The phone number serves as both username and mobile; the uid extra is sent as
            // weixin_openid, and the SMS code goes along for the server to check.
            Map<String, Object> param = new HashMap<>();
            param.put("username", reserveMobile);
            param.put("password", other_login_txt_password2.getText().toString().trim());
            param.put("gender", sex);
            param.put("nickname", name);
            param.put("mobile", reserveMobile);
            param.put("weixin_openid", openid);
            param.put("sharecode", sharecode);
            param.put("schoolname", schoolname);
            param.put("smscode", other_login_code.getText().toString().trim());
            // The progress dialog opened here is closed in every callback of otherRegister.
            showWaiting();
            otherRegister(param);
        } catch (Exception e) {
            other_login_next.setEnabled(true);
            ToastUtil.show(this, "注册失败");
        }
    }

    /**
     * Parses a map-shaped response. A non-blank "info" is taken as the token and saved with is_vip
     * and pay_password, then MainActivity opens. The next button is re-enabled on every path, even
     * after navigating away.
     */
    public void register(String result) {
        Map resultMap = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (!MapUtils.isEmpty(resultMap)) {
            MapUtils.getString(resultMap, "mes", "");
            String token = MapUtils.getString(resultMap, "info", "");
            MapUtils.getInteger(resultMap, "look_project", 0).intValue();
            int is_vip = MapUtils.getInteger(resultMap, "is_vip", 0);
            String password = MapUtils.getString(resultMap, "pay_password", "");
            if (StringUtils.isNotBlank(token)) {
                User user = new User();
                user.setToken(token);
                user.setIsVip(is_vip);
                user.setPassWord(password);
                systemConfig.setUserInfo(user);
                BaseActivity.clearActivity();
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
        other_login_next.setEnabled(true);
    }

    /**
     * Validates the phone, then checks the image captcha without regard to case (typing "ab3k"
     * matches "AB3K"), and only then requests an SMS.
     */
    private void getVerifyCodeAction() {
        if (!InputRegularUtil.isMathce(this, other_login_phone.getText().toString().trim(), 1)) {
            return;
        }
        String bdCode = other_login_ed_code.getText().toString().trim().toUpperCase();
        if (StringUtils.isBlank(bdCode)) {
            ToastUtil.show(this, "请输入图形验证码");
            return;
        }
        if (!bdCode.equals(VerifyCode.getInstance().getCode().toUpperCase())) {
            ToastUtil.show(this, R.string.login_input_bd_code_tips);
            // A wrong captcha triggers the image's click listener, which draws a new one, and the
            // input is cleared so the old answer cannot be reused.
            other_login_verifycode.performClick();
            other_login_ed_code.setText("");
            return;
        }
        smscode(other_login_phone.getText().toString().trim());

    }

    /**
     * Posts the mobile number to the SMS endpoint. A statusCode of 0 means the request itself
     * succeeded, and rescode 0 means the server sent the SMS. Only in that case are the countdown
     * started and the returned code stored.
     */
    public void smscode(String phhone) {
        Map param = new HashMap();
        param.put("mobile", phhone);
        NetUtil.request(NetUtil.RequestMethod.POST, getString(R.string.apiaddr) + "/api/user/regsmscode", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                other_login_next.setEnabled(true);
                if (statusCode == 0) {
                    SmsCodeBean smsCodeBean = JsonUtils.getBeanFromJson(json, SmsCodeBean.class);
                    if (smsCodeBean.getRescode() == 0) {
                        mCountDownTime.start();
                        // Stored for the local comparison in bindPhoneAction.
                        code = (smsCodeBean.getData().getCode());
                        ToastUtil.show(OthereLoginActivity.this, "短信验证码已发送，请注意查收");
                        other_login_next.setEnabled(true);
                    } else {
                        ToastUtil.show(OthereLoginActivity.this, smsCodeBean.getErrmsg());
                    }
                } else {
                    ToastUtil.show(OthereLoginActivity.this, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                other_login_next.setEnabled(true);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                other_login_next.setEnabled(true);
            }
        });
    }

    /**
     * Posts the registration. The response is parsed as a User, which is saved and leads to
     * MainActivity only if rescode is 0 and its token is non-blank. With rescode 0 but a blank
     * token, only the button and dialog state change.
     */
    public void otherRegister(Map<String,Object> param) {
        NetUtil.request(NetUtil.RequestMethod.POST, getString(R.string.apiaddr) + "/api/user/otherregiter", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                closeWaiting();
                other_login_next.setEnabled(true);
                if (statusCode == 0) {
                    User user = JsonUtils.getBeanFromJson(json, User.class);
                    if (user.getRescode() == 0) {
                        if(StringUtils.isNotBlank(user.getToken())) {
                            systemConfig.setUserInfo(user);
                            BaseActivity.clearActivity();
                            Intent intent = new Intent();
                            intent.setClass(OthereLoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        ToastUtil.show(OthereLoginActivity.this, user.getErrmsg());
                    }
                } else {
                    ToastUtil.show(OthereLoginActivity.this, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                other_login_next.setEnabled(true);
                closeWaiting();
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                other_login_next.setEnabled(true);
                closeWaiting();
            }
        });
    }



    /**
     * Alternative handler for a map-shaped SMS response. "info" is read as an int and turned into
     * a string, so info 123456 gives "123456" and a missing value gives "0".
     */
    public void getVerifyCodeBack(String result) {
        Map data = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(data)) {
            code = MapUtils.getIntValue(data, "info", 0) + "";
            ToastUtil.show(this, "短信验证码已发送，请注意查收");
            other_login_next.setEnabled(true);
            mCountDownTime.start();
        }
    }

    public void showWaiting() {
        ProgressUtil.show(this);
    }

    public void closeWaiting() {
        ProgressUtil.hide();
    }

    /**
     * Asks the dictionary endpoint with pid 6 and turns each returned entry into a code/name map
     * in schools. A SimpleAdapter shows the "name" value in text1. Both failure callbacks do
     * nothing, which leaves the spinner empty, so bindPhoneAction then asks the user to choose a
     * school.
     */
    public void getSchools() {
        Map param = new HashMap();
        param.put("pid", 6);
        NetUtil.request(NetUtil.RequestMethod.POST, getString(R.string.apiaddr) + "/api/dict/dictlist", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    SchoolDictList schoolDictList = JsonUtils.getBeanFromJson(json, SchoolDictList.class);
                    if (schoolDictList.getRescode() == 0) {
                        List<SchoolDictList.SchoolDict> data = schoolDictList.getData();
                        for (SchoolDictList.SchoolDict item : data) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("code", item.getCode());
                            map.put("name", item.getName());
                            schools.add(map);
                        }
                        //适配器
                        SimpleAdapter simpleAdapter = new SimpleAdapter(OthereLoginActivity.this,
                                schools,
                                R.layout.simple_spinner_item_ko,
                                new String[]{"name"},
                                new int[]{android.R.id.text1});
                        //下拉项的布局设置
                        simpleAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_ko);
                        //将适配器加入到下拉列表中
                        login_store_sharecode.setAdapter(simpleAdapter);
                    }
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
    /**
     * The back key opens LoginActivity and finishes this screen instead of simply popping it.
     * Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
