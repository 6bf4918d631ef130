/*
 * Callback contract for permission requests, with separate notifications for specific grants, for
 * all grants, for denials and for when a rationale should be shown.
 */
package com.yj.school.utils.getpermissions.callback;

public interface PermissionResultCallBack {

    // 有指定的权限同意了
    void onPermissionGranted(String... permission);

    // 全部权限同意了
    void onPermissionGranted();

    // 有指定的权限被拒绝
    void onPermissionDenied(String... permission);

    // 显示请求权限的理由
    void onRationalShow(String... permission);
}
