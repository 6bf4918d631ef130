/*
 * Lets a signed-in user change their password on one screen. Three password fields each have a
 * clear button, which the text watchers and onFocusChange show only while the field holds text,
 * and a row that switches masking on and off. The next button checks the old password's length and
 * that both new entries pass InputRegularUtil.isMathce and are equal. modifyPwd then posts the
 * change and, on a zero result code, logout wipes local data and opens LoginActivity. The screen
 * also requests an SMS code after a phone-number check and a case-insensitive image-code check,
 * and starts a countdown on the send button once the reply is parsed.
 */
package com.yj.school.views.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.CountDownTime;
import com.yj.school.utils.DataCleanManager;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.InputRegularUtil;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.VerifyCode;
import com.yj.school.utils.http.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * @功能描述 :修改密码
 */
public class SettingPosswordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private RelativeLayout title_layout_left;
    private TextView title_content;
    //原密码
    private EditText et_txt_password1;
    //新密码
    private EditText et_txt_password2;
    //密码确认
    private EditText et_txt_password3;
    //清空按钮
    private RelativeLayout rl_del_password1;
    private RelativeLayout rl_del_password2;
    private RelativeLayout rl_del_password3;
    //显示/隐藏密码
    private RelativeLayout rl_visiable_password1;
    private RelativeLayout rl_visiable_password2;
    private RelativeLayout rl_visiable_password3;
    //控制密码显示/隐藏
    private RadioButton rb_visiable_password1;
    private RadioButton rb_visiable_password2;
    private RadioButton rb_visiable_password3;

    /**
     * Supplies the stored user to modifyPwd and is rewritten by logout.
     */
    private GetSystemConfig systemConfig;
    //下一步按钮
    private TextView tv_settpossword_next;
    /**
     * Send button for the SMS code; mCountDownTime is bound to it and is started only from
     * getVerifyCodeBack.
     */
    private TextView btn_send;
    private CountDownTime mCountDownTime;//定时计时器
    //图形验证码
    private EditText dialog_ed_code;
    /**
     * Shows an image from the shared VerifyCode instance, and getVerifyCodeAction compares the
     * typed text with that instance's getCode.
     */
    ImageView code_img_verifycode;
    private EditText txt_ed_phone_no;//手机号
    private EditText txt_ed_code;//验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_changepossword);
        init();
    }

    /**
     * Every findViewById here reads the layout set just before in onCreate, so this must run after
     * setContentView.
     */
    private void init() {
        systemConfig = new GetSystemConfig(this);
        // 标题栏
        title_content = (TextView) findViewById(R.id.title_topbar);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        title_content.setText("修改密码");
        title_layout_left.setOnClickListener(this);

        et_txt_password1 = (EditText) findViewById(R.id.et_txt_password1);
        et_txt_password2 = (EditText) findViewById(R.id.et_txt_password2);
        et_txt_password3 = (EditText) findViewById(R.id.et_txt_password3);
        rl_del_password1 = (RelativeLayout) findViewById(R.id.rl_del_password1);
        rl_del_password2 = (RelativeLayout) findViewById(R.id.rl_del_password2);
        rl_del_password3 = (RelativeLayout) findViewById(R.id.rl_del_password3);
        rl_visiable_password1 = (RelativeLayout) findViewById(R.id.rl_visiable_password1);
        rl_visiable_password2 = (RelativeLayout) findViewById(R.id.rl_visiable_password2);
        rl_visiable_password3 = (RelativeLayout) findViewById(R.id.rl_visiable_password3);
        rb_visiable_password1 = (RadioButton) findViewById(R.id.rb_visiable_password1);
        rb_visiable_password2 = (RadioButton) findViewById(R.id.rb_visiable_password2);
        rb_visiable_password3 = (RadioButton) findViewById(R.id.rb_visiable_password3);
        tv_settpossword_next = (TextView) findViewById(R.id.tv_settpossword_next);

        //将清空按钮隐藏
        rl_del_password1.setVisibility(View.GONE);
        rl_del_password2.setVisibility(View.GONE);
        rl_del_password3.setVisibility(View.GONE);

        // The clear rows, the show/hide rows and the next button all go to onClick, which tells
        // them apart by view id.
        rl_del_password1.setOnClickListener(this);
        rl_del_password2.setOnClickListener(this);
        rl_del_password3.setOnClickListener(this);
        rl_visiable_password1.setOnClickListener(this);
        rl_visiable_password2.setOnClickListener(this);
        rl_visiable_password3.setOnClickListener(this);
        tv_settpossword_next.setOnClickListener(this);
        // This also registers the activity as focus listener, so the focus request just below
        // already runs onFocusChange for the first field.
        addTextWather();

        // Puts focus on the old-password field at start; while it is empty, onFocusChange keeps
        // all three clear buttons hidden.
        et_txt_password1.setFocusable(true);
        et_txt_password1.setFocusableInTouchMode(true);
        et_txt_password1.requestFocus();
        et_txt_password1.requestFocusFromTouch();

        txt_ed_phone_no = (EditText) findViewById(R.id.bind_ed_phone_no);
        dialog_ed_code = (EditText) findViewById(R.id.dialog_ed_code);
        code_img_verifycode = (ImageView) findViewById(R.id.code_img_verifycode);
        txt_ed_code = (EditText) findViewById(R.id.bind_ed_code);
        btn_send = (TextView) findViewById(R.id.bind_btn_resend);
        // getVerifyCodeAction calls performClick on this image after a wrong entry, so this
        // listener is the single place a new picture is drawn.
        code_img_verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = VerifyCode.getInstance().createBitmap();
                code_img_verifycode.setImageBitmap(bitmap);
            }
        });
        btn_send.setOnClickListener(this);

        //验证码
        code_img_verifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
        //定时
        mCountDownTime = new CountDownTime(btn_send, 60 * 1000, 1000);
    }

    /**
     * @功能描述 :动态添加监听方法
     */
    private void addTextWather() {
        //添加文本框焦点监听事件
        et_txt_password1.setOnFocusChangeListener(this);
        et_txt_password2.setOnFocusChangeListener(this);
        et_txt_password3.setOnFocusChangeListener(this);
        //添加文本改变监听事件
        et_txt_password1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button once the field holds any character, spaces included, and
                // hides it when the text becomes empty; onFocusChange trims instead, so a field
                // holding only spaces loses its button when focus changes.
                String text = et_txt_password1.getText().toString();
                if (text.length() != 0) {
                    rl_del_password1.setVisibility(View.VISIBLE);
                } else {
                    rl_del_password1.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_txt_password2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the new-password field and its clear button.
                String text = et_txt_password2.getText().toString();
                if (text.length() != 0) {
                    rl_del_password2.setVisibility(View.VISIBLE);
                } else {
                    rl_del_password2.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_txt_password3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the confirmation field and its clear button.
                String text = et_txt_password3.getText().toString();
                if (text.length() != 0) {
                    rl_del_password3.setVisibility(View.VISIBLE);
                } else {
                    rl_del_password3.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Handles every click registered in init except the image, choosing the branch by view id; the
     * three show/hide branches repeat one pattern, one per field.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rl_visiable_password1) {
            // The radio button is flipped by hand because the tap lands on the surrounding row;
            // its new state then picks the input type: checked gives the visible-password
            // variation, unchecked gives masked text.
            rb_visiable_password1.setChecked(!rb_visiable_password1.isChecked());
            if (!rb_visiable_password1.isChecked()) {
                et_txt_password1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                et_txt_password1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Changing the input type can move the cursor, so focus is taken back and the cursor
            // is placed after the last character.
            et_txt_password1.setFocusable(true);
            et_txt_password1.setFocusableInTouchMode(true);
            et_txt_password1.requestFocus();
            et_txt_password1.setSelection(et_txt_password1.getText().length());
        } else if (view.getId() == R.id.rl_visiable_password2) {
            // Same toggle for the new-password field.
            rb_visiable_password2.setChecked(!rb_visiable_password2.isChecked());
            if (!rb_visiable_password2.isChecked()) {
                et_txt_password2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                et_txt_password2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            et_txt_password2.setFocusable(true);
            et_txt_password2.setFocusableInTouchMode(true);
            et_txt_password2.requestFocus();
            et_txt_password2.setSelection(et_txt_password2.getText().length());
        } else if (view.getId() == R.id.rl_visiable_password3) {
            // Same toggle for the confirmation field.
            rb_visiable_password3.setChecked(!rb_visiable_password3.isChecked());
            if (!rb_visiable_password3.isChecked()) {
                et_txt_password3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                et_txt_password3.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            et_txt_password3.setFocusable(true);
            et_txt_password3.setFocusableInTouchMode(true);
            et_txt_password3.requestFocus();
            et_txt_password3.setSelection(et_txt_password3.getText().length());
        } else if (view.getId() == R.id.title_layout_left) {
            // The left row in the title bar closes the screen without sending anything.
            finish();
        } else if (view.getId() == R.id.rl_del_password1) {//清空原密码
            // Emptying the text also runs this field's watcher, which hides this clear button
            // again.
            et_txt_password1.setText("");
        } else if (view.getId() == R.id.rl_del_password2) {//清空新密码
            et_txt_password2.setText("");
        } else if (view.getId() == R.id.rl_del_password3) {//清空确认密码
            et_txt_password3.setText("");
        } else if (view.getId() == R.id.tv_settpossword_next) {//下一步
            String oldpossword = et_txt_password1.getText().toString();
            // Only the trimmed length is checked: for example "12345 " trims to 5 characters and
            // is rejected, while the untrimmed text is what modifyPwd sends.
            if (oldpossword.trim().length() < 6) {
                ToastUtil.show(this, "请输入正确的原始密码");
            } else {
                // Both new entries must pass isMathce with argument 2 before they are compared; if
                // either one fails, this branch does nothing more.
                String possone = et_txt_password2.getText().toString();
                String posstwo = et_txt_password3.getText().toString();
                //验证是否合法
                if (InputRegularUtil.isMathce(SettingPosswordActivity.this,
                        possone,
                        2)
                        && InputRegularUtil.isMathce(SettingPosswordActivity.this,
                        posstwo,
                        2)) {
                    // A mismatch stops here with a toast; on a match the confirmation value is
                    // sent, and it equals the first entry.
                    if (!possone.equals(posstwo)) {
                        ToastUtil.show(SettingPosswordActivity.this, R.string.check_password_toast);
                        return;
                    } else {
                        modifyPwd(oldpossword, posstwo);
                    }
                }
            }

        } else if (view.getId() == R.id.bind_btn_resend) {

            // The send button runs the phone and image-code checks before any request is made.
            getVerifyCodeAction();

        }
    }

    /**
     * Proceeds only when the trimmed phone number passes isMathce with argument 1; otherwise no
     * request is made here.
     */
    private void getVerifyCodeAction() {
        if (InputRegularUtil.isMathce(SettingPosswordActivity.this, txt_ed_phone_no.getText().toString().trim(), 1)) {
            //对比图形验证码
            String bdCode = dialog_ed_code.getText().toString().trim().toUpperCase();
            // Both sides are upper-cased, so for example "ab3k" typed for a code of "AB3K" is
            // accepted.
            if (StringUtils.isBlank(bdCode)) {
                ToastUtil.show(SettingPosswordActivity.this, "请输入图形验证码");
                return;
            } else {
                if (!bdCode.equals(VerifyCode.getInstance().getCode().toUpperCase())) {
                    ToastUtil.show(SettingPosswordActivity.this, R.string.login_input_bd_code_tips);
                    // A wrong entry draws a new image through the listener set in init and empties
                    // the input, so the user must read the new picture.
                    code_img_verifycode.performClick();
                    dialog_ed_code.setText("");
                    return;
                }
            }
            // Clears any earlier SMS code before asking for a new one.
            txt_ed_code.setText("");
            // The second argument is the name of the public method getVerifyCodeBack below, which
            // is commented as the reply handler for this request.
            RequestInterface.code(SettingPosswordActivity.this,
                    "getVerifyCodeBack",
                    txt_ed_phone_no.getText().toString().trim(),
                    "forget_paw");
        }
    }

    /**
     * Holds the value read from the last SMS reply; it stays an empty string until
     * getVerifyCodeBack sets it.
     */
    String code = "";

    /**
     * @功能描述 :获取验证码回调方法
     */
    public void getVerifyCodeBack(String result) {
        // A null or empty map leaves code unchanged and does not start the countdown.
        Map map = (Map) ParseJosnUtil.getDataFromJson(result, SettingPosswordActivity.this, Map.class);
        if (MapUtils.isNotEmpty(map)) {
            // getIntValue yields 0 when "info" is absent or not numeric, so code then becomes "0";
            // a value of 1234 becomes "1234".
            code = MapUtils.getIntValue(map, "info") + "";
            ToastUtil.show(SettingPosswordActivity.this, "短信验证码已发送，请注意查收");
            // The countdown starts only after the reply is parsed, not when the button is tapped.
            mCountDownTime.start();
        }
    }

    /**
     * 修改密码
     *
     * @param oldpossword 原密码
     * @param posstwo     新密码
     */
    private void modifyPwd(String oldpossword, String posstwo) {
        // The old password is not compared locally; it is sent along with the new one, and the
        // server's result code decides the outcome.
        User user = systemConfig.getUserInfo();
        Map param = new HashMap<>();
        param.put("userid", user.getUserid());
        param.put("oldpossword", oldpossword + "");
        param.put("newpossword", posstwo + "");

        // POST to the apiaddr string resource plus /api/user/updatepwd, with userid, oldpossword
        // and newpossword as parameters.
        NetUtil.request(NetUtil.RequestMethod.POST,
                _context.getString(R.string.apiaddr) + "/api/user/updatepwd",
                param,
                new NetUtil.RequestCallBack() {
                    @Override
                    public void onFailure(int what, String result) {

                    }

                    @Override
                    public void onSuccess(int what, String result) {

                        // Only a what of 0 is handled here.
                        if (what == 0) {
                            //解析数据
                            BaseBean baseBean = JsonUtils.getBeanFromJson(result, BaseBean.class);
                            // A rescode of 0 means success and leads to logout; any other code
                            // shows the server's errmsg.
                            if (baseBean.getRescode() == 0) {
                                ToastUtil.show(_context, R.string.modify_password_success);
                                // After success the stored login is wiped, so the user signs in
                                // again with the new password.
                                logout();
                            } else {
                                ToastUtil.show(_context, baseBean.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String msg) {

                    }
                });
    }

    /**
     * Runs for all three password fields; each block shows its clear button only when its own
     * field is gaining focus and holds non-blank text, and hides it in every other case. For
     * example, focusing the second field holding "abc" hides buttons 1 and 3 and shows button 2.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_txt_password1 && hasFocus) {
            String text = et_txt_password1.getText().toString().trim();
            if (text.length() > 0) {
                rl_del_password1.setVisibility(View.VISIBLE);
            } else {
                rl_del_password1.setVisibility(View.GONE);
            }

        } else {
            rl_del_password1.setVisibility(View.GONE);
        }

        if (v.getId() == R.id.et_txt_password2 && hasFocus) {
            String text = et_txt_password2.getText().toString().trim();
            if (text.length() > 0) {
                rl_del_password2.setVisibility(View.VISIBLE);
            } else {
                rl_del_password2.setVisibility(View.GONE);
            }

        } else {
            rl_del_password2.setVisibility(View.GONE);
        }

        if (v.getId() == R.id.et_txt_password3 && hasFocus) {
            String text = et_txt_password3.getText().toString().trim();
            if (text.length() > 0) {
                rl_del_password3.setVisibility(View.VISIBLE);
            } else {
                rl_del_password3.setVisibility(View.GONE);
            }

        } else {
            rl_del_password3.setVisibility(View.GONE);
        }
    }

    /**
     * @功能描述 :修改密码接口回调解析json数据
     */
    public void OnResponsSuccess(String response) {
        // Parses the reply as getVerifyCodeBack does; any non-empty map counts as success and
        // leads to the same logout as modifyPwd.
        Map map = (Map) ParseJosnUtil.getDataFromJson(response, SettingPosswordActivity.this, Map.class);
        if (MapUtils.isNotEmpty(map)) {
            ToastUtil.show(SettingPosswordActivity.this, R.string.modify_password_success);
            logout();

        }
    }

    /**
     * Data is cleared and the stored user replaced before LoginActivity starts, and this screen
     * finishes last.
     */
    private void logout() {
        // Builds a yjschool folder path under external storage and passes it to DataCleanManager
        // with this context.
        String path = Environment.getExternalStorageDirectory().toString().trim() + "/yjschool/";
        DataCleanManager.cleanApplicationData(this, path); // 清除数据
        // Marking the first launch as done keeps SplashActivity from routing to GuideActivity. The
        // empty User then replaces the saved one whose token SplashActivity checks.
        systemConfig.setFirstEnterApp(false);
        systemConfig.setUserInfo(new User());
        Intent intent = new Intent();
        intent.setClass(SettingPosswordActivity.this, LoginActivity.class);
        startActivity(intent);
        clearActivity();
        finish();
    }

}
