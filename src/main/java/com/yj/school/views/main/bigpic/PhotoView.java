/*
 * An ImageView fixed to FIT_CENTER; with only a Context constructor it can be built in code but
 * not inflated from XML.
 */
package com.yj.school.views.main.bigpic;

import android.content.Context;
import android.widget.ImageView;

/**
 * 大图预览的一页，按比例完整显示图片
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
