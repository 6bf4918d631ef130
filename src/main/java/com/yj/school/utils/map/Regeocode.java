/*
 * Turns one coordinate into address parts through an AMap reverse geocoding query and posts the
 * result as the obj of a caller's Message. regeocode keeps the point and starts an asynchronous
 * search within 50 metres in AMap coordinates. onRegeocodeSearched then splits the formatted
 * address at the district name into a region part and a detail part and packs them with province,
 * city and district into JSON. A code other than 1000 or an empty address leaves obj as an empty
 * string.
 */
package com.yj.school.utils.map;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.yj.school.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class Regeocode implements GeocodeSearch.OnGeocodeSearchListener {
	private static String logTag = Regeocode.class.getSimpleName();
	private Context context;
	private Message message;
	/**
	 * Kept only for the log line in onRegeocodeSearched.
	 */
	private LatLonPoint Point;

	public Regeocode(Context context, Message message) {
		this.context = context;
		this.message = message;
	}

	public void regeocode(LatLonPoint latLonPoint) {
		this.Point = latLonPoint;
		GeocodeSearch geocoderSearch = new GeocodeSearch(context);
		geocoderSearch.setOnGeocodeSearchListener(this);
		// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50,
				GeocodeSearch.AMAP);
		// The answer arrives later through onRegeocodeSearched on this listener.
		geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	@SuppressWarnings("unused")
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		String address = "";
		// 1000 is the success code checked here; any other code sends the empty string.
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null
					&& StringUtils.isNotEmpty(result.getRegeocodeAddress()
							.getFormatAddress())) {
				String addr = result.getRegeocodeAddress().getFormatAddress();
				String province = result.getRegeocodeAddress().getProvince();
				String city = result.getRegeocodeAddress().getCity();
				String district = result.getRegeocodeAddress().getDistrict();
				Log.i(logTag,
						"长安地图的纬度" + Point.getLatitude() + "\n" + "长安地图的经度"
								+ Point.getLongitude() + "\n" + "地址:"
								+ result.getRegeocodeAddress()
										.getFormatAddress()
								+ "\n"
								+ "逆地理编码返回的所在省名称、直辖市的名称 :"
								+ result.getRegeocodeAddress().getProvince()
								+ "\n" + "所在城市名称 :"
								+ result.getRegeocodeAddress().getCity() + "\n"
								+ "所在区（县）名称:"
								+ result.getRegeocodeAddress().getDistrict()
								+ "\n" + " 乡镇名称:"
								+ result.getRegeocodeAddress().getTownship()
								+ "\n" + " 社区名称:"
								+ result.getRegeocodeAddress().getNeighborhood()
								+ "\n" + " 建筑物名称:"
								+ result.getRegeocodeAddress().getBuilding()
								+ "\n" + " 门牌信息中的方向:"
								+ result.getRegeocodeAddress()
										.getStreetNumber().getDirection()
								+ "\n" + " 牌信息中的门牌号码:"
								+ result.getRegeocodeAddress()
										.getStreetNumber().getNumber() + "\n"
								+ " 牌信息中的街道名称:"
								+ result.getRegeocodeAddress()
										.getStreetNumber().getStreet() + "\n"
								+ " 门牌信息中的经纬度坐标:"
								+ result.getRegeocodeAddress()
										.getStreetNumber().getLatLonPoint()
								+ "\n" + " ................................................................");

				try {
					if (StringUtils.isNotEmpty(addr)
							|| StringUtils.isNotEmpty(district)) {
						// split treats district as a regex. For addr "CityDistrictStreet 5" and
						// district "District", addrs is ["City", "Street 5"], titAddr is
						// "CityDistrict" and xiangxi is "Street 5附近". If addr ends with the
						// district, split drops the empty tail and addrs[1] throws into the
						// fallback.
						String[] addrs = district.isEmpty() ? new String[] { addr } : addr.split(district);
						String titAddr = addrs[0] + district;
						String s = addrs[1] + "附近";
						Log.i(logTag, "区域:" + addrs[0] + district + "\n"
								+ "详细:" + addrs[1] + "\n" + "......" + "\n");
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("titAddr", titAddr);
						// botAddr carries the whole address, not only the detail part.
						map.put("botAddr", addr + "附近");
						map.put("province", province);// 省
						map.put("city", city);// 城市
						map.put("district", district);
						map.put("xiangxi", addrs[1] + "附近");// 区域
						address = JsonUtils.toJson(map);
					}
				} catch (Exception e) {
					// Reached when district is null, empty or does not occur in addr, so addrs has no
					// second element. The fallback drops titAddr and uses the whole address.
					if (StringUtils.isNotEmpty(addr)
							|| StringUtils.isNotEmpty(district)) {
						Map<String, Object> map = new HashMap<String, Object>();
						// Here botAddr has no 附近 suffix, and xiangxi is built from the district
						// alone.
						map.put("botAddr", addr);
						map.put("province", province);// 省
						map.put("city", city);// 城市
						map.put("district", district);
						map.put("xiangxi", district + "附近");// 区域
						address = JsonUtils.toJson(map);
					}
				}
			}
		}
		// The Message is sent directly, not copied, with either the JSON or the empty string.
		message.obj = address;
		message.sendToTarget();
	}
}
