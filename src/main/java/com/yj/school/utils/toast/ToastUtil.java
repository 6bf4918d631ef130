/*
 * Static shortcuts that set a gravity, a short duration and the message on the shared toast from
 * ToastFactory, then show it.
 */
package com.yj.school.utils.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 描述：吐司工具类
 */

public class ToastUtil {

    /**
     * 居上显示
     * @param msg
     * @param context
     */
    public static void t_top(String msg, Context context){
        ToastFactory.getInstance(context).setGravity(Gravity.TOP,0,0)
                .setDuration(Toast.LENGTH_SHORT)
                .setText(msg).show();
    }
    /**
     * 居中显示
     * @param msg
     * @param context
     */
    public static void t_center(String msg, Context context){
        ToastFactory.getInstance(context).setGravity(Gravity.CENTER,0,0)
                .setDuration(Toast.LENGTH_SHORT)
                .setText(msg).show();
    }

    /**
     * 居下显示
     * @param msg
     * @param context
     */
    public static void t_bottom(String msg, Context context){
        // No gravity is set here, so the toast keeps whatever gravity an earlier t_top or t_center
        // call left on the shared instance.
        ToastFactory.getInstance(context)
                .setDuration(Toast.LENGTH_SHORT)
                .setText(msg).show();
    }

}
