/*
 * Wraps request data in the envelope that server calls expect: the function name, the interface
 * version from resources, the data serialised to a JSON string, and a platform marker.
 */
package com.yj.school.utils;

import android.content.Context;

import com.yj.school.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description : TODO(封装请求参数)
 */
public class GetParamMap {


	/**
	 * @param data 请求实体
	 * @param fun 请求方法
	 * @return  map
	 */
	public static Map<String, Object> getParam(Map<String, Object> data, String fun, Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(KeyString.FUNCTION, fun);
		map.put(KeyString.VERSION, context.getString(R.string.interface_version));
		GetSystemConfig mGetConfig = new GetSystemConfig(context);
		// Gson turns a null map into the text null, so the key is still present.
		map.put(KeyString.DATA, JsonUtils.toJson(data));
		map.put(KeyString.PLATFORM, ConstUtil.PLATFORM_ANDROID);
		return map;
	}

}
