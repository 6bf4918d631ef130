/*
 * Clips the image view's drawing to a rounded rectangle of its current size before the normal
 * image drawing runs.
 */
package com.yj.school.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class CustomRoundAngleImageView extends ImageView {

    private Path path = new Path();
    private RectF rect = new RectF();
    private float radius;

    public CustomRoundAngleImageView(Context context) {
        super(context);
        // This is 6 dp in pixels: at a density of 2.0 the corner radius is 12 px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image is drawn without rounded corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
