/*
 * Shows a toast-like message by adding a view straight to the WindowManager and removing it after
 * a delay on the main thread. show adds the view, or re-lays it out if it is already attached, and
 * posts the shared hide Runnable. cancel removes both the pending Runnable and the view. The
 * setters only change the stored view, duration and layout params, which take effect on the next
 * show.
 */
package com.yj.school.utils.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.school.R;

/**
 * 描述：通知权限关闭时，通过 WindowManager 添加悬浮视图显示吐司
 * (TYPE_APPLICATION_OVERLAY from Android 8 on, which needs the overlay permission)
 */
public class CustomToast implements IToast {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private View mView;
    private TextView mTextView;
    /**
     * Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1; show maps them to milliseconds.
     */
    private long mDuration = Toast.LENGTH_SHORT;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    public CustomToast(Context context) {
        // The application context's WindowManager is used so the added window is not tied to the
        // calling activity.
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Inflated without a parent; its window layout comes from mParams when it is added.
        mView = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null);
        mTextView = (TextView) mView.findViewById(R.id.custom_toast_tv);

        mParams = new WindowManager.LayoutParams();
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.windowAnimations = android.R.style.Animation_Toast;
        // The window neither takes focus nor receives touches, so input passes through to whatever
        // lies below it.
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        mParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Pixels above the bottom edge, given BOTTOM gravity.
        mParams.y = 200;
    }

    /**
     * Toast.LENGTH_SHORT (2 s) or Toast.LENGTH_LONG (3.5 s); any other value is milliseconds.
     */
    @Override
    public IToast setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    @Override
    public IToast setView(View view) {
        // The current view is removed first, because once it is replaced it could no longer be
        // taken off the window.
        cancel();
        mView = view;
        return this;
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        mParams.gravity = gravity;
        mParams.x = xOffset;
        mParams.y = yOffset;
        return this;
    }

    @Override
    public IToast setMargin(float horizontalMargin, float verticalMargin) {
        mParams.horizontalMargin = horizontalMargin;
        mParams.verticalMargin = verticalMargin;
        return this;
    }

    /**
     * Sets the text of the default view; a view given through setView is not changed.
     */
    @Override
    public IToast setText(String text) {
        mTextView.setText(text);
        return this;
    }

    @Override
    public void show() {
        // Dropping the pending hide makes a repeated show restart the full duration.
        mHandler.removeCallbacks(mHideRunnable);
        if (mView.getParent() == null) {
            mWindowManager.addView(mView, mParams);
        } else {
            // An already attached view is re-laid out so that changed gravity, offsets or margins
            // apply.
            mWindowManager.updateViewLayout(mView, mParams);
        }
        long time = mDuration;
        // For example, 0 gives 2000 ms, 1 gives 3500 ms and 5000 stays 5000 ms.
        if (mDuration == Toast.LENGTH_SHORT) {
            time = 2000;
        } else if (mDuration == Toast.LENGTH_LONG) {
            time = 3500;
        }
        mHandler.postDelayed(mHideRunnable, time);
    }

    @Override
    public void cancel() {
        mHandler.removeCallbacks(mHideRunnable);
        // A view that is not attached is left alone, so cancel may be called before any show.
        if (mView.getParent() != null) {
            mWindowManager.removeView(mView);
        }
    }
}
