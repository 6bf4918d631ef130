/*
 * Loads a bundled area JSON file as text and fills caller-supplied string lists with province,
 * city and district names from it. The data is nested: each province object has a name and a city
 * array, and each city object has a name and an area array of plain strings. Each fill method
 * clears its list first, so a failed lookup leaves the list empty or holding only the names read
 * before the error.
 */
package com.yj.school.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAreaUtils {

	/**
	 * 读取城市编码JSON文件并转为字符串
	 * @param context
	 * @return
	 */
	public static String readPCA(Context context){

		String content = null;
		InputStream is = null;
		ByteArrayOutputStream out = null;

		try {
			ClassLoader categoryloader = context.getClass().getClassLoader();
			is = categoryloader.getResourceAsStream("assets/area.json");
			out = new ByteArrayOutputStream();
			int len = -1;
			byte[] buffer = new byte[1024];
			while((len = is.read(buffer)) != -1){
				out.write(buffer, 0, len);
			}
			// Decoded with the platform default charset; an IOException skips this step and null
			// is returned.
			content = new String(out.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return content;
	}



	/**
	 * 初始化省列表
	 */
	public static void initListP(List<String> ListP,JSONArray jsonArrayP){
		try {

			ListP.clear(); // 每次调用前都清空一下集合

			if (jsonArrayP != null) {
				for (int i = 0; i < jsonArrayP.length(); i++) {
					ListP.add(jsonArrayP.getJSONObject(i).getString("name"));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化市列表
	 */
	public static void setListC(int pNum, List<String> ListC,JSONArray jsonArrayC,JSONArray jsonArrayP,JSONObject jsonObjectP){
		ListC.clear(); // 每次调用前都清空一下集合

		JSONArray cities = null;
			try {
				// pNum indexes the province array; an index out of range throws JSONException,
				// which is caught below, so the list stays empty.
				cities = jsonArrayP.getJSONObject(pNum).getJSONArray("city");
				for (int i = 0; i < cities.length(); i++) { // 遍历市级
					ListC.add(cities.getJSONObject(i).getString("name"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	/**
	 * 初始化区列表
	 */
	public static void setListA(int pNum,List<String> ListA, JSONObject jsonObjectC, JSONArray jsonArrayC) {
		ListA.clear(); // 每次调用前都清空一下集合

		try {
			// pNum indexes jsonArrayC, so that array must be the city array of the chosen province
			// and pNum a city position within it.
			JSONArray areas = jsonArrayC.getJSONObject(pNum).getJSONArray("area");
			for (int j = 0; j < areas.length(); j++) { // 遍历区级
				ListA.add(areas.getString(j));

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
