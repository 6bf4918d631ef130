/*
 * Gets a device position from an AMap location client and reports it to a Handler as a JSON string
 * inside a copy of a caller's Message. Each constructor creates the client with this object as
 * listener, but only the (Message, Activity) one starts locating at once. startMapLocation picks a
 * start path from the network and GPS checks and posts this Runnable so run stops the client after
 * 40 seconds. Every callback lands in updateWithL, which records the fix in loc and, when a
 * Message was given, stops the client and sends a success or failure payload.
 */
package com.yj.school.utils.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yj.school.R;
import com.yj.school.utils.JsonUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class LocationForPositionAmap implements AMapLocationListener, Runnable {

	private static String logTag = LocationForPositionAmap.class
			.getSimpleName();
	private Message msg;
	private Activity activity;
	private Context context;
	private AMapLocation loc;
	// 定位失败时返回的提示信息
	String tempLocation = "";
	/**
	 * A Handler built with no arguments binds to the constructing thread's Looper, so this object
	 * must be created on a thread that has one, such as the main thread.
	 */
	private Handler handler = new Handler();

	private int baiduCode = -1;

	// 高德定位客户端
	private AMapLocationClient mLocationClient = null;
	private AMapLocationClientOption mLocationOption = null;

	/**
	 * With no Message, updateWithL only records fixes in loc and sends nothing.
	 */
	public LocationForPositionAmap(Context context, int baiduCode) {
		this.baiduCode = baiduCode;
		this.context = context;
		getLocationManagerProxy();
	}

	public LocationForPositionAmap(Message msg, Activity activity) {
		this.msg = msg;
		this.activity = activity;
		this.context = activity;
		getLocationManagerProxy();
		// 开始定位
		startLocation();
	}

	public LocationForPositionAmap(Message msg, Context context) {
		this.msg = msg;
		this.context = context;
		getLocationManagerProxy();
	}

	/**
	 * 开始定位，40秒后自动停止
	 */
	public void startMapLocation() {

		// stopMapLocation nulls the client, so it is rebuilt here before any restart.
		if (mLocationClient == null) {
			getLocationManagerProxy();
		}

		// On this network path only the 40 second stop applies, and no failure payload is posted
		// if no fix arrives.
		if (CommonUtils.isNetConn(context)) {
			startLocation();
		} else if (CommonUtils.gPSIsOPen(context)) {
			startLocation();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// loc is still null after 30 seconds, so this call sends the failure payload.
					if (loc == null) {
						updateWithL(loc);
					}
				}
			}, 30000);
		} else {
			// With neither check passing, locating is not started: a null loc sends failure at
			// once, and an earlier fix is cleared rather than reported.
			if (loc == null) {
				updateWithL(loc);
			} else {
				loc = null;
			}
		}
		// Posted on every path, so a stop queued by an earlier call can end a later run before its
		// own 40 seconds.
		handler.postDelayed(this, 40000);
	}

	/**
	 * 初始化定位 获取实例
	 */
	private AMapLocationClient getLocationManagerProxy() {
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(context);
			mLocationClient.setLocationListener(this);
		}
		return mLocationClient;
	}

	/**
	 * 停止定位
	 */
	private void stopMapLocation() {
		if (null != mLocationClient) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		updateWithL(location);
	}

	@SuppressWarnings("unchecked")
	private void updateWithL(AMapLocation location) {
		// Stored before the Message check so the delayed checks in startMapLocation see the fix
		// even for the Context-only constructor.
		loc = location;
		if (msg == null) {
			return;
		}
		if (loc != null) {
			// 关闭定位
			stopMapLocation();
			int lacationCode = location.getErrorCode();
			String errors;
			// Code 0 gives empty error text, 1 to 12 map to their own string resources, and any
			// other value falls to cuowuma_13.
			switch (lacationCode) {
			case 0:
				errors = "";
				break;
			case 1:
				errors = context.getString(R.string.cuowuma_1);
				break;
			case 2:
				errors = context.getString(R.string.cuowuma_2);
				break;
			case 3:
				errors = context.getString(R.string.cuowuma_3);
				break;
			case 4:
				errors = context.getString(R.string.cuowuma_4);
				break;
			case 5:
				errors = context.getString(R.string.cuowuma_5);
				break;
			case 6:
				errors = context.getString(R.string.cuowuma_6);
				break;
			case 7:
				errors = context.getString(R.string.cuowuma_7);
				break;
			case 8:
				errors = context.getString(R.string.cuowuma_8);
				break;
			case 9:
				errors = context.getString(R.string.cuowuma_9);
				break;
			case 10:
				errors = context.getString(R.string.cuowuma_10);
				break;
			case 11:
				errors = context.getString(R.string.cuowuma_11);
				break;
			case 12:
				errors = context.getString(R.string.cuowuma_12);
				break;
			default:
				errors = context.getString(R.string.cuowuma_13);
			}
			// 高德坐标转为GPS坐标
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			Map<String, Double> gps_map = AMapUtil.amapToGps(latitude,
					longitude);
			double gps_latitude = MapUtils.getDoubleValue(gps_map, "lat", 0.0);
			double gps_longitude = MapUtils.getDoubleValue(gps_map, "lon", 0.0);
			// Longitude is rounded to 6 places and latitude to 7, then parsed back to Double, so
			// the JSON holds rounded numbers; 116.39741286 becomes 116.397413.
			DecimalFormat dfs = new DecimalFormat("0.000000");
			String jingdu = dfs.format(gps_longitude);// 经度
			DecimalFormat dfsla = new DecimalFormat("0.0000000");
			String weidu = dfsla.format(gps_latitude);// 纬度
			String addr = location.getAddress();
			long date = location.getTime();
			String gpstime = AMapUtil.convertToTime(date);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("lat", Double.valueOf(weidu));
			map.put("lon", Double.valueOf(jingdu));
			map.put("addr", addr + "附近");
			map.put("province", "" + location.getProvince());
			map.put("city", "" + location.getCity());
			map.put("district", "" + location.getDistrict());
			map.put("gpstime", gpstime);
			map.put("code", lacationCode);
			map.put("errors", errors);
			// arg1 is 1 for any non-null fix, including one with a non-zero code, so receivers
			// must also read code and errors.
			msg.arg1 = 1;
			msg.obj = JsonUtils.toJson(map);
			// Message.obtain copies target, what, args and obj into a new Message, so msg itself
			// is never sent and stays usable as a template for the next report.
			Message.obtain(msg).sendToTarget();
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("lat", "");
			map.put("lon", "");
			map.put("addr", "");
			map.put("gpstime", "");
			// Here code is the string "-1" and lat and lon are empty strings, unlike the numbers
			// in the success payload.
			map.put("code", "-1");
			map.put("errors", tempLocation);
			msg.arg1 = 0;
			msg.obj = JsonUtils.toJson(map);
			Message.obtain(msg).sendToTarget();
		}

	}

	/**
	 * 提示打开网络设置
	 */
	private void setNetworkMethod(final Context context, String Title,
			String msg, final Message message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(Title).setCancelable(false).setMessage(msg);
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (Build.VERSION.SDK_INT > 10) {
					Intent settings = new Intent("android.settings.SETTINGS");
					context.startActivity(settings);
				} else {
					Intent intent = new Intent();
					ComponentName component = new ComponentName(
							"com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
					context.startActivity(intent);
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Cancel sends the passed Message itself, not a copy, with arg1 0.
				message.arg1 = 0;
				message.sendToTarget();
			}
		}).create().show();
	}

	// 超时后停止定位
	@Override
	public void run() {
		stopMapLocation();
	}

	private void startLocation() {
		// Uses high accuracy, address lookup, a fix every 2000 ms and no mock locations. It needs
		// a client in place, which every constructor and startMapLocation create first.
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true);
		mLocationOption.setOnceLocation(false);
		mLocationOption.setWifiActiveScan(true);
		mLocationOption.setMockEnable(false);
		mLocationOption.setInterval(2000);
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();
	}
}
