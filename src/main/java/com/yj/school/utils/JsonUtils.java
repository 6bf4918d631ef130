/*
 * Converts between JSON text and Java objects with Gson; where a method catches errors, a failure
 * gives an empty map or an empty string instead.
 */
package com.yj.school.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * 实体转JSON
 * 
 */
public class JsonUtils {
	
	private static Gson GSON = new Gson();
	
	/**
	 * JSON转CaseInsensitiveMap(与大小写无关的HashMap)
	 * 
	 * @param sourceJsonStr
	 *            被转换JSON串
	 */
	public static Map fromJsonToCaseInsensitiveMap(String sourceJsonStr) {
		Map tmpMap = null;
		try {
			Gson gson = new Gson();
			// An untyped Map parse gives Gson's default types, so numbers come back as Double; the
			// copy then looks up keys ignoring case, so get("CODE") finds code.
			Map tmp = gson.fromJson(sourceJsonStr, Map.class);
			tmpMap = new CaseInsensitiveMap(tmp);
		} catch (Exception e) {
			tmpMap = new CaseInsensitiveMap();
		}
		return tmpMap;
	}

	/**
	 * 
	 * Bean 转 JSON string
	 * @param entity
	 * @return String
	 */
	public static String toJson(Object entity) {
		String json = "";
		try {
			Gson gson = new Gson();
			json = gson.toJson(entity);
		} catch (Exception e) {
		}
		return json;
	}
	
	
	/**
	 * Nothing is caught here: malformed input raises Gson's exception, and because of the
	 * unchecked cast, T must match bean.
	 */
	public static <T> T getBeanFromJson(String response, Class<?> bean) {
		return (T) GSON.fromJson(response, bean);
	}
	
	public static <T> List<T> getListFromJson(String response,TypeToken<List<T>> typeToken) {
		return GSON.fromJson(response, typeToken.getType());
	}

}
