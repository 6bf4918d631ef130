/*
 * Writes log messages under one shared tag; all of them are suppressed when mLogEnable is false.
 */
package com.yj.school.utils;

import android.util.Log;

public class LogUtils {
	private static String TAG = "LogUtil-Komatsu2";
	
	/**
	 * Changes the tag for every later call in the process, except e(tag, msg), which takes its own
	 * tag.
	 */
	public static void setTAG(String tag) {
		TAG = tag;
	}
	
	public static boolean mLogEnable = true;
	
	public static void i(String msg) {
		if (mLogEnable) {
			Log.i(TAG, msg);
		}
	}
	public static void v(String msg) {
		if (mLogEnable) {
			Log.v(TAG, msg);
		}
	}
	
	public static void d(String msg) {
		if (mLogEnable) {
			Log.d(TAG, msg);
		}
	}
	
	public static void e(String msg) {
		if (mLogEnable) {
			Log.d(TAG, msg);
		}
	}
	
	public static void e(String tag, String msg) {
		if (mLogEnable) {
			Log.d(tag, msg);
		}
	}
	
}
