/*
 * Reads the screen height in pixels from the activity's display metrics.
 */
package com.yj.school.utils;

import android.app.Activity;

/**
 * 屏幕尺寸
 */
public class DensityUtil {

	/**
	 * 屏幕高度（像素）
	 */
	public static int getWindowHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
