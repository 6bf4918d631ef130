/*
 * Dialog-styled activity that asks for a password before paying a gold-bean amount passed in the
 * intent. onCreate finds the views, reads the "ids" and "jindou" extras, and starts tracking the
 * password grid. Confirm MD5-hashes the typed password and sends it with the id and user token
 * through RequestInterface.projectInfo, naming callBackMethodIsPassWord as the reply handler. On
 * code 200 that handler opens FloorDetailsActivity with the id and hash and closes the dialog;
 * otherwise it shows the server message. The passWord field is shared by the grid listener,
 * onClick and the handler.
 */
package com.yj.school.views.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;
import com.yj.school.R;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 金豆支付确认对话框
 */

public class DialogActivity extends Activity implements View.OnClickListener {

    private GetSystemConfig systemConfig;
    private TextView mTextCancel ;
    private TextView mTextConfirm ;
    private TextView mTextJinDou ;
    private ImageView mImgCancel;
    /**
     * Latest text from the password grid. It stays null until the first change event.
     */
    String passWord ;
    /**
     * Comes from the "ids" extra and is null if that extra is absent.
     */
    private String id;
    int jinDouNum;
    GridPasswordView mGridPasswordView ;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        systemConfig= new GetSystemConfig(this);
        initView();
        initListener();
        // Must run after initView, since getData writes into mTextJinDou and onPwdChangedTest
        // needs mGridPasswordView.
        getData();
        onPwdChangedTest();
    }

    /**
     * The handler's name appears as a string in the projectInfo call, so that string must change
     * whenever this method is renamed.
     */
    public void callBackMethodIsPassWord(String result){

        // A blank or null reply is ignored, and the dialog stays open.
        if (StringUtils.isNotBlank(result)){
            Map<String, Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            // A reply without "code" defaults to 200 and is treated as success.
            int code = MapUtils.getIntValue(map,"code",200);
            String mes = MapUtils.getString(map,"mes","");

            switch (code){
                case 200:
                    // Hashes the current passWord again, in the same way as the request in
                    // onClick.
                    String passWordMd5 = encryption(passWord);
                    Intent intent = new Intent(DialogActivity.this,FloorDetailsActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("password",passWordMd5);
                    startActivity(intent);
                    finish();
                    break;

                default:
                    ToastUtil.show(DialogActivity.this,mes);
                    break;
            }
        }
    }


    private void initListener() {
        mImgCancel.setOnClickListener(this);
        mTextCancel.setOnClickListener(this);
        mTextConfirm.setOnClickListener(this);
    }

    private void initView() {
        mTextJinDou = (TextView) findViewById(R.id.text_gold_beans);
        mImgCancel = (ImageView) findViewById(R.id.dialog_img);
        mTextCancel = (TextView) findViewById(R.id.text_cancle);
        mTextConfirm = (TextView) findViewById(R.id.text_confirm);
        mGridPasswordView = (GridPasswordView) findViewById(R.id.gpv_normal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_img:
                finish();
                break;
            case R.id.text_cancle:
                finish();
                break;
            case R.id.text_confirm:
                // isEmpty also covers null, so confirming before any input only shows a toast.
                if (StringUtils.isEmpty(passWord)){
                    Toast.makeText(DialogActivity.this,"密码不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    String passWordMd5 = encryption(passWord);
                    // The request uses the hashed password, never the plain one.
                    RequestInterface.projectInfo(DialogActivity.this, "callBackMethodIsPassWord", id, systemConfig.getUserInfo().getToken(),passWordMd5);
                }
                break;
        }
    }

    public void getData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("ids");
        // Defaults to 2 when the extra is missing; for example, no "jindou" shows "支付2金豆".
        jinDouNum = intent.getIntExtra("jindou", 2);
        mTextJinDou.setText("支付"+jinDouNum+"金豆");
    }

    //密码输入监听
    public void onPwdChangedTest() {
        mGridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Over six characters, a toast appears but the value is still stored. Both
                // branches leave passWord equal to psw.
                if (psw.length() > 6 ) {
                    Toast.makeText(DialogActivity.this,"最多输入六位密码", Toast.LENGTH_SHORT).show();
                    passWord =  psw;

                } else if (psw.length() < 7 ) {
                    // This branch only logs whether the text matches the stored value before
                    // storing it.
                    if (psw.equals(passWord)) {
                        Log.d("MainActivity", "The password is unchanged");
                    } else {
                        Log.d("MainActivity", "password doesn't match the previous one, try again!");
                        passWord =psw;
                    }
                }
            }

            @Override
            public void onInputFinish(String psw) {
            }
        });

    }
    /**
     *
     * MD5加密
     */
    public String encryption(String plainText) {
        String re_md5 = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes the string's bytes in the platform default charset.
            md.update(plainText.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Turns the signed byte into 0–255, for example -1 becomes 255 and prints "ff".
                i = b[offset];
                if (i < 0)
                    i += 256;
                // Pads single hex digits, for example 10 becomes "0a", so the 16 digest bytes
                // always give 32 lowercase hex characters.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }

            re_md5 = buf.toString();

        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the method returns the empty string it started with.
            e.printStackTrace();
        }
        return re_md5;
    }
}
