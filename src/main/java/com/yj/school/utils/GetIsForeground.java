/*
 * Checks off the main thread whether this app's process is in the foreground, then reports the
 * answer to the callback on the main thread. It is started through AsyncTask's execute, and any
 * parameters passed are ignored.
 */
package com.yj.school.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 *
 * 判断app是否处于前台
 * 
 */
public class GetIsForeground extends AsyncTask{
	private Context context;
	private OnGetIsForeground mOnGetIsForeground;

	public GetIsForeground(Context context, OnGetIsForeground onGetIsForeground) {
		this.context = context;
		mOnGetIsForeground = onGetIsForeground;
	}

	@Override
	protected void onPostExecute(Object aBoolean) {
		super.onPostExecute(aBoolean);
		if (aBoolean != null) {
			mOnGetIsForeground.isForegroun((Boolean) aBoolean);
		}
	}

	@Override
	protected Boolean doInBackground(Object[] params) {
		// 获取正在运行的进程
		ActivityManager activityManager = (ActivityManager) (context
				.getSystemService(Context.ACTIVITY_SERVICE));
		String packageName = context.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

		if (appProcesses == null)
			return false;
		// Returns true only for a process whose name equals the package name and whose importance
		// is IMPORTANCE_FOREGROUND; a null list, no match, or a process in another state gives
		// false.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 *  前台状态回调
	 */
	public interface OnGetIsForeground {
		void isForegroun(boolean isforegroun);
	}
}
