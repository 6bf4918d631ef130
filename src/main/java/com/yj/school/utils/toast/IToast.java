package com.yj.school.utils.toast;

import android.view.View;

/**
 * Setters return the same instance so calls can be chained before show(), as ToastUtil does.
 */
public interface IToast {

    /**
     * 设置吐司的显示时长
     * @param duration
     * @return
     */
    public IToast setDuration(long duration);


    /**
     * 设置自定义吐司的布局文件
     * @param view 吐司布局
     * @return
     */
    public IToast setView(View view);

    /**
     * 设置吐司在屏幕中的位置
     * @param gravity 位置
     * @param xOffset  水平方向的偏移
     * @param yOffset  垂直方向的偏移
     * @return
     */
    public IToast setGravity(int gravity, int xOffset, int yOffset);

    /**
     * 设置吐司的间距
     * @param horizontalMargin 水平方向间距
     * @param verticalMargin  垂直方向间距
     * @return
     */
    public IToast setMargin(float horizontalMargin, float verticalMargin);

    /**
     * 设置吐司的文本
     * @param text
     * @return
     */
    public IToast setText(String text);
    /**
     * 展示吐司
     */
    public void show();

    /**
     * 取消吐司
     */
    public void cancel();
}
