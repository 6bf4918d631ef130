/*
 * Converts coordinates between WGS-84 and GCJ-02 with a polynomial offset. wgsToGcj computes an
 * offset in metres from transformLat and transformLon around (105, 35), converts it to degrees and
 * adds it. amapToGps reuses that forward step to reflect back, and points outside a rough China
 * bounding box pass through unchanged. convertToTime separately formats epoch milliseconds.
 */
package com.yj.school.utils.map;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 高德坐标（GCJ-02）与 GPS 坐标（WGS-84）互转，定位时间格式化
 */
public class AMapUtil {

	/**
	 * A and EE enter the formulas as the ellipsoid's semi-major axis in metres and its squared
	 * eccentricity.
	 */
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	/**
	 * GPS 坐标转高德坐标
	 */
	public static LatLng gpsToAmap(Context context, double lat, double lon) {
		double[] gcj = wgsToGcj(lat, lon);
		return new LatLng(gcj[0], gcj[1]);
	}

	/**
	 * 高德坐标转 GPS 坐标，结果的键为 "lat" 和 "lon"
	 */
	public static Map<String, Double> amapToGps(double lat, double lon) {
		double[] gcj = wgsToGcj(lat, lon);
		Map<String, Double> map = new HashMap<String, Double>();
		// Reflection inverse: result = 2*input - forward(input). For example, if the forward
		// offset adds 0.002 to lat here, lat - 0.002 comes back.
		map.put("lat", lat * 2 - gcj[0]);
		map.put("lon", lon * 2 - gcj[1]);
		return map;
	}

	/**
	 * 毫秒时间转为 yyyy-MM-dd HH:mm:ss
	 */
	public static String convertToTime(long time) {
		// A new formatter is made per call because SimpleDateFormat instances aren't thread-safe;
		// the device's default time zone applies.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return df.format(new Date(time));
	}

	private static double[] wgsToGcj(double lat, double lon) {
		if (outOfChina(lat, lon)) {
			return new double[]{lat, lon};
		}
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * Math.PI;
		double magic = Math.sin(radLat);
		magic = 1 - EE * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Metres to degrees: dLat divides by the meridian radius A(1-EE)/(1-EE sin^2)^1.5, and
		// dLon by the parallel radius A/sqrt(magic)*cos(lat).
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new double[]{lat + dLat, lon + dLon};
	}

	private static boolean outOfChina(double lat, double lon) {
		return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
				+ 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y
				+ 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
