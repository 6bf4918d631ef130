/*
 * Settings screen for the logged-in user. Each time it resumes, it requests the profile and fills
 * in name, sex, phone and avatar from the reply, and its rows open the bind-phone, password, about
 * and edit screens. Server replies arrive in public methods whose names are passed as strings to
 * RequestInterface, such as getUsetInfoBack and getVerifyCodeBack. The version row posts the
 * installed version code; when the server reports a higher one, it shows a non-cancellable dialog
 * whose confirm button opens the download URL. Logging out signs out of the chat client, wipes
 * local data and the stored user, then returns to the login screen.
 */
package com.yj.school.views.mine.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.model.SysVersioinBean;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.CountDownTime;
import com.yj.school.utils.DataCleanManager;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.InputRegularUtil;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.imageUtil.ImageManager;
import com.yj.school.views.login.BindPhoneActivity;
import com.yj.school.views.login.LoginActivity;
import com.yj.school.views.login.SettingPosswordActivity;
import com.yj.school.views.mine.AboutActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Serves as the listener for view clicks (the rows, the title bar buttons and the resend button)
 * and for dialog button clicks; callBack passes this activity directly to its update dialog.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    RelativeLayout title_layout_left;
    RelativeLayout setting_phone_lay;//绑定手机
    RelativeLayout setting_mima_lay;//修改密码
    RelativeLayout setting_about_lay;//关于我们
    RelativeLayout setting_ver_lay;
    TextView setting_btn_loginout;//退出登录
    TextView title, setting_sex, setting_phone, setting_name;
    ImageView setting_img;
    TextView title_tv_right;
    ImageView title_img_right;
    private GetSystemConfig systemConfig;
    ImageManager imageManager;
    User user;

    //---------------手机验证---------------
    TextView bind_btn_resend;//重新发送按钮
    /**
     * Holds the SMS-code dialog built by showPhoneDialog; its confirm handler reads code and type.
     */
    AlertDialog dialog;
    private CountDownTime mCountDownTime;
    /**
     * Picks the screen opened after a correct SMS code: 1 opens the payment-password screen and 2
     * opens the change-password screen; with the initial 0, neither opens.
     */
    int type = 0;
    /**
     * Last SMS code returned by the server. It is reset to "" before each new request, so a code
     * from an earlier request can no longer match.
     */
    private String code = "";
    /**
     * The update dialog and its URL are shared between update()/callBack() and the click handlers.
     * Comparing against updateDialog by identity makes only that dialog's confirm button start the
     * download.
     */
    private Dialog updateDialog;
    private String update_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        title = (TextView) findViewById(R.id.title_topbar);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        title_img_right = (ImageView) findViewById(R.id.title_img_right);
        setting_phone_lay = (RelativeLayout) findViewById(R.id.setting_phone_lay);
        setting_mima_lay = (RelativeLayout) findViewById(R.id.setting_mima_lay);
        setting_about_lay = (RelativeLayout) findViewById(R.id.setting_about_lay);
        setting_ver_lay = (RelativeLayout) findViewById(R.id.setting_ver_lay);
        setting_name = (TextView) findViewById(R.id.setting_name);
        setting_sex = (TextView) findViewById(R.id.setting_sex);
        setting_phone = (TextView) findViewById(R.id.setting_phone);
        setting_img = (ImageView) findViewById(R.id.setting_img);
        setting_btn_loginout = (TextView) findViewById(R.id.setting_btn_loginout);
        title_tv_right = (TextView) findViewById(R.id.title_tv_right);
        title.setText("设置");
        title_layout_left.setOnClickListener(this);
        setting_phone_lay.setOnClickListener(this);
        setting_mima_lay.setOnClickListener(this);
        setting_btn_loginout.setOnClickListener(this);
        setting_about_lay.setOnClickListener(this);
        setting_ver_lay.setOnClickListener(this);
        title_tv_right.setOnClickListener(this);
        imageManager = new ImageManager(this);
        systemConfig = GetSystemConfig.getInstance(this);
        // The user is read once here, so onResume keeps using this token even if the stored user
        // changes later.
        user = GetSystemConfig.getInstance(this).getUserInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The profile is re-requested on every resume, so edits made in EditActivity show up on
        // return; the reply is delivered to getUsetInfoBack.
        RequestInterface.userInfo(this, "getUsetInfoBack", user.getToken(), "", "", 0, 0);
    }

    //    获取用户基本信息
    public void getUsetInfoBack(String result) {
        // MapUtils.isNotEmpty is also false for null, so a failed or empty parse leaves the
        // current texts unchanged.
        Map data = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(data)) {
            Map info = MapUtils.getMap(data, "info");
            setting_name.setText(MapUtils.getString(info, "name"));
            // A missing sex value counts as 0. The value 0 shows the undisclosed label, 1 shows
            // male, and any other value (for example 2) shows female.
            int sex = MapUtils.getIntValue(info, "sex", 0);
            if (sex == 0) {
                setting_sex.setText("未公开");
            } else if (sex == 1) {
                setting_sex.setText("男");
            } else {
                setting_sex.setText("女");
            }
            setting_phone.setText(MapUtils.getString(info, "phone"));
            // The image value is a path appended to the apiaddr string resource; a blank or
            // missing value keeps the current avatar.
            if (StringUtils.isNotBlank(MapUtils.getString(info, "img"))) {
                imageManager.loadCircleImage(getString(R.string.apiaddr) + MapUtils.getString(info, "img"), setting_img);
            }
        }
    }


    @Override
    public void onClick(View v) {
        String mobile = setting_phone.getText().toString().trim();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.title_tv_right:
                intent.setClass(SettingActivity.this, EditActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_phone_lay:
//                手机绑定
                intent.setClass(SettingActivity.this, BindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_mima_lay:
                intent.setClass(SettingActivity.this, SettingPosswordActivity.class);
                startActivity(intent);
                break;
            case R.id.bind_btn_resend:
//                重新获取验证码
                getVerifyCodeAction();
                break;
            case R.id.setting_btn_loginout:
                //提示退出登录
                String[] buts = {"确定", "取消"};
                // Only the positive button logs out; any other button leaves the user signed in.
                AlertDialog dialog = DialogUtils.setDialog(SettingActivity.this, DialogUtils.STYLE_TWO_BUTTON, "确定退出系统？", buts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                loginOutBack();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.setting_about_lay:
                intent.setClass(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_ver_lay:
              update();
                break;
        }
    }
    private void update() {
        Map<String, Object> param = new HashMap<String, Object>();
        // The numeric version code of the installed app is sent as "ver" so the server can answer
        // with the latest release.
        int ver = CommonUtils.getVersionCode(_context);
        param.put("ver", ver);
        NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/user/getversion", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                SysVersioinBean version = JsonUtils.getBeanFromJson(json, SysVersioinBean.class);
                 // A nonzero errCode is reported to the user as "already latest" rather than as an
                 // error.
                 if (version.getErrCode() == 0) {

                    int curCode = CommonUtils.getVersionCode(_context);
                    // Example: with 12 installed and vercode 13, the update dialog is shown; with
                    // vercode 12 or 11, or no data at all, only the toast appears.
                    if (version.getData() == null || curCode >= version.getData().getVercode()) {
                        ToastUtil.show(_context, "已是最新版本");
                        return;
                    }

                    final String whats_new = version.getData().getContent();
                    update_url = version.getData().getUrl();
                    String[] buts = {"更新", "取消"};
                    // The release notes become the dialog message, and update_url is stored before
                    // the dialog appears so the confirm button can read it.
                    updateDialog = DialogUtils.setDialog(_context, DialogUtils.STYLE_TWO_BUTTON, whats_new, buts, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    if (dialog == updateDialog) {
                                        updateUrl();
                                    }
                                    break;
                            }
                        }
                    });

                    // Non-cancellable: back and outside taps do not close it, so the user must
                    // pick Update or Cancel.
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                } else {
                    ToastUtil.show(_context, "已是最新版本");
                }
            }

            // Both failure callbacks are empty, so network or HTTP errors produce no message at
            // all.
            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }
   /**
    * Reply handler that compares version names as strings, so any difference, older or newer,
    * triggers the dialog. The button clicks go to onClick(DialogInterface, int).
    */
   public   void callBack(String result) {
       Map datas = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
       if (MapUtils.isNotEmpty(datas)) {
           Map data = MapUtils.getMap(datas, "info");
           String ver = MapUtils.getString(data, "edition");
           if (!ver.equals(CommonUtils.getVersionName(this))) {
               final String url = MapUtils.getString(data, "url");
               // Without a URL there is nothing to open, so no dialog is shown.
               if (url == null) return;
               final String whats_new = MapUtils.getString(data, "content");
               update_url = url;
               String[] buts = {"更新", "取消"};
               updateDialog = DialogUtils.setDialog(this, DialogUtils.STYLE_TWO_BUTTON, whats_new, buts, this);
               updateDialog.show();
           }
       }
   }
    //    获取验证码
    private void getVerifyCodeAction() {
        //非空验证
        if (InputRegularUtil.isMathce(this, setting_phone.getText().toString().trim(), 1)) {
            // The countdown runs 60 000 ms in 1 000 ms steps on the resend button of the SMS
            // dialog, so that dialog must be built first to set bind_btn_resend.
            mCountDownTime = new CountDownTime(bind_btn_resend, 60 * 1000, 1000);
            mCountDownTime.start();
            code = "";
            // Requests an SMS code for the displayed phone number; the reply comes back in
            // getVerifyCodeBack.
            RequestInterface.code(this, "getVerifyCodeBack", setting_phone.getText().toString().trim(), "forget_paw");
        }
    }

    public void getVerifyCodeBack(String result) {
        Map data = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(data)) {
            // The code is read as an int and turned into text, so a missing "info" value becomes
            // "0".
            code = MapUtils.getIntValue(data, "info", 0) + "";
        }
    }

    /**
     * 输验证码的dialog
     */
    private void showPhoneDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_phone_yzm, null);
        TextView phone_weihao = (TextView) view.findViewById(R.id.phone_weihao);
        phone_weihao.setText(setting_phone.getText().toString());
        final EditText editCodeEt = (EditText) view.findViewById(R.id.bind_ed_code);
        bind_btn_resend = (TextView) view.findViewById(R.id.bind_btn_resend);
        bind_btn_resend.setOnClickListener(this);
        String[] buts = {"确定", "取消"};
        dialog = DialogUtils.setDialog(1, view, buts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // -1 is the value of DialogInterface.BUTTON_POSITIVE.
                if (which == -1) {
                    Intent intent = new Intent();
                    if ("".equals(editCodeEt.getText().toString())) {
                        ToastUtil.show(SettingActivity.this, "请输入验证码");
                        try {
                            // Setting the dialog superclass's private mShowing flag to false makes
                            // the following dismiss() treat the dialog as already hidden, so it
                            // stays on screen and the user can correct the code.
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialog, false);
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    } else if (!(code).equals(editCodeEt.getText().toString())) {
                        ToastUtil.show(SettingActivity.this, "输入验证码不正确");
                        try {
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialog, false);
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            // Restoring mShowing to true lets dismiss() actually close the dialog
                            // before the next screen opens.
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialog, true);
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        if (type == 1) {
                            //跳到支付密码设置页面
                            intent.setClass(SettingActivity.this, ZfMmActivity.class);
                            startActivity(intent);
                        } else if (type == 2) {
                            //跳到修改密码设置页面
                            intent.setClass(SettingActivity.this, SettingPosswordActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    try {
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        field.set(dialog, true);
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        }, this);
        dialog.show();
    }

    //  清掉配置信息
    private void logout() {
        // Local files under the yjschool folder on external storage are removed together with the
        // app data.
        String path = Environment.getExternalStorageDirectory().toString().trim() + "/yjschool/";
        DataCleanManager.cleanApplicationData(this, path);
        // The stored user is replaced with an empty User, so no token remains for the next launch.
        systemConfig.setFirstEnterApp(false);
        systemConfig.setUserInfo(new User());

        clearActivity();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();

    }


    public void loginOutBack() {
        // The chat sign-out runs asynchronously with empty callbacks; logout() below runs at once
        // without waiting for it to succeed or fail.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        logout();
    }


    /**
     * The positive button acts only when the clicked dialog is updateDialog; the negative button
     * just closes whichever dialog was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch(which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (dialog == updateDialog) {
                    updateUrl();
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
    private void updateUrl() {
        // A blank URL is ignored, and any exception while parsing it or starting the viewer is
        // swallowed, for example when no app can handle the URI.
        if (StringUtils.isNotBlank(update_url)) {
            try {
                Uri uri = Uri.parse(update_url);
                Intent intentmain = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentmain);
            } catch (Exception ex) {
            }
        }
    }

}
