/*
 * Callback contract that delivers the outcome of a permission request as four PermissionInfo
 * lists: granted, denied, rationale and always denied.
 */
package com.yj.school.utils.getpermissions.callback;

import com.yj.school.utils.getpermissions.PermissionInfo;

import java.util.List;

public interface PermissionOriginResultCallBack {
    void onResult(List<PermissionInfo> granted, List<PermissionInfo> denied, List<PermissionInfo> rationale, List<PermissionInfo> alwaysDenied);
}
