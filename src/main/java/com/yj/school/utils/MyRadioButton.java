/*
 * A RadioButton that can paint a filled red circle as a badge near its top icon. onSizeChanged
 * works out the circle's radius and center from the view size and the top compound drawable.
 * onDraw paints the circle only while the badge flag is set, and showBadge or hideBadge flip that
 * flag and ask for a redraw. When touch clearing is switched on, a press on the button hides the
 * badge.
 */
package com.yj.school.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioButton;

/**
 * 带小红点的条目
 */
public class MyRadioButton extends RadioButton {
    private Paint mPaint;
    /**
     * Badge center and radius are set in onSizeChanged and read by onDraw; they stay zero until
     * the view is first laid out.
     */
    private float centerX;
    private float centerY;
    private float radius;
    private boolean showBadge;
    /**
     * Off by default; when on, each press clears the badge.
     */
    private boolean mAccpectTouchEvent = false;

    public MyRadioButton(Context context) {
        super(context);
        initPaint();
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#FF4136"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void showBadge() {
        showBadge = true;
        invalidate();
    }

    public void hideBadge() {
        showBadge = false;
        invalidate();
    }

    public void setAccpectTouchEvent(boolean accpect) {
        mAccpectTouchEvent = accpect;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mAccpectTouchEvent) {
            // Only ACTION_DOWN clears the badge, and the event still goes on to super, so the
            // button keeps its normal check behaviour.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideBadge();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable[] drawables = getCompoundDrawables();
        if (h > w) {
            // The radius is a tenth of the shorter side, using integer division: 105x200 gives 10.
            radius = w / 10;
        } else {
            radius = h / 10;
        }
        // drawables[1] is the top drawable. The badge sits one radius above its top edge and 0.4 radius
        // past its right edge: 100x120 with a 48x48 icon gives radius 10 and center (78, 26).
        if (drawables[1] != null) {
            centerX = w / 2 + drawables[1].getIntrinsicWidth() / 2
                    - radius * (-0.4f);
            centerY = h / 2 - drawables[1].getIntrinsicHeight() / 2 - radius;
        } else {
            // Without a top icon the badge goes toward the upper right: 100x120 gives center (55,
            // 50).
            centerX = (w / 4 * 3) - 20;
            centerY = h / 4 + 20;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBadge) {
            canvas.drawCircle(centerX, centerY, radius, mPaint);
        }
    }

}
