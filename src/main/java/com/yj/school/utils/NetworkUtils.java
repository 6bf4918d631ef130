/*
 * Classifies the active connection as a label string: none, Wi-Fi, or, for mobile networks, a
 * generation chosen from the telephony subtype. The checks run in order, so a disconnected network
 * is NONE whatever its type.
 */
package com.yj.school.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络类型
 */
public class NetworkUtils {

	/**
	 * Labels returned by getNetwork; callers compare against these exact strings.
	 */
	private static final String NETWORK_NONE = "NONE";
	private static final String NETWORK_WIFI = "WIFI";
	private static final String NETWORK_2G = "2G";
	private static final String NETWORK_3G = "3G";
	private static final String NETWORK_4G = "4G";
	private static final String NETWORK_5G = "5G";
	private static final String NETWORK_MOBILE = "MOBILE";

	/**
	 * 当前网络类型：NONE、WIFI、2G、3G、4G、5G，其他移动网络为 MOBILE
	 */
	@SuppressWarnings("deprecation")
	public static String getNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETWORK_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_WIFI;
		}
		// Any connected type other than Wi-Fi or mobile, such as Ethernet, is also reported as
		// MOBILE.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NETWORK_MOBILE;
		}
		// Subtypes map by radio technology: the GPRS, EDGE, CDMA and iDEN families give 2G; UMTS,
		// EV-DO, HSPA and eHRPD give 3G; LTE gives 4G; NR gives 5G. Any other or unknown subtype
		// falls to MOBILE.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NETWORK_2G;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return NETWORK_3G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return NETWORK_4G;
		case TelephonyManager.NETWORK_TYPE_NR:
			return NETWORK_5G;
		default:
			return NETWORK_MOBILE;
		}
	}
}
