/*
 * Shows a message through toast.ToastUtil.t_bottom, passing the application context so no activity
 * is held. The resId overload resolves the string first.
 */
package com.yj.school.utils;

import android.content.Context;

/**
 * 吐司，显示在底部，由 utils.toast.ToastUtil 显示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        com.yj.school.utils.toast.ToastUtil.t_bottom(msg, context.getApplicationContext());
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
