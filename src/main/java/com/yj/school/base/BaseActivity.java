/*
 * Base page that records every open page in a static list, gives subclasses a context and a
 * GetSystemConfig, and manages one lazy progress dialog. onCreate adds the page to the list and
 * onDestroy removes it, which lets clearActivity finish every open page at once.
 */
package com.yj.school.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.yj.school.utils.GetSystemConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Every BaseActivity still open, in the order they were created; clearActivity finishes them.
     */
    private static List<Activity> activityList = new ArrayList<Activity>();

    public Context _context;

    /**
     * A new GetSystemConfig is created for each page in onCreate.
     */
    protected GetSystemConfig systemConfig;

    /**
     * Created on the first showWaiting and reused after that; each page has its own dialog.
     */
    private ProgressDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = this;
        systemConfig = new GetSystemConfig(this);
        // Must follow super.onCreate. Each page must also reach onDestroy, or it stays in the
        // static list.
        activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        // Removing before super.onDestroy keeps clearActivity from reaching a page that is already
        // being destroyed.
        activityList.remove(this);
        super.onDestroy();
    }

    /**
     * 关闭所有已打开的页面
     */
    public static void clearActivity() {
        // Works on a copy and clears the list first, so removals from onDestroy never change the
        // list being looped over.
        List<Activity> list = new ArrayList<Activity>(activityList);
        activityList.clear();
        for (Activity activity : list) {
            activity.finish();
        }
    }

    /**
     * 显示等待框，SpringHttpsPostTask 请求前调用
     */
    public void showWaiting() {
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(this);
            waitingDialog.setMessage("正在加载...");
            waitingDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check makes repeat calls harmless while the dialog is already up.
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    /**
     * 关闭等待框，SpringHttpsPostTask 请求结束后调用
     */
    public void closeWaiting() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }
}
