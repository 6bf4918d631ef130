package com.yj.school.utils.getpermissions;

/**
 * 一项权限，PermissionOriginResultCallBack 的列表元素类型
 */
public class PermissionInfo {
}
