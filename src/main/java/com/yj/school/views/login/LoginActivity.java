/*
 * An Android login screen that offers account-and-password login, SMS-verified registration with a
 * school picker, and third-party sign-in through UMShareAPI. onCreate binds the views, wires
 * listeners, sets the initial account-tab state and asks LoginPresenter for the school list.
 * Clicks go through onClick, which checks the input for the active tab and then calls the
 * presenter's login, register, smscode or otherLogin. Results come back through the ILoginView and
 * LoginModelListener callbacks, which move on to MainActivity, BindPhoneActivity or
 * OthereLoginActivity. State shared across these paths includes the checked tab radio button, the
 * schools list behind the spinner, and otherLoginData, which is kept between a completed
 * authorization and otherLoginFail.
 */
package com.yj.school.views.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.SchoolDictList;
import com.yj.school.model.loginmodel.LoginModelListener;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.CountDownTime;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.InputRegularUtil;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.VerifyCode;
import com.yj.school.views.login.presenter.LoginPresenter;
import com.yj.school.views.login.presenter.view.ILoginView;
import com.yj.school.views.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own listener for clicks, focus changes, dialog buttons and presenter results, so
 * every view event and every presenter callback arrives at a method of this one instance.
 */
public class LoginActivity extends AppCompatActivity implements LoginModelListener,
        View.OnFocusChangeListener, Handler.Callback, View.OnClickListener, DialogInterface.OnClickListener, ILoginView {
    EditText txtUserName, txtPassword, txtCode, dialog_ed_code;
    TextView login_tabs_one, login_tabs_two, btn_Login, btn_forget_password;
    RadioButton btn_account, btn_message, rb_visiable_password, login_fu_rb;
    LinearLayout btn_weichat, btn_qq;
    RelativeLayout btn_del_accountid, btn_del_password, rl_code_area,
            btn_del_code, login_store_code, btn_visiable_password, login_rl_password, bind_rl_code;
    TextView btn_verifycode, login_txt_policy;
    Spinner login_store_sharecode;
    LoginPresenter mPresenter;
    private CountDownTime mCountDownTime;
    private final int ACCOUNT_LOGIN = 1;
    private final int MSG_LOGIN = 2;
    private final int QQ_LOGIN = 3;
    private Handler mHandler;
    public Context _context;
    private double[] mLocation;
    private String mUserName, mPassword, code = "";
    private final int CAMERA_IMAGE = 1, CAMERA_SELECT = 2;
    private long mExitTime = 0;
    private Dialog netDialog;
    ImageView code_img_verifycode;
    AlertDialog codeDialog;
    private int type = 0;
    /**
     * Read by the account tab handler, where a value of 5 or more shows the graphic code area;
     * nothing in this class changes it from 0.
     */
    private int LoginCount = 0;
    /**
     * Counts failed "accountLogin" results reported to onLogin; it is reset to 0 on success and
     * shows the code area once it reaches 5.
     */
    private int LoginFaultCount = 0;
    /**
     * Taken from the "isremindactivity" extra. When true, a successful onLogin only finishes this
     * screen and does not start the next activity.
     */
    private boolean isBackActivity = false;

    private GetSystemConfig systemConfig;

    /**
     * Backs the school spinner, one map per school holding "code" and "name". Spinner positions
     * map directly to list indices, and the register branch relies on that.
     */
    List<Map<String, Object>> schools = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        _context = this;
        mPresenter = createPresenter();
        txtUserName = (EditText) findViewById(R.id.login_txt_accountid);
        txtPassword = (EditText) findViewById(R.id.login_txt_password);
        txtCode = (EditText) findViewById(R.id.login_code);
        login_tabs_one = (TextView) findViewById(R.id.login_tabs_one);
        login_tabs_two = (TextView) findViewById(R.id.login_tabs_two);
        rl_code_area = (RelativeLayout) findViewById(R.id.login_code_area);
        btn_Login = (TextView) findViewById(R.id.login_btn_login);
        btn_account = (RadioButton) findViewById(R.id.btn_account);
        btn_message = (RadioButton) findViewById(R.id.btn_message);
        btn_forget_password = (TextView) findViewById(R.id.login_btn_forget_password);
        btn_weichat = (LinearLayout) findViewById(R.id.login_ll_weichat);
        btn_qq = (LinearLayout) findViewById(R.id.login_ll_qq);
        btn_del_accountid = (RelativeLayout) findViewById(R.id.login_del_accountid);
        btn_del_password = (RelativeLayout) findViewById(R.id.login_del_password);
        btn_visiable_password = (RelativeLayout) findViewById(R.id.login_visiable_password);
        rb_visiable_password = (RadioButton) findViewById(R.id.login_rb_visiable_password);
        login_rl_password = (RelativeLayout) findViewById(R.id.login_rl_password);
        login_store_sharecode = (Spinner) findViewById(R.id.login_store_sharecode);
        btn_del_code = (RelativeLayout) findViewById(R.id.login_del_code);
        login_store_code = (RelativeLayout) findViewById(R.id.login_store_code);
        code_img_verifycode = (ImageView) findViewById(R.id.code_img_verifycode);
        btn_verifycode = (TextView) findViewById(R.id.login_tv_verifycode);
        bind_rl_code = (RelativeLayout) findViewById(R.id.bind_rl_code);
        dialog_ed_code = (EditText) findViewById(R.id.dialog_ed_code);
        login_txt_policy = (TextView) findViewById(R.id.login_txt_policy);
        login_fu_rb = (RadioButton) findViewById(R.id.login_fu_rb);
        // Draws the first graphic code at startup. VerifyCode.getInstance().getCode() is later
        // compared against what the user typed, so the image and the code checked come from the
        // same singleton.
        code_img_verifycode
                .setImageBitmap(VerifyCode.getInstance().createBitmap());

        // Hands the saved bundle to UMShareAPI so an authorization still in progress when the
        // activity was recreated can report its result. It pairs with the onSaveInstanceState
        // override at the end of the class.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                ProgressUtil.show(LoginActivity.this, "");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Toast.makeText(LoginActivity.this.getApplicationContext(), "onRestoreInstanceState Authorize succeed", Toast.LENGTH_SHORT).show();
                ProgressUtil.hide();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(LoginActivity.this.getApplicationContext(), "onRestoreInstanceState Authorize onError", Toast.LENGTH_SHORT).show();
                ProgressUtil.hide();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(LoginActivity.this.getApplicationContext(), "onRestoreInstanceState Authorize onCancel", Toast.LENGTH_SHORT).show();
                ProgressUtil.hide();
            }
        });

        // The order matters. Listeners are attached first, then afterContentView runs intiData,
        // which creates systemConfig and the countdown before any presenter result can need them,
        // and only then is the school request sent.
        initClick();
        afterContentView();
        mPresenter.getSchools();

    }

    public LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    private void initClick() {
        btn_Login.setOnClickListener(this);
        btn_account.setOnClickListener(this);
        btn_message.setOnClickListener(this);
        btn_forget_password.setOnClickListener(this);
        btn_weichat.setOnClickListener(this);
        btn_qq.setOnClickListener(this);
        btn_del_accountid.setOnClickListener(this);
        btn_del_password.setOnClickListener(this);
        btn_visiable_password.setOnClickListener(this);
        btn_del_code.setOnClickListener(this);
        code_img_verifycode.setOnClickListener(this);
        btn_verifycode.setOnClickListener(this);
        login_txt_policy.setOnClickListener(this);
    }

    public void afterContentView() {
        // type stays 0 when the intent carries no extras at all.
        if (getIntent().getExtras() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        intiData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.hintKbTwo(this);
        ProgressUtil.hide();
    }

    @Override
    public void onClick(View v) {
        // The tab radio buttons decide which fields are shown and which validation applies. Later
        // branches read btn_account and btn_message with isChecked() rather than tracking the mode
        // separately.
        switch (v.getId()) {
            case R.id.btn_account:
                login_tabs_one.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                login_tabs_two.setBackgroundColor(getResources().getColor(R.color.transparent));
                CommonUtils.hintKbTwo(this);
                btn_Login.setText("登录");
                bind_rl_code.setVisibility(View.GONE);
                if (btn_account.isChecked()) {
                    txtUserName.setInputType(InputType.TYPE_CLASS_TEXT);
                    txtUserName.setHint(R.string.login_ursname);
                    login_rl_password.setVisibility(View.VISIBLE);
                    btn_verifycode.setVisibility(View.GONE);
                    // In the account tab the graphic code row appears only after repeated
                    // failures. In the message tab the same row is always visible.
                    if (LoginCount >= 5) {
                        rl_code_area.setVisibility(View.VISIBLE);
                    } else {
                        rl_code_area.setVisibility(View.GONE);
                    }
                    login_store_code.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_message:
                login_tabs_one.setBackgroundColor(getResources().getColor(R.color.transparent));
                login_tabs_two.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                CommonUtils.hintKbTwo(this);
                bind_rl_code.setVisibility(View.VISIBLE);
                btn_Login.setText("注册");

                if (btn_message.isChecked()) {
                    txtUserName.setInputType(InputType.TYPE_CLASS_NUMBER);
                    txtUserName.setHint(R.string.bind_phoneno_phone);
                    rl_code_area.setVisibility(View.VISIBLE);
                    btn_verifycode.setVisibility(View.VISIBLE);
                    btn_verifycode.setEnabled(btn_verifycode.isEnabled());
                    login_store_code.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.code_img_verifycode:
                code_img_verifycode
                        .setImageBitmap(VerifyCode.getInstance().createBitmap());
                break;
            case R.id.login_btn_forget_password:
                Intent intent = new Intent();
                intent.setClass(this, RetrievePassword.class);
                intent.putExtra("usertype", 3);
                startActivity(intent);
                break;
            // The agreement radio button has to be checked before any validation runs, whichever
            // tab is active.
            case R.id.login_btn_login:
                CommonUtils.hintKbTwo(this);
                if (!login_fu_rb.isChecked()) {
                    ToastUtil.show(_context, "请阅读服务协议");
                    return;
                }

                mPassword = txtPassword.getText().toString().trim();
                mUserName = txtUserName.getText().toString().trim();
                // For account login only non-blank fields are required. The trimmed values are
                // passed on, so " alice " is sent as "alice".
                if (btn_account.isChecked()) {
                    if (StringUtils.isBlank(mUserName)) {
                        ToastUtil.show(this,
                                getString(R.string.login_input_accountid_tips));
                        txtUserName.setFocusable(true);
                        txtUserName.setFocusableInTouchMode(true);
                        txtUserName.requestFocus();
                        btn_Login.setEnabled(true);
                        return;
                    }
                    if (StringUtils.isBlank(mPassword)) {
                        txtPassword.setFocusable(true);
                        txtPassword.setFocusableInTouchMode(true);
                        txtPassword.requestFocus();
                        ToastUtil.show(this,
                                getString(R.string.login_input_password_tips));
                        btn_Login.setEnabled(true);
                        return;
                    } else {
                        ProgressUtil.show(this);
                        mPresenter.login(mUserName, mPassword);
                        return;
                    }
                }

                if (btn_message.isChecked()) {
                    if (StringUtils.isBlank(mUserName)) {
                        ToastUtil.show(this,
                                getString(R.string.login_input_phoneno_tips));
                        txtUserName.setFocusable(true);
                        txtUserName.setFocusableInTouchMode(true);
                        txtUserName.requestFocus();
                        btn_Login.setEnabled(true);
                        return;
                    }
                    if (StringUtils.isBlank(mPassword)) {
                        txtPassword.setFocusable(true);
                        txtPassword.setFocusableInTouchMode(true);
                        txtPassword.requestFocus();
                        ToastUtil.show(this,
                                getString(R.string.login_input_password_tips));
                        btn_Login.setEnabled(true);
                        return;
                    }
                    // Registration needs at least 6 characters: "abc12" (5) is rejected and
                    // "abc123" (6) passes.
                    if (mPassword.length() < 6) {
                        txtPassword.setFocusable(true);
                        txtPassword.setFocusableInTouchMode(true);
                        txtPassword.requestFocus();
                        ToastUtil.show(this,
                                getString(R.string.login_input_password_nolength));
                        btn_Login.setEnabled(true);
                        return;
                    }
                    if (StringUtils.isBlank(txtCode.getText().toString().trim())) {
                        ToastUtil.show(this, R.string.password_hint_code);
                        btn_Login.setEnabled(true);
                        return;
                    }
                    int schoolIndex = login_store_sharecode
                            .getSelectedItemPosition();
                    // Spinner.getSelectedItemPosition returns -1 when nothing is selected, for
                    // example before getSchoolSuccess has filled the adapter. Without this check,
                    // schools.get(-1) would throw.
                    if (schoolIndex < 0) {
                        ToastUtil.show(this, "请选择学校");
                        btn_Login.setEnabled(true);
                        return;
                    }
                    // Works because the spinner adapter was built over this same schools list, so
                    // position n is schools.get(n).
                    Map<String, Object> data = schools.get(schoolIndex);
                    String sharecode = MapUtils.getString(data, "code");
                    String name = MapUtils.getString(data, "name");
                    ProgressUtil.show(this);
                    mPresenter.register(mUserName, mPassword, txtCode.getText().toString().trim(), sharecode, name);
                }

                break;
            case R.id.login_del_accountid:
                txtUserName.setText("");
                break;
            case R.id.login_del_code:
                txtCode.setText("");
                break;
            case R.id.login_del_password:
                txtPassword.setText("");
                break;
            case R.id.login_ll_qq:
                weChatLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.login_ll_weichat:
                weChatLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_tv_verifycode:
                CommonUtils.hintKbTwo(this);
                String phhone = txtUserName.getText().toString().trim();
                // A false result from InputRegularUtil.isMathce with mode 1 stops the request; no
                // toast is shown here.
                if (!InputRegularUtil.isMathce(this, phhone, 1)) {
                    return;
                }
                // Both sides are upper-cased, so the graphic code is matched case-insensitively:
                // "ab3k" matches "AB3K".
                String bdCode = dialog_ed_code.getText().toString().trim().toUpperCase();
                if (StringUtils.isBlank(bdCode)) {
                    ToastUtil.show(this, "请输入图形验证码");
                    return;
                }
                if (!bdCode.equals(VerifyCode.getInstance().getCode().toUpperCase())) {
                    ToastUtil.show(this, R.string.login_input_bd_code_tips);
                    // Clicking the image runs the code_img_verifycode case, which draws a new
                    // code. A wrong guess therefore cannot be retried against the same image.
                    code_img_verifycode.performClick();
                    dialog_ed_code.setText("");
                    return;
                }
                // Only the SMS request is sent here. The countdown on btn_verifycode starts in
                // smsSuccess, once the presenter confirms.
                mPresenter.smscode(phhone);
                break;
            case R.id.login_txt_policy:
                Intent agreementIntent = new Intent(LoginActivity.this, UseragreementActivity.class);
                agreementIntent.putExtra("policy", 1);
                startActivity(agreementIntent);

                break;
            case R.id.login_visiable_password:
                // The radio button is toggled first, and its new state picks the input type.
                // Unchecked means masked and checked means visible.
                rb_visiable_password.setChecked(!rb_visiable_password.isChecked());
                if (!rb_visiable_password.isChecked()) {
                    txtPassword
                            .setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    txtPassword
                            .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                txtPassword.setFocusable(true);
                txtPassword.setFocusableInTouchMode(true);
                txtPassword.requestFocus();
                // Changing the input type re-applies the text, so the cursor is placed at the end
                // to keep typing natural.
                txtPassword.setSelection(txtPassword.getText().length());
                break;
            default:
                break;
        }
    }

    private void register(String phone, String pwd) {
    }

    /**
     * Parses the JSON into a Map and shows its "mes" value, or "" when the key is absent.
     * performClick on btn_account checks that tab and runs its onClick branch, returning the
     * screen to account login. Nothing is shown when the parse yields an empty map.
     */
    public void registerCallBack(String result) {
        btn_Login.setEnabled(true);
        Map resultMap = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(resultMap)) {
            String msg = MapUtils.getString(resultMap, "mes","");
            ToastUtil.show(this, "" + msg);
            btn_account.performClick();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // All three checks run for every focus event, so focusing one field hides the clear
        // buttons of the other two. Trimmed length is used here, so a field holding only spaces
        // keeps its clear button hidden on focus.
        if (v == txtUserName && hasFocus
                && txtUserName.getText().toString().trim().length() > 0) {
            btn_del_accountid.setVisibility(View.VISIBLE);
        } else {
            btn_del_accountid.setVisibility(View.GONE);
        }

        if (v == txtPassword && hasFocus
                && txtPassword.getText().toString().trim().length() > 0) {
            btn_del_password.setVisibility(View.VISIBLE);
        } else {
            btn_del_password.setVisibility(View.GONE);
        }
        if (v == txtCode && hasFocus
                && txtCode.getText().toString().trim().length() > 0) {
            btn_del_code.setVisibility(View.VISIBLE);
        } else {
            btn_del_code.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the activity stack through BaseActivity.clearActivity and finishes this
        // screen. Returning true consumes the key so the default back handling does not run as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseActivity.clearActivity();
            finish();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLogin(String tag, boolean isSuccess) {
        ProgressUtil.hide();
        // On success the next screen depends on systemConfig. If it is a first login or the device
        // status is 0, the flow goes to BindPhoneActivity. Otherwise MainActivity starts only when
        // the stored login status is 0 or the account differs. Example: status 1 and the same
        // account id means no activity is started and this screen just finishes.
        if (isSuccess) {
            String username = txtUserName.getText().toString().trim();
            LoginFaultCount = 0;

            if (isBackActivity) {
                finish();
            } else {
                boolean isFirstLogin = systemConfig.isFirstLogin();
                int devicestatus = systemConfig.getDeviceStatus();
                String reserveMobile = systemConfig.getReserveMobile();
                Intent intent = new Intent();
                if (isFirstLogin || devicestatus == 0) {
                    intent.putExtra("isbind", isFirstLogin);
                    intent.putExtra("isaccredit", devicestatus);
                    intent.putExtra("mobile", reserveMobile);

                    // Only the "accountLogin" and "thirdPartLogin" tags add extras. Any other tag
                    // opens BindPhoneActivity with just the three binding extras.
                    switch (tag) {
                        case "accountLogin":
                            intent.putExtra("getType", 1);
                            break;
                        case "thirdPartLogin":
                            intent.putExtra("isthirdlogin", true);
                            intent.putExtra("getType", 1);
                            break;
                    }
                    intent.setClass(this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    Log.e("LoginStatus:", "my Status is "
                            + systemConfig.getLoginStatus());
                    Log.e("UserId:", "my AccountId is "
                            + systemConfig.getAccountId());
                    if (systemConfig.getLoginStatus() == 0
                            || !username.equals(systemConfig
                            .getAccountId())) {
                        intent.setClass(this, MainActivity.class);
                        startActivity(intent);
                    }
                }

                // These values are recorded after the comparison above, so that comparison sees
                // the previous account id and login status.
                systemConfig.setAccountId(username);
                systemConfig.setLoginStatus(0);
                finish();
            }
        } else {
            // Only failed account logins count toward the threshold. From the fifth failure onward
            // the graphic code row is shown with the SMS button hidden.
            if (tag.equals("accountLogin")) {
                LoginFaultCount++;
                if (LoginFaultCount >= 5) {
                    rl_code_area.setVisibility(View.VISIBLE);
                    btn_verifycode.setVisibility(View.GONE);
                }
            }
        }
    }

    private void intiData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The intent extras are applied before the defaults below, and they can pre-fill the
            // account field.
            if (intent.hasExtra("isremindactivity")) {
                isBackActivity = intent.getBooleanExtra("isremindactivity",
                        false);
            }
            if (intent.hasExtra("accountid")) {
                txtUserName.setText("" + getIntent().getStringExtra("accountid"));
            }
        }


        btn_del_password.setVisibility(View.GONE);
        rb_visiable_password.setChecked(false);
        // Starts in account mode by checking btn_account directly, without running its onClick
        // branch.
        btn_account.setChecked(true);
        rl_code_area.setVisibility(View.GONE);
        btn_del_code.setVisibility(View.GONE);
        btn_del_accountid.setVisibility(View.GONE);
        btn_verifycode.setVisibility(View.GONE);

        // 设置密码框与帐号框焦点监听
        txtUserName.setOnFocusChangeListener(this);
        txtPassword.setOnFocusChangeListener(this);
        txtCode.setOnFocusChangeListener(this);
        // The countdown is bound to btn_verifycode with the arguments 60 * 1000 and 1000. It is
        // started by smsSuccess and getMsgVerifyCode.
        mCountDownTime = new CountDownTime(btn_verifycode, 60 * 1000, 1000);


        // Must exist before onLogin runs, because that method reads and writes the login state
        // through it.
        systemConfig = new GetSystemConfig(this);
        addTextWatch();
    }

    private void getMsgVerifyCode() {
        // The countdown starts before the phone check, so it runs even when isMathce rejects the
        // number.
        mCountDownTime.start();
        if (!InputRegularUtil.isMathce(this, txtUserName.getText().toString()
                .trim(), 1)) {
            return;
        }
    }

    private void addTextWatch() {
        txtUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Unlike onFocusChange, this uses the untrimmed length, so typing a single space
                // shows the clear button.
                Editable editable = txtUserName.getText();
                int length = editable.length();
                if (length > 0) {
                    btn_del_accountid.setVisibility(View.VISIBLE);
                } else {
                    btn_del_accountid.setVisibility(View.GONE);
                }
                String phoneno = txtUserName.getText().toString().trim();
                // The SMS button is enabled only for 11 digits that start with 1 followed by 3, 4,
                // 5, 7 or 8. For example "13812345678" enables it, while "12812345678" and
                // "1381234567" do not.
                String phone_regular = "^[1][34578][0-9]{9}$";
                if (phoneno.matches(phone_regular)) {
                    btn_verifycode.setEnabled(true);
                } else {
                    btn_verifycode.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Editable editable = txtCode.getText();
                int length = editable.length();
                if (length > 0) {
                    btn_del_code.setVisibility(View.VISIBLE);
                } else {
                    btn_del_code.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Editable editable = txtPassword.getText();
                int length = editable.length();
                if (length > 0) {
                    btn_del_password.setVisibility(View.VISIBLE);
                } else {
                    btn_del_password.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler's own handleMessage process any message, since this
        // callback handles none.
        return false;
    }

    private static String logTag = LoginActivity.class.getSimpleName();
    private IWXAPI api;

    /**
     * 授权回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ProgressUtil.hide();
            otherLoginData = data;
            mPresenter.otherLogin(MapUtils.getString(data, "uid"));

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ProgressUtil.hide();
            // t.getMessage() may be null, in which case the toast shows the text "null" after the
            // prefix.
            Toast.makeText(LoginActivity.this, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ProgressUtil.hide();
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * Used for both the SHARE_MEDIA.QQ and SHARE_MEDIA.WEIXIN buttons. The progress dialog is
     * skipped while the activity is finishing, and the result always arrives at authListener.
     */
    private void weChatLogin(SHARE_MEDIA media) {
        if (!isFinishing()) {
            ProgressUtil.show(this, "正在连接,请稍等...");
        }
        UMShareAPI.get(this).getPlatformInfo(this, media, authListener);
    }


    /**
     * Despite the name, it starts OthereLoginActivity. Each entry of the authorization map becomes
     * a bundle extra, with MapUtils.getObject putting "" in place of a null value, and this screen
     * then finishes.
     */
    private void toMainActivity(Map<String, String> otherLoginData) {

        Intent intent = new Intent();
        intent.setClass(this, OthereLoginActivity.class);
        Bundle bundle = new Bundle();
        Set<String> set = otherLoginData.keySet();
        for (String key : set) {
            bundle.putSerializable(key, MapUtils.getObject(otherLoginData, key, ""));
        }
        intent.putExtras(bundle);

        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every path sets the private mShowing field of the dialog's superclass by reflection and
        // then calls dismiss. A mismatch writes false, while a match or any other button writes
        // true. Reflection errors are swallowed, so dismiss is skipped if the lookup fails.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (!dialog_ed_code.getText().toString().trim().toUpperCase()
                    .equals(VerifyCode.getInstance().getCode().toUpperCase())) {
                ToastUtil.show(this, R.string.login_input_code_tips);
                code_img_verifycode.performClick();
                dialog_ed_code.setText("");
                try {
                    Field field = dialog.getClass().getSuperclass()
                            .getDeclaredField("mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设为false，表示对话框已关闭
                    field.set(dialog, false);
                    dialog.dismiss();
                } catch (Exception e) {
                }
            } else {
                try {
                    Field field = dialog.getClass().getSuperclass()
                            .getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog, true);
                    dialog.dismiss();

                } catch (Exception e) {
                }
                // Runs only after the typed graphic code matches the current VerifyCode.
                getMsgVerifyCode();
            }
        } else {
            try {
                Field field = dialog.getClass().getSuperclass()
                        .getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, true);
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void otherLoginFail() {
        // When the presenter reports that third-party login failed, the stored authorization data
        // is passed on to OthereLoginActivity.
        toMainActivity(otherLoginData);
    }

    @Override
    public void loginSuccess() {
        ProgressUtil.hide();
        btn_Login.setEnabled(true);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void loginFail(String errMsg) {
        ProgressUtil.hide();
        btn_Login.setEnabled(true);
        ToastUtil.show(_context, errMsg);
    }

    @Override
    public void regiterBack(String errMsg) {
        ProgressUtil.hide();
        btn_Login.setEnabled(true);
        ToastUtil.show(_context, errMsg);
    }

    @Override
    public void smsSuccess() {
        ProgressUtil.hide();
        // The countdown starts only after the presenter confirms the SMS was sent.
        mCountDownTime.start();
        ToastUtil.show(_context, "发送成功，请查收");

    }

    @Override
    public void smsFail(String errmsg) {
        ProgressUtil.hide();
        ToastUtil.show(_context, errmsg);
    }

    @Override
    public void regiterSuccess(String errmsg) {
        ProgressUtil.hide();
        ToastUtil.show(_context, errmsg);
        // Clearing the fields before switching tabs means the account form opens empty after a
        // registration.
        txtUserName.setText("");
        txtPassword.setText("");
        txtCode.setText("");
        dialog_ed_code.setText("");
        // performClick checks btn_account and runs its onClick branch, so the screen returns to
        // the account layout.
        btn_account.performClick();
    }

    Map<String, String> otherLoginData;

    @Override
    public void getSchoolSuccess(List<SchoolDictList.SchoolDict> data) {
        // Entries are appended to the existing list, so a second call would add a second set after
        // the first.
        for (SchoolDictList.SchoolDict item : data) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", item.getCode());
            map.put("name", item.getName());
            schools.add(map);
        }

        // SimpleAdapter shows each map's "name" in text1, while the register branch reads "code"
        // and "name" from the same map by position.
        SimpleAdapter simpleAdapter = new SimpleAdapter(_context, schools,
                R.layout.simple_spinner_item_ko, new String[]{"name"},
                new int[]{android.R.id.text1});
        simpleAdapter
                .setDropDownViewResource(R.layout.simple_spinner_dropdown_item_ko);
        login_store_sharecode.setAdapter(simpleAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so a pending authorization can finish and call
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves UMShareAPI's pending state so that fetchAuthResultWithBundle in onCreate can
        // restore it.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
