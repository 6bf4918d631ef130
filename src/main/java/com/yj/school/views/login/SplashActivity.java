/*
 * Shows a full-screen splash and then picks the next screen through messages on one Handler, with
 * this activity as the handler's callback. Each onResume posts MSG_NEED_GUIDE one second later. A
 * first launch goes to GuideActivity; otherwise MSG_AUTO_LOGIN opens MainActivity when the stored
 * user has a non-blank token, and LoginActivity when not. callBack compares a server version with
 * the local one and may hold the flow behind an update dialog, whose cancel button resumes it with
 * MSG_AUTO_LOGIN.
 */
package com.yj.school.views.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.views.main.MainActivity;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class SplashActivity extends AppCompatActivity implements DialogInterface.OnClickListener, Handler.Callback {


    private GetSystemConfig systemConfig;
    private Handler mHandler;
    private double[] mLocation;
    private Dialog updateDialog;
    /**
     * Message codes for mHandler; handleMessage switches on these four values.
     */
    private static final int CHECK_VERSION = 100;
    private final int MSG_GET_LOCATION = 101;
    private final int MSG_AUTO_LOGIN = 102;
    private final int MSG_NEED_GUIDE = 103;
    /**
     * Download address taken from the version reply; it stays empty until callBack finds a
     * different version.
     */
    private String update_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        inSetData();
    }

    /**
     * @功能描述 :初始化参数
     */
    public void inSetData() {
        // The handler is built on the main thread with this activity as callback, so every message
        // arrives in handleMessage; it must exist before onResume posts to it.
        mHandler = new Handler(this);
        systemConfig = new GetSystemConfig(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Waits one second so the splash stays visible; because this runs on every resume, coming
        // back to the screen posts another check.
        mHandler.sendEmptyMessageDelayed(MSG_NEED_GUIDE, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button acts only for updateDialog and leaves it open; the negative button
        // closes the dialog and goes on to the login check.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (dialog == updateDialog) {
                    //下载最新的版本程序
                    updateUrl();
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                mHandler.obtainMessage(MSG_AUTO_LOGIN).sendToTarget();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CHECK_VERSION://检查版本号
                // Drops queued copies of this code before running the check once.
                mHandler.removeMessages(CHECK_VERSION);
                sysUpdate();
                break;

            case MSG_GET_LOCATION://获取定位
                mHandler.removeMessages(MSG_GET_LOCATION);
                break;

            case MSG_AUTO_LOGIN://自动登陆
                User user = systemConfig.getUserInfo();
                // Both a missing user and a user with a blank token go to LoginActivity.
                if (user != null && StringUtils.isNotBlank(user.getToken())) {//本地已有登录信息则跳转主页，否则跳转登陆页面
                    autoLogin();
                } else {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;

            case MSG_NEED_GUIDE://判断第一次启动APP
                boolean isfirst = systemConfig.getFirstEnterApp();
                if (isfirst) {//跳转到引导页面
                    // The flag is cleared before leaving, so the guide appears only on the first
                    // launch.
                    systemConfig.setFirstEnterApp(false);
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    mHandler.obtainMessage(MSG_AUTO_LOGIN).sendToTarget();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    /**
     * @功能描述 :跳转主页
     */
    private void autoLogin() {
        Intent intentmain = new Intent();
        intentmain.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intentmain);
        finish();
    }

    /**
     * @功能描述 :跳转到下载地址
     */
    private void updateUrl() {
        // A blank address shows a toast instead; an exception while parsing or starting the view
        // intent is caught, and nothing further happens.
        if (StringUtils.isNotBlank(update_url)) {
            try {
                Uri uri = Uri.parse(update_url);
                Intent intentmain = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentmain);
            } catch (Exception e) {
            }
        } else {
            ToastUtil.show(this, "升级地址错误，请联系客服");
        }

    }

    private void sysUpdate() {
    }

    /**
     * With a non-empty reply, a different "edition" and a non-null "qrcode", the update dialog is
     * shown and the method returns; every other outcome posts MSG_AUTO_LOGIN. For example, edition
     * "1.2" against a local "1.2" skips the dialog.
     */
    public void callBack(String result) {
        Map datas = (Map) ParseJosnUtil.getDataFromJson(result, SplashActivity.this, Map.class);
        if (MapUtils.isNotEmpty(datas)) {
            Map data = MapUtils.getMap(datas, "info");
            String ver = MapUtils.getString(data, "edition");
            String localVersion = CommonUtils.getVersionName(this);
            if (!ver.equals(localVersion)) {
                String url = MapUtils.getString(data, "qrcode");
                if (url != null) {
                    String whats_new = "";
                    update_url = url;
                    String[] buttons = new String[]{"更新", "取消"};
                    int type = 1;
                    updateDialog = DialogUtils.setDialog(this, type, whats_new, buttons, this);
                    // Back cannot dismiss the dialog, so the flow waits for one of its buttons.
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                    return;
                }
            }

            mHandler.obtainMessage(MSG_AUTO_LOGIN).sendToTarget();
        } else {
            mHandler.obtainMessage(MSG_AUTO_LOGIN).sendToTarget();
        }
    }



    /**
     * Posts MSG_NEED_GUIDE through mHandler, so the routing runs on the handler's thread whatever
     * thread runs this.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            mHandler.obtainMessage(MSG_NEED_GUIDE).sendToTarget();
        }
    }
}
