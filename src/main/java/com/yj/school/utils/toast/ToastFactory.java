/*
 * Picks the toast implementation once per process. If notifications are enabled for the app it
 * wraps system toasts, otherwise it uses CustomToast. getInstance hands all callers that same
 * shared IToast.
 */
package com.yj.school.utils.toast;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class ToastFactory {

    private IToast mIToast;

    private static volatile ToastFactory toastFactory;

    public ToastFactory(Context context) {
        if (isNotificationEnabled(context)) {
            mIToast = new SysToast(context);
        } else {
            mIToast = new CustomToast(context);
        }
    }


    /**
     * Double-checked locking on the volatile field builds the factory only once. The context from
     * the first call decides the implementation, and later contexts are ignored.
     */
    public static IToast getInstance(Context context) {
        if (toastFactory == null) {
            synchronized (ToastFactory.class) {
                if (toastFactory == null) {
                    toastFactory = new ToastFactory(context);
                }
            }
        }
        return toastFactory.mIToast;
    }

    /**
     * 判断通知权限是否打开
     *
     * @param context 上下文
     * @return 打开true 否则false
     */
    private static boolean isNotificationEnabled(Context context) {
        // Starts true, so if the compat lookup throws, the system toast is chosen.
        boolean isOpened = true;
        try {
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            isOpened = notification.areNotificationsEnabled();
        } catch (Exception e) {

        }

        return isOpened;
    }





}
