/*
 * Converts px to dp, rounding half up; for example, 101px at density 2.0 gives 50.5 + 0.5, so 51.
 */
package com.yj.school.utils;

import android.content.Context;

/**
 * 像素转换
 */
public class PixelUtil {

	/**
	 * px 转 dp
	 */
	public static int px2dp(int px, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}
}
