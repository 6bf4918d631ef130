/*
 * Static Android helpers for connectivity, the storage root, the package version, a device-derived
 * UUID, hiding the soft keyboard and sizing a ListView to its rows. Each method is independent and
 * keeps no state between calls.
 */
package com.yj.school.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.UUID;

/**
 * 常用工具类
 */
public class CommonUtils {

	/**
	 * 网络是否连接
	 */
	public static boolean isNetConn(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network; that and a network not
		// yet connected both count as offline.
		return info != null && info.isConnected();
	}

	/**
	 * SD卡根目录，SD卡不可用时返回数据目录
	 */
	public static String getSDCardRootPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		// Falls back to the internal data directory whenever external storage isn't mounted, so
		// callers always get a path.
		return Environment.getDataDirectory().getAbsolutePath();
	}

	/**
	 * 版本名称
	 */
	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the lookup of the app's own package fails, this returns "" here and 0 in
			// getVersionCode instead of throwing.
			return "";
		}
	}

	/**
	 * 版本号
	 */
	@SuppressWarnings("deprecation")
	public static int getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 设备唯一标识，由 ANDROID_ID 生成，同一设备每次相同
	 */
	public static String getMyUUID(Activity activity) {
		String androidId = Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// String.valueOf turns a null ANDROID_ID into "null". nameUUIDFromBytes hashes the bytes
		// with MD5 into a type 3 UUID, so the same id always gives the same UUID. getBytes uses
		// the platform default charset.
		return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hintKbTwo(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		// Does nothing when no view has focus, because the window token comes from the focused
		// view.
		if (imm != null && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 按所有行的高度设置 ListView 的高度（ListView 放在 ScrollView 中时使用）
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Height is the rows plus count-1 dividers plus vertical padding. For example, 3 rows of
		// 50px, a 2px divider and 8px padding on each side give 150 + 4 + 16 = 170.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1)
				+ listView.getPaddingTop() + listView.getPaddingBottom();
		listView.setLayoutParams(params);
	}
}
