/*
 * Adds no behavior of its own; changes to how toasts are shown belong in the class it forwards to.
 */
package com.yj.school.stick.util;

import android.content.Context;

/**
 * 吐司，交给 com.yj.school.utils.ToastUtil 显示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        com.yj.school.utils.ToastUtil.show(context, msg);
    }
}
