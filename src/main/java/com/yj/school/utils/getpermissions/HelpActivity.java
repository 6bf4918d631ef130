/*
 * Helper activity that performs the actual permission requests and relays the results to the
 * PermissionUtil singleton. It reads regular and special permission names from intent extras,
 * opens system settings screens for special ones that are not yet allowed, and requests the
 * regular ones with request code 42. When the system answers, the states of the special
 * permissions are read directly and appended after the regular results. The merged arrays then go
 * to PermissionUtil.onRequestPermissionResult, and the activity finishes. The fields keep the last
 * arrays across onNewIntent calls.
 */
package com.yj.school.utils.getpermissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.yj.school.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请辅助界面
 */

public class HelpActivity extends Activity {
    /**
     * 常规权限申请
     */
    public static final String PERMISSION = "permissions";
    /**
     * 常规权限回调编码
     */
    public static final int PERMISSION_REQUEST_CODE = 42;
    /**
     * 特殊权限
     */
    public static final String SPECIALPERMISSION = "specialpermission";

    /**
     * 特殊权限申请编码 -调节系统settings
     */
    private static final int PERMISSION_WRITE_SETTINGS_CODE = 0;

    /**
     * 特殊权限申请编码 -浮窗提示
     */
    private static final int PERMISSION_SYSTEM_ALERT_WINDOW_CODE = 1;
    /**
     * These default to empty arrays, so the length checks pass when an extra is missing;
     * getStringArrayExtra may still store null, which is why the null checks follow later.
     */
    private String[] permissions = new String[0];
    private String[] specialPermission = new String[0];
    /**
     * Holds the merged regular-plus-special names built in onRequestPermissionsResult.
     */
    private String[] grantPermissions = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start reads the intent; after recreation from saved state the request is
        // not repeated, which avoids a second system dialog.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent sent to a running instance reuses the fields, so an extra missing from it
        // keeps the previous value.
        handleIntent(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void handleIntent(Intent intent) {

        if (intent == null)
            return;
        if (intent.hasExtra(PERMISSION)) {
            permissions = intent.getStringArrayExtra(PERMISSION);
        }

        if (intent.hasExtra(SPECIALPERMISSION)) {
            specialPermission = intent.getStringArrayExtra(SPECIALPERMISSION);
        }

        // Special permissions go first, so their settings screens are started before the runtime
        // dialog is requested.
        if (specialPermission != null && specialPermission.length > 0) {
            requestSpecialPermissions(specialPermission);
        }

        if (permissions != null && permissions.length > 0) {
            // The system's answer arrives in onRequestPermissionsResult with this code.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
        return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // count is the number of special permissions, and zero when there are none.
        List<String> allpermission = new ArrayList<String>();
        int count = 0;
        if (specialPermission != null && specialPermission.length > 0) {
            count = specialPermission.length;

        } else {
            count = 0;
        }
        if (specialPermission != null && specialPermission.length > 0) {
            // Regular results fill the front and special ones follow at offset permissions.length.
            // For example, permissions {CAMERA} with special {WRITE_SETTINGS} gives names {CAMERA,
            // WRITE_SETTINGS} and results {camera result, canWrite result}.
            int[] allgrantResults = new int[permissions.length + count];
            List<String> list = Arrays.asList(permissions);
            allpermission.addAll(list);

            for (int i = 0; i < permissions.length; i++) {
                allgrantResults[i] = grantResults[i];
            }

            for (int i = 0; i < specialPermission.length; i++) {
                allpermission.add(specialPermission[i]);
                // A special permission other than these two keeps the array default of 0, which is
                // PERMISSION_GRANTED.
                if (specialPermission[i].equals(android.Manifest.permission.WRITE_SETTINGS)) {
                    //判断版本是否是6.0以上
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        // Special states are read from Settings at this moment, because the
                        // settings screens report back through the empty onActivityResult rather
                        // than through this callback.
                        if (Settings.System.canWrite(this)) {
                            allgrantResults[permissions.length + i] = PackageManager.PERMISSION_GRANTED;
                        } else {
                            allgrantResults[permissions.length + i] = PackageManager.PERMISSION_DENIED;
                        }
                    } else {
                        // Before Android 6.0 this permission needs no user action, so it counts as
                        // granted.
                        allgrantResults[permissions.length + i] = PackageManager.PERMISSION_GRANTED;
                    }
                } else if (specialPermission[i].equals(android.Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                    //判断版本是否是6.0以上
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(this)) {
                            allgrantResults[permissions.length + i] = PackageManager.PERMISSION_GRANTED;
                        } else {
                            allgrantResults[permissions.length + i] = PackageManager.PERMISSION_DENIED;
                        }
                    } else {
                        allgrantResults[permissions.length + i] = PackageManager.PERMISSION_GRANTED;
                    }
                }
            }


            grantPermissions = new String[allpermission.size()];
            allpermission.toArray(grantPermissions);


            // Calling finish here ends the helper once the merged result has been handed on.
            PermissionUtil.getInstance().onRequestPermissionResult(requestCode, grantPermissions, allgrantResults);
            finish();

        } else {
            // With no special permissions, the system's arrays are passed on unchanged.
            PermissionUtil.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
            finish();
        }

    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    /**
     * Settings.ACTION_MANAGE_WRITE_SETTINGS 才需要申请权限
     * 除此之外的WRITE_SETTINGS权限直接授予
     */
    private void requestSpecialPermissions(String[] mPermissionListSpecial) {
        Log.e("Permission", "My Phone is : " + Build.MANUFACTURER);
        if (mPermissionListSpecial.length > 0) {
            for (int i = 0; i < mPermissionListSpecial.length; i++) {
                // The screen opens only on Android 6.0 or later and only while the app cannot yet
                // write settings; otherwise nothing happens for this entry.
                if (mPermissionListSpecial[i].equals(Manifest.permission.WRITE_SETTINGS)) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(this)) {
                            // Xiaomi and Meizu devices also get a toast telling the user what to
                            // enable; other makers go straight to the screen.
                            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                                ToastUtil.show(this, "请打开[修改系统设置]权限,否则将影响程序正常运行");
                            } else if ("Meizu".equals(Build.MANUFACTURER)) {
                                ToastUtil.show(this, "请打开[修改系统设置]权限,否则将影响程序正常运行");
                            }
                            //启动页面
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                            // The package: URI opens the settings page for this app, and codes 0
                            // and 1 tell the two screens apart.
                            startActivityForResult(intent, PERMISSION_WRITE_SETTINGS_CODE);
                        }
                    }
                }


                // This check is separate rather than an else-if, so a list holding both
                // permissions starts both screens in turn.
                if (mPermissionListSpecial[i].equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(this)) {
                            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                                ToastUtil.show(this, "请打开[通知栏消息]以及[悬浮窗]权限,否则将无法接收推送消息");
                            } else if ("Meizu".equals(Build.MANUFACTURER)) {
                                ToastUtil.show(this, "请打开[通知栏消息]以及[悬浮窗]权限,否则将无法接收推送消息");
                            }
                            //启动页面
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, PERMISSION_SYSTEM_ALERT_WINDOW_CODE);
                        }
                    }
                }
            }
        }
    }
}
