/*
 * Wraps two system toasts, one for plain text and one for a custom view, and passes duration,
 * gravity and margin settings to both. The type field records whether setText or setView ran last,
 * and show and cancel act only on that toast. Each setter returns this so calls can be chained.
 */
package com.yj.school.utils.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 描述：使用系统方式 添加吐司
 */

public class SysToast implements IToast {
    private Toast mToast;//系统吐司
    private Toast mViewToast;//自定义view 的toast
    /**
     * setText sets this to 1 and setView sets it to 2; the value picks the toast that show and
     * cancel use.
     */
    private int type = 1;//1，文本，2，View

    public SysToast(Context context) {
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        mViewToast = new Toast(context);
    }

    @Override
    public IToast setDuration(long duration) {
        // The long is cast to int because Toast takes its LENGTH_SHORT or LENGTH_LONG constant as
        // an int.
        mToast.setDuration((int) duration);
        mViewToast.setDuration((int) duration);
        return this;
    }


    @Override
    public IToast setView(View view) {
        mViewToast.setView(view);
        type = 2;
        return this;
    }

    @Override
    public IToast setMargin(float horizontalMargin, float verticalMargin) {
        mToast.setMargin(horizontalMargin, verticalMargin);
        mViewToast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public IToast setText(String text) {
        mToast.setText(text);
        type = 1;
        return this;
    }

    @Override
    public void show() {
        if (type == 1) {
            mToast.show();
        } else {
            mViewToast.show();
        }
    }

    @Override
    public void cancel() {
        if (type == 1) {
            mToast.cancel();
        } else {
            mViewToast.cancel();
        }
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
        mViewToast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

}
