/*
 * A ViewPager that adds no behaviour; its two constructors let it be built in code or inflated
 * from XML.
 */
package com.yj.school.views.main.bigpic;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 大图预览用的 ViewPager
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
