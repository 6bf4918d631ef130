/*
 * Binds a phone number to the logged-in user in three steps. getVerifyCodeAction checks the phone
 * and the text of a locally drawn picture code, then asks the server to send an SMS code.
 * getVerifyCodeBack keeps the code the server returns and starts a 60-second countdown on the send
 * button. bindPhoneAction compares the typed SMS code with that stored value before sending the
 * user token, phone and code, and updatePhoneBack closes the screen on a non-empty reply. Focus
 * and text listeners toggle each field's clear button.
 */
package com.yj.school.views.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.CountDownTime;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.InputRegularUtil;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.VerifyCode;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, DialogInterface.OnClickListener {

    private RelativeLayout btn_back;
    private TextView btn_next, btn_send,tv_title;
    private RelativeLayout btn_del_phoneno,btn_del_code,bind_rl_phone_phone;
    private EditText txt_ed_code,txt_ed_phone_no;

    /**
     * Both flags start false and are not reassigned in this class, so addTextWatch takes its last
     * branch and attaches only the SMS-code watcher.
     */
    private boolean isFirstLogin = false;
    private boolean isAccredit =false;
    /**
     * Set from the trimmed phone field each time bindPhoneAction runs, before validation, and sent
     * as the number to bind.
     */
    private String reserveMobile="";//临时保存的手机号
    private int getType=1;
    private boolean isThirdLogin=false;

    /**
     * SMS code from the server's reply in getVerifyCodeBack; for example, info 4821 becomes
     * "4821". It stays empty until then, and because onClick rejects a blank entry first, no typed
     * code can match an empty value.
     */
    private String code ="";
    /**
     * Drives btn_send for 60000 ms in 1000 ms ticks, and is started only once a send is confirmed
     * or accepted in the dialog handler.
     */
    private CountDownTime mCountDownTime;
    private GetSystemConfig systemConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_no);
        intiData();

    }

    @Override
    protected void onPause() {
        CommonUtils.hintKbTwo(this);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_btn_next:
                // StringUtils.isBlank also rejects whitespace-only input, so bindPhoneAction runs
                // only with some visible code; the phone itself is checked there.
                if (StringUtils.isBlank(txt_ed_code.getText().toString())) {
                    ToastUtil.show(this,"请输入短信验证码");
                } else {
                    bindPhoneAction();
                }
                break;

            case R.id.bind_btn_resend:
                getVerifyCodeAction();
                break;

            case R.id.bind_del_code:
                txt_ed_code.setText("");
                break;
            case R.id.bind_del_phoneno:
                txt_ed_phone_no.setText("");
                break;
            case R.id.title_layout_left:
                finish();
                break;
        }
    }
    AlertDialog codeDialog;
    ImageView code_img_verifycode ;
    EditText dialog_ed_code;
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs for both fields, so moving focus to one field hides the other field's clear button;
        // a button shows only when its own field gains focus with non-blank trimmed text.
        if(v==txt_ed_phone_no&&hasFocus&&txt_ed_phone_no.getText().toString().trim().length()>0){
            btn_del_phoneno.setVisibility(View.VISIBLE);
        }else{
            btn_del_phoneno.setVisibility(View.GONE);
        }

        if(v==txt_ed_code&&hasFocus&&txt_ed_code.getText().toString().trim().length()>0){
            btn_del_code.setVisibility(View.VISIBLE);
        }else{
            btn_del_code.setVisibility(View.GONE);
        }
    }

    private void intiData() {
        bind_rl_phone_phone = (RelativeLayout) findViewById(R.id.bind_rl_phone_phone);
        tv_title=(TextView)findViewById(R.id.title_topbar);
        btn_next = (TextView) findViewById(R.id.bind_btn_next);
        btn_back=(RelativeLayout)findViewById(R.id.title_layout_left);
        btn_del_code = (RelativeLayout) findViewById(R.id.bind_del_code);
        txt_ed_code = (EditText) findViewById(R.id.bind_ed_code);
        txt_ed_phone_no=(EditText)findViewById(R.id.bind_ed_phone_no);
        btn_send = (TextView) findViewById(R.id.bind_btn_resend);
        btn_del_code.setVisibility(View.GONE);
        // The picture-code image and its input are looked up in this activity's layout, so both
        // must exist in activity_bind_phone_no for the listener and text reads below to work.
        code_img_verifycode=(ImageView)findViewById(R.id.code_img_verifycode);
        dialog_ed_code= (EditText) findViewById(R.id.dialog_ed_code);
        mCountDownTime=new CountDownTime(btn_send,60000,1000);
        btn_del_phoneno = (RelativeLayout) findViewById(R.id.bind_del_phoneno);
        btn_del_code.setOnClickListener(this);
        btn_del_phoneno.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        // Tapping the image redraws it through VerifyCode; getVerifyCodeAction and the dialog
        // handler reuse this listener through performClick after a mismatch.
        code_img_verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code_img_verifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
            }
        });

        systemConfig=new GetSystemConfig(this);
        tv_title.setText("绑定手机号");
        addTextWatch();

        // Draws the first picture so there is a value to compare against before the user ever taps
        // the image.
        code_img_verifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());

    }

    /**
     * 校验手机号和图形验证码后获取短信验证码
     */
    private void getVerifyCodeAction() {
        // The phone must pass InputRegularUtil rule 1 before the picture code is looked at at all.
        if (InputRegularUtil.isMathce(this, txt_ed_phone_no.getText().toString().trim(), 1)) {
            // Both sides are upper-cased, so a typed "ab3d" matches a generated "AB3D".
            String bdCode= dialog_ed_code.getText().toString().trim().toUpperCase();
            if(StringUtils.isBlank(bdCode)){
                ToastUtil.show(this,"请输入图形验证码");
            }else if(!bdCode.equals(VerifyCode.getInstance().getCode().toUpperCase())){
                ToastUtil.show(this,R.string.login_input_bd_code_tips);
                // A wrong entry redraws the picture and empties the input, so the user must read
                // the fresh one.
                code_img_verifycode.performClick();
                dialog_ed_code.setText("");
            }else{
                // Clears any stale SMS entry. The string names the public callback method below,
                // so renaming one means renaming the other.
                txt_ed_code.setText("");
                RequestInterface.code(this,"getVerifyCodeBack", txt_ed_phone_no.getText().toString().trim(),"forget_paw");
            }
        }
    }

    /**
     * 获取验证码之后的回调
     * @param result
     */
    public void getVerifyCodeBack(String result){
            // Any non-empty parsed data counts as success: its "info" integer becomes the stored
            // code, with "0" when the key is absent, and only then does the countdown start.
            Map data = (Map) ParseJosnUtil.getDataFromJson(result,this,Map.class);
            if(MapUtils.isNotEmpty(data)){
                code=""+MapUtils.getIntValue(data,"info",0);
                ToastUtil.show(this,"短信验证码已发送，请注意查收");
                mCountDownTime.start();
            }
    }

    /**
     * 绑定手机
     */
    private void bindPhoneAction() {
        reserveMobile=txt_ed_phone_no.getText().toString().trim();
        if (InputRegularUtil.isMathce(this, reserveMobile, 1)) {
            // Exact string match with the stored code; the server then receives the typed code
            // together with the user's token and the new number.
            if (code.equals(txt_ed_code.getText().toString().trim())) {
                RequestInterface.replaceTel(this,"updatePhoneBack",systemConfig.getUserInfo().getToken(),reserveMobile,txt_ed_code.getText().toString().trim());
            } else {
                ToastUtil.show(this,"短信验证码输入错误");
            }
        }
    }

    /**
     * 修改手机号码的回调
     * @param result
     */
    public void updatePhoneBack(String result){
        Map map =(Map) ParseJosnUtil.getDataFromJson(result,this,Map.class);
        // An empty map leaves the screen open with no message from this method.
        if(MapUtils.isNotEmpty(map)){
            ToastUtil.show(this,"操作成功");
            this.finish();
        }
    }

    /**
     * 输入框焦点改变和输入监听
     */
    private void addTextWatch() {
        txt_ed_phone_no.setOnFocusChangeListener(this);
        txt_ed_code.setOnFocusChangeListener(this);
        // Only this branch also watches the phone field and toggles the send button; the else-if
        // branch watches just the code field.
        if(isFirstLogin){
            txt_ed_phone_no.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Editable editable;
                    editable = txt_ed_phone_no.getText();
                    int length = editable.length();
                    if (length > 0) {
                        btn_del_phoneno.setVisibility(View.VISIBLE);
                    } else {
                        btn_del_phoneno.setVisibility(View.GONE);
                    }
                    String phoneno=txt_ed_phone_no.getText().toString().trim();
                    // Eleven digits, a 1 followed by 3, 4, 5, 7 or 8: "13812345678" enables
                    // sending, while "12812345678" or a ten-digit number disables it.
                    String phone_regular="^[1][34578][0-9]{9}$";
                    if(phoneno.matches(phone_regular)){
                        btn_send.setEnabled(true);
                    }else{
                        btn_send.setEnabled(false);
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

            txt_ed_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Editable editable;
                    editable = txt_ed_code.getText();
                    int length = editable.length();
                    // Here the clear button follows the text length as it changes, regardless of
                    // focus.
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

        } else if (!isAccredit) {
            txt_ed_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Editable editable;
                    editable = txt_ed_code.getText();
                    int length = editable.length();
                    // Same length rule as the first branch: any text shows the clear button, and
                    // an empty field hides it.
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
        }
    }

    /**
     * Handles the buttons of a picture-code dialog whose input is dialog_ed_code. Each branch
     * writes mShowing by reflection before dismiss, and dismiss sits in the same try, so a
     * reflection failure is swallowed and the dismiss is skipped too.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (!dialog_ed_code.getText().toString().trim().toUpperCase().equals(VerifyCode.getInstance().getCode().toUpperCase())) {
                ToastUtil.show(this,R.string.login_input_code_tips);
                code_img_verifycode.performClick();
                dialog_ed_code.setText("");
                // 验证码错误时dialog不可关闭
                try {
                    // getSuperclass means the field must be declared one level above the dialog's
                    // concrete class.
                    java.lang.reflect.Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设为false，表示对话框已关闭。
                    field.set(dialog, false);
                    dialog.dismiss();
                } catch (Exception e) {
                }
            } else {
                try {
                    java.lang.reflect.Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设为true，使对话框可以正常关闭。
                    field.set(dialog, true);
                    dialog.dismiss();
                } catch (Exception e) {
                }
                // On a correct code the countdown starts and the stored SMS code is emptied before
                // the request is sent, so an older code cannot be accepted while the new one is
                // pending.
                txt_ed_code.setText("");
                mCountDownTime.start();
                code="";
                RequestInterface.code(this,"getVerifyCodeBack", txt_ed_phone_no.getText().toString().trim(),"forget_paw");
            }
        } else {
            // Any button other than positive restores mShowing so the dialog closes normally.
            try {
                java.lang.reflect.Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                // 将mShowing变量设为true，使对话框可以正常关闭。
                field.set(dialog, true);
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
