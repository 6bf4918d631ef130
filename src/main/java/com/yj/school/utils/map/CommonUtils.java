/*
 * Location-related checks: isNetConn delegates to the main utils CommonUtils. gPSIsOPen is true
 * when either the GPS or the network location provider is enabled, and false without a location
 * service.
 */
package com.yj.school.utils.map;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位用的网络与 GPS 状态判断
 */
public class CommonUtils {

	/**
	 * 网络是否连接
	 */
	public static boolean isNetConn(Context context) {
		return com.yj.school.utils.CommonUtils.isNetConn(context);
	}

	/**
	 * GPS 或网络定位是否打开
	 */
	public static boolean gPSIsOPen(Context context) {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return false;
		}
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
}
