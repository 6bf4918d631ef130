/*
 * Requests runtime permissions through a helper activity. request checks each permission and calls
 * back at once if all are held; otherwise it stores the callback and starts HelpActivity with
 * normal and special lists. HelpActivity passes the system result to onRequestPermissionResult,
 * which splits granted from denied and reports to the stored callback. Only one callback can be
 * pending on the shared instance, so a second request before the result replaces the first.
 */
package com.yj.school.utils.getpermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.yj.school.utils.getpermissions.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：已全部授予时直接回调，否则打开 HelpActivity 申请，结果由 HelpActivity 交回 onRequestPermissionResult
 */
public class PermissionUtil {

    private static PermissionUtil instance;

    /**
     * The pending callback between request and result; it is set only when HelpActivity is
     * started.
     */
    private PermissionResultCallBack mCallBack;

    private PermissionUtil() {
    }

    public static synchronized PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    /**
     * 申请权限。WRITE_SETTINGS 和 SYSTEM_ALERT_WINDOW 为特殊权限，由 HelpActivity 打开设置界面
     */
    public void request(Activity activity, String[] permissions, PermissionResultCallBack callBack) {
        // normal gets every non-special permission, granted or not, while special gets only the
        // special ones still missing.
        List<String> normal = new ArrayList<String>();
        List<String> special = new ArrayList<String>();
        boolean allGranted = true;
        for (String permission : permissions) {
            if (isSpecial(permission)) {
                if (!isSpecialGranted(activity, permission)) {
                    special.add(permission);
                    allGranted = false;
                }
            } else {
                normal.add(permission);
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
        }
        // Also true for an empty array; the callback then runs synchronously and nothing is
        // stored.
        if (allGranted) {
            callBack.onPermissionGranted();
            return;
        }
        mCallBack = callBack;
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra(HelpActivity.PERMISSION, normal.toArray(new String[normal.size()]));
        intent.putExtra(HelpActivity.SPECIALPERMISSION, special.toArray(new String[special.size()]));
        activity.startActivity(intent);
    }

    /**
     * HelpActivity 收到的申请结果
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallBack callBack = mCallBack;
        // Cleared before any check, so each stored callback receives at most one result, and a
        // mismatched request code still discards it.
        mCallBack = null;
        if (callBack == null || requestCode != HelpActivity.PERMISSION_REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        // Pairs results by index up to the shorter array; if both are empty, nothing is denied and
        // onPermissionGranted() fires.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callBack.onPermissionGranted();
            return;
        }
        // A mixed outcome reports the granted subset first, then the denied list. For example,
        // CAMERA granted and LOCATION denied gives onPermissionGranted([CAMERA]) and then
        // onPermissionDenied([LOCATION]).
        if (!granted.isEmpty()) {
            callBack.onPermissionGranted(granted.toArray(new String[granted.size()]));
        }
        callBack.onPermissionDenied(denied.toArray(new String[denied.size()]));
    }

    private boolean isSpecial(String permission) {
        return Manifest.permission.WRITE_SETTINGS.equals(permission)
                || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }

    private boolean isSpecialGranted(Activity activity, String permission) {
        // Before API 23 these special permissions count as granted; from API 23 on, Settings
        // reports their state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(activity);
        }
        return Settings.canDrawOverlays(activity);
    }
}
