/*
 * Map screen for picking a location and returning it to the caller. It can start from a lat/lon
 * passed in the intent, which is converted to AMap coordinates and marked. It also requests the
 * device position, and a long press drops a new marker and reverse-geocodes it. Results arrive
 * asynchronously on mainHandler. On confirm, the chosen AMap point is converted back to GPS
 * coordinates and returned with the address text under result code 8. The back area returns
 * RESULT_CANCELED with an empty address.
 */
package com.yj.school.views.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.map.AMapUtil;
import com.yj.school.utils.map.LocationForPositionAmap;
import com.yj.school.utils.map.ReGeocoders;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 地图选择位置.
 * 
 */
public class PositionSelectedActivity extends BaseActivity implements
		AMap.OnMarkerClickListener,
		android.view.View.OnClickListener, AMap.OnMapLongClickListener,
		DialogInterface.OnClickListener {

	private AMap aMap;
	private MapView map;
	RelativeLayout title_layout_left;
    TextView title_topbar;
	public AMapLocationClient mLocationClient = null;// 定位发起端
	public AMapLocationClientOption mLocationOption = null;// 定位参数

	private LinearLayout saveAddrlayout = null;
	// 地址页面
	private ImageView map_SaveCancel = null;
	private TextView map_saveok = null;
	private TextView map_saveon = null;

	/**
	 * phoneMarker marks the device position. AddAddr marks the chosen point, and a long press
	 * removes the old one before placing a new one.
	 */
	Marker phoneMarker;
	private Marker AddAddr = null;
	LatLng userLatLng = null;
	String myAddr = null;
	
	private AutoCompleteTextView searchText;// 输入搜索关键字

	private Dialog dialogqueing;
	private RelativeLayout addrBottomLay;
	private TextView addrDetailET;
	String add = "";
	TextView finishTv;
	
	private String keyWord = "";

	private ProgressDialog progDialog = null;
	
	/**
	 * 处理逆地理编码和定位结果
	 */
	Handler mainHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// what 1 carries a reverse-geocode JSON string from getAddr. what 7 carries a location
			// result, with the state in arg1 and a JSON string in obj.
			switch (msg.what) {
			case 1:
				String addr = (String) msg.obj;
				respRegeocode(addr);
				break;
			case 7:
				int state = msg.arg1;
				String locaData = (String) msg.obj;
				respDingWei(state,locaData);
				break;
			case 8:
				String obj = (String)msg.obj;
				break;
			}
		}
	};
	/**
	 * The point that backIntent returns, in AMap coordinates. It is set from the intent, from the
	 * device fix or by a long press.
	 */
	private LatLng AddrlatLng = null;
	/**
	 * Address passed in as "gps_place". While it is non-empty, a device fix does not replace the
	 * shown address or the chosen point.
	 */
	String velAddr = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_position_selected);
		title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
		title_topbar = (TextView) findViewById(R.id.title_topbar);

		addrBottomLay = (RelativeLayout) findViewById(R.id.map_selectaddress_bottom_lay);
		addrDetailET = (TextView)findViewById(R.id.map_selectaddress_addr_et);
		finishTv = (TextView)findViewById(R.id.map_selectaddress_ok);
		finishTv.setOnClickListener(this);
		map = (MapView) findViewById(R.id.map_selectaddress);
		map.onCreate(savedInstanceState);// 此方法必须重写
		init();
		try{
			Bundle bundle = this.getIntent().getExtras();
			if(bundle!=null){
				double lat = bundle.getDouble("lat",0);
				double lon = bundle.getDouble("lon", 0);
				// Only strictly positive values count as a given position. A missing key therefore
				// reads as 0 and leaves the choice to the device fix.
				if(lat>0&&lon>0){
					AddrlatLng = AMapUtil.gpsToAmap(PositionSelectedActivity.this, lat,lon);
					AddAddr = aMap.addMarker(new MarkerOptions().position(AddrlatLng)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.lp)));
					
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(AddrlatLng, 8));
					velAddr = bundle.getString("gps_place", "");
					addrDetailET.setText(velAddr);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Starts the location request, whose result comes back as message 7.
		new LocationForPositionAmap(mainHandler.obtainMessage(7),PositionSelectedActivity.this);
	}

	/**
	 * 初始化AMap对象
	 */
	public void init() {
		title_topbar.setText("位置信息");

		aMap = map.getMap();
		mLocationClient = new AMapLocationClient(this);
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setOnMapLongClickListener(this);// 对amap添加长按地图事件监听器
		title_layout_left.setOnClickListener(this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positive retries the reverse geocode for the current point. Negative dismisses the
		// dialog and removes the chosen marker.
		if (dialog == dialogqueing) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				getAddr(AddrlatLng.latitude, AddrlatLng.longitude);
			}
			if (which == DialogInterface.BUTTON_NEGATIVE) {
				dialogqueing.dismiss();
				AddAddr.remove();
				AddAddr = null;
			}
		}
	}

	/**
	 * 逆地理位置回调处理
	 */
	private void respRegeocode(String addr) {
		ProgressUtil.hide();
		// An empty reply opens a dialog offering retry or cancel. Otherwise the "botAddr" value is
		// shown, or "--" if that key is absent.
		if (StringUtils.isNotEmpty(addr)) {
			addrBottomLay.setVisibility(View.VISIBLE);
			add = MapUtils.getString(JsonUtils.fromJsonToCaseInsensitiveMap(addr), "botAddr", "--");
			addrDetailET.setText(add);
		} else {
			showDialog(getString(R.string.huoquweizhitishi),
				getString(R.string.huoquweizhishibaichongxinhuoqu));
		}
	}

	@Override
	public void onClick(View v) {

		if (v == map_SaveCancel) {
			viewClose();
		}
		if (v == map_saveon) {
			viewClose();
		}
		if (v == finishTv) {
			backIntent();
		}
		if(v == title_layout_left){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("mapAddr","");
			intent.putExtras(bundle);
			setResult(RESULT_CANCELED,intent);
			finish();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true consumes clicks on markers titled "merenweizhi", so the map skips its
		// default marker handling for them. Other markers return false and get the default.
		if ("merenweizhi".equals(marker.getTitle())) {

			return true;
		} else {
			return false;
		}

	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		map.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		map.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		map.onDestroy();
		// The location client is released after the map view, once the activity itself is
		// destroyed.
		mLocationClient.onDestroy();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		map.onSaveInstanceState(outState);
	}

	@Override
	public void onMapLongClick(LatLng latLng) {
		// Only one chosen-point marker stays on the map, because the previous one is removed
		// before the new one is added.
		if (AddAddr != null) {
			AddAddr.remove();
			AddAddr = null;
		}
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8));
		// The geocode is asynchronous. AddrlatLng and the marker change at once, but the address
		// text changes only when message 1 arrives.
		getAddr(latLng.latitude, latLng.longitude);
		AddrlatLng = latLng;
		getNewMarker(latLng);
	}

	/**
	 * 放置选中位置的标记
	 */
	public void getNewMarker(LatLng latLng) {
		AddAddr = aMap.addMarker(new MarkerOptions().position(latLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.lp)));
	}

	/**
	 * 经纬度转地址信息
	 */
	public void getAddr(double lat, double lon) {
		LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
		ReGeocoders regeocoder = new ReGeocoders(PositionSelectedActivity.this,
				mainHandler.obtainMessage(1));
		regeocoder.init(latLonPoint);
	}

	private void showDialog (String title, String message){
		dialogqueing = createDialog(PositionSelectedActivity.this,title,message);
		dialogqueing.show();
	}

	private void respDingWei(int state, String data){
		// State 0 means the fix failed. The text falls back to "--" only when no address was
		// passed in, so an intent-supplied address is kept.
		if (state == 0) {
			ProgressUtil.hide();
			ToastUtil.show(PositionSelectedActivity.this, "定位失败");
			if(StringUtils.isEmpty(velAddr)){
				addrDetailET.setText("--");
			}
		} else {
			Map<String, Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(data);
			double userLat = MapUtils.getDoubleValue(map,"lat");
			double userLon = MapUtils.getDoubleValue(map,"lon");
			// Values under 1 are treated as no fix. This includes missing keys, which
			// MapUtils.getDoubleValue reads as 0.
			if (userLat < 1 || userLon < 1) {
				addrDetailET.setText("--");
			} else {
				String addr = MapUtils.getString(map,"addr","--");
				userLatLng = new LatLng(userLat, userLon);
				// The old device marker is destroyed first, so each fix leaves a single device
				// marker.
				if (phoneMarker != null) {
					phoneMarker.destroy();
				}
				markerMy(userLatLng);
				if(StringUtils.isEmpty(velAddr)){
					addrDetailET.setText(addr);
					AddrlatLng = userLatLng;
					aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AddrlatLng, 8));
				}
			}
		}
	}

	private void markerMy(LatLng myLatLng) {
		phoneMarker = aMap.addMarker(new MarkerOptions().position(myLatLng)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.my_location)));

	}

	private void viewClose() {
		if (AddAddr != null) {
			AddAddr.remove();
			AddAddr = null;
		}
	}

	/**
	 * 返回
	 */
	private void backIntent() {
		// The address returned is whatever the text view shows, trimmed, which may be "--".
		String addrs = addrDetailET.getText().toString().trim();
		Intent intent = new Intent();
		// If no point was ever chosen, 0,0 is returned.
		double latitude = 0.00, longitude =0.00;
		if(AddrlatLng!=null){
			Map latlon = AMapUtil.amapToGps(AddrlatLng.latitude,AddrlatLng.longitude);
			latitude = MapUtils.getDouble(latlon,"lat");
			longitude = MapUtils.getDouble(latlon,"lon");
		}
		Bundle bundle = new Bundle();
		bundle.putDouble("lat",latitude);
		bundle.putDouble("lon",longitude);
		bundle.putString("mapAddr",addrs);
		intent.putExtras(bundle);
		// Callers must expect result code 8 here, not RESULT_OK.
		setResult(8,intent);
		finish();
	}
	
	/**
	 * The activity serves as the listener for both buttons. onClick(DialogInterface, int) tells
	 * the buttons apart and checks that the dialog is dialogqueing.
	 */
	public Dialog createDialog(PositionSelectedActivity activity, String title,
			String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.sure), activity);
		builder.setNegativeButton(getString(R.string.app_cancel), activity);
		return builder.create();
	}
	
	

	/**
	 * 显示进度条对话框
	 */
	private void showProgressDialog() {
		// A single ProgressDialog is created lazily and reused on later calls.
		if (progDialog == null)
			progDialog = new ProgressDialog(this);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(false);
		progDialog.show();
	}

}
