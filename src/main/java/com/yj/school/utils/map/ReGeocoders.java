/*
 * Subclass of Regeocode whose constructor passes context and message up, and whose init hands the
 * point to the inherited regeocode.
 */
package com.yj.school.utils.map;

import android.content.Context;
import android.os.Message;

import com.amap.api.services.core.LatLonPoint;

/**
 * 逆地理编码：结果同 Regeocode，地址 JSON（无结果时为 ""）经 message 发出
 */
public class ReGeocoders extends Regeocode {

	public ReGeocoders(Context context, Message message) {
		super(context, message);
	}

	public void init(LatLonPoint latLonPoint) {
		regeocode(latLonPoint);
	}
}
