/*
 * Shows a pull-to-refresh list of listings under an image slider, and lets the user narrow it by
 * publish time, region and type, or by a keyword. Each filter header opens a popup built by
 * setPopupWindow. Picking an entry rewrites the header label, initFilter turns the labels and the
 * region indices pro, city and area into the request fields time, type, provinceP, cityC and
 * areaA, and a page-1 projectList request is sent. Responses arrive in callBackMethodList, which
 * replaces the rows on page 1 and appends them on later pages, and closeWaiting then ends the
 * refresh indicators. The slider ads and the type choices load when the view is created, through
 * callBackMethod and callBackMethodType.
 */
package com.yj.school.views.main;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.yj.school.R;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.LogUtils;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.demand.NeedDownAdapter;
import com.yj.school.views.search.view.SearchListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, View.OnTouchListener {
	private final int GET_MACHINE_ID = 10;
	private SliderLayout mSlider;
	private TextView mTextSearch, mTextTitle;
	private EditText mEditSearch;
	private ImageView mImgSearch;
	private RelativeLayout mRelativeBack, mRelativeSearch, mRelativeSearchEdit,
			mRelativeNeiSearch;
	private RelativeLayout mRelaAll, mRelaAddress, mRelaType;
	private TextView mBtnAll, mBtnAddress, mBtnType;
	ImageView mImgOne, mImgTwo, mImgThree;

	/**
	 * Number of rows in the latest list response alone; closeWaiting treats fewer than 8 as the
	 * end of the data.
	 */
	int hasjiazai = 0;

	private PullToRefreshListView mListView;
	private ListView mListViewPop, mListViewType;
	FloorTypeAdapter typeAdapter;
	private NeedDownAdapter mPopAdapter;

	private PopupWindow mPopWindow;

	private GetSystemConfig systemConfig;
	SearchListAdapter adapter;
	/**
	 * Each is set to true when its popup opens and back to false when an entry in that popup is
	 * picked.
	 */
	boolean isShowAll = false, isShowAddress = false, isShowType = false;
	/**
	 * True while the slider shows, that is, outside search mode; it is passed to DialogActivity
	 * under the extra "isSeacher".
	 */
	boolean isVisibleSlider = true;

	/**
	 * Day count sent as the time filter: "" for no limit, or "3", "5" or "7", derived by
	 * initFilter from the time header label.
	 */
	String time;

	/**
	 * Page counter for projectList: firstPage sets it back to 1, each pull-up adds one, and
	 * callBackMethodList clears the rows only when it is 1.
	 */
	int pageInteger = 1;
	String page;
	/**
	 * Sent as the argument after the page in every projectList call; nothing here changes it from
	 * empty.
	 */
	String num = "";

	// 所在地
	String provinceP, cityC, areaA;
	/**
	 * jsonArrayP holds the province array parsed from assets/area.json and jsonArrayC the city
	 * array of the chosen province. setListC fills jsonArrayC, so it must run before setListA
	 * reads it.
	 */
	JSONArray jsonArrayP, jsonArrayC;
	JSONObject jsonObjectP, jsonObjectC;
	List<String> listP, listC, listA;
	/**
	 * Selected positions in listP, listC and listA; initFilter reads the names at these positions.
	 */
	int pro, city, area;
	private PCAForAdapter adapterP, adapterC, adapterA;
	private ListView mListViewP, mListViewC, mListViewA;

	/**
	 * type holds the id of the chosen type entry and keyword the trimmed search text; both go into
	 * the filtered list requests.
	 */
	String type,keyword = "";

	/**
	 * Rows shown by the SearchListAdapter; the item click reads each row's "lid".
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	List<String> listTime = new ArrayList<String>();
	/**
	 * Type entries from callBackMethodType, each a map with "id" and "value"; the type popup lists
	 * them.
	 */
	private List<Map<String, Object>> listTpe;

	int jinDouNumber;
	boolean isSeacher = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must bind the views before the listener, title and filter setup, because those
		// read the bound fields. initFilter runs here so the request fields start from the default
		// labels.
		View view = inflater.inflate(R.layout.fragment_main, null);
		view.setOnTouchListener(this);
		initView(view);
		initListener();
		initTitle();
		initFilter();
		systemConfig = new GetSystemConfig(getActivity());
		// The adapter wraps the shared list field, so the callbacks that change list only need
		// notifyDataSetChanged.
		adapter = new SearchListAdapter(getActivity(), list);
		mListView.setAdapter(adapter);
		// 首页广告列表
		RequestInterface.index_ad(this, "callBackMethod");
		// page starts as "1", matching pageInteger.
		page = String.valueOf(pageInteger);
		// 类型列表
		RequestInterface.project_type(this, "callBackMethodType");
		return view;
	}

	// 筛选项
	private void initFilter() {
		// Maps the time header label to a day count; for example "最近五天" gives "5". The placeholder
		// and "不限" give "", and any other label leaves time unchanged.
		String sTime = mBtnAll.getText().toString().trim();
		if (sTime.equals("发布时间") || sTime.equals("全部") || sTime.equals("不限")) {
			time = "";
		} else if (sTime.equals("最近三天")) {
			time = "3";
		} else if (sTime.equals("最近五天")) {
			time = "5";
		} else if (sTime.equals("最近七天")) {
			time = "7";
		}

		// Only a placeholder label clears type; otherwise type keeps the id stored when a type
		// popup entry was picked.
		String sType = mBtnType.getText().toString().trim();
		if (sType.equals("类型") || sType.equals("不限")) {
			type = "";
		}

		// listP, listC and listA stay null until the region popup has been opened once, so until
		// then all three place fields are empty. A "不限" entry at the selected position also sends
		// an empty value.
		if (listP == null) {
			provinceP = "";
		} else {
			if (listP.get(pro).equals("不限")) {
				provinceP = "";
			} else {
				provinceP = listP.get(pro);
			}
		}

		if (listC == null) {
			cityC = "";
		} else {
			if (listC.get(city).equals("不限")) {
				cityC = "";
			} else {
				cityC = listC.get(city);
			}
		}

		if (listA == null) {
			areaA = "";
		} else {
			if (listA.get(area).equals("不限")) {
				areaA = "";
			} else {
				areaA = listA.get(area);
			}
		}

	}

	private void initTitle() {
		// The back button belongs to search mode, so it starts hidden.
		mRelativeBack.setVisibility(View.GONE);
		mTextTitle.setText("房源列表");
		mImgSearch.setImageResource(R.mipmap.ss_white);
	}

	private void initView(View view) {
		mTextSearch = (TextView) view.findViewById(R.id.text_seach_floor);
		mRelativeNeiSearch = (RelativeLayout) view
				.findViewById(R.id.re_sou_nei_floor);
		mEditSearch = (EditText) view.findViewById(R.id.edit_search_floor);
		mRelativeSearchEdit = (RelativeLayout) view
				.findViewById(R.id.re_sou_floor);
		mImgSearch = (ImageView) view.findViewById(R.id.title_img_right);
		mRelativeSearch = (RelativeLayout) view
				.findViewById(R.id.title_layout_right);
		mRelativeBack = (RelativeLayout) view
				.findViewById(R.id.title_layout_left);
		mTextTitle = (TextView) view.findViewById(R.id.title_topbar);
		mSlider = (SliderLayout) view.findViewById(R.id.slider);
		mBtnAll = (TextView) view.findViewById(R.id.btn_all);
		mBtnAddress = (TextView) view.findViewById(R.id.btn_address);
		mBtnType = (TextView) view.findViewById(R.id.btn_type);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listview_list);
		mRelaAll = (RelativeLayout) view.findViewById(R.id.r_all);
		mRelaAddress = (RelativeLayout) view.findViewById(R.id.r_address);
		mRelaType = (RelativeLayout) view.findViewById(R.id.r_type);
		mImgThree = (ImageView) view.findViewById(R.id.img_three);
		mImgTwo = (ImageView) view.findViewById(R.id.img_two);
		mImgOne = (ImageView) view.findViewById(R.id.img_one);
	}

	private void initListener() {
		mRelaType.setOnClickListener(this);
		mRelaAddress.setOnClickListener(this);
		mRelaAll.setOnClickListener(this);
		mRelativeBack.setOnClickListener(this);
		mTextSearch.setOnClickListener(this);
		mRelativeNeiSearch.setOnClickListener(this);
		mRelativeSearch.setOnClickListener(this);

		// Enables loading more on pull-up, which reaches onPullUpToRefresh.
		mListView.setPullLoadEnabled(true);
		mListView.setOnRefreshListener(this);
		mListView.doPullRefreshing(true, 200);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The clicked row's "lid" goes out as the "ids" extra; MapUtils gives "" when the
				// key is absent.
				String ids = MapUtils.getString(list.get(position), "lid", "");
				startActivity(new Intent(getActivity(), DialogActivity.class)
						.putExtra("ids", ids).putExtra("isSeacher", isVisibleSlider)
						.putExtra("jindou", jinDouNumber)
						.putExtra("keyword", keyword));
			}
		});
	}

	// 类型
	public void callBackMethodType(String result) {
		// A missing "code" counts as 200. On any other code listTpe keeps its old value, which is
		// null if no response has succeeded yet.
		if (StringUtils.isNotBlank(result)) {
			Map<String, Object> map = JsonUtils
					.fromJsonToCaseInsensitiveMap(result);
			int code = MapUtils.getIntValue(map, "code", 200);
			switch (code) {
				case 200:
					// Falls back to an empty list when "info" is absent.
					listTpe = (List<Map<String, Object>>) MapUtils.getObject(map,
							"info", new ArrayList());
					break;

				default:
					break;
			}
		}
	}

	// 房源列表
	public void callBackMethodList(String result) {
		// Only non-blank results reach closeWaiting and change the rows.
		if (StringUtils.isNotBlank(result)) {
			Map<String, Object> map = JsonUtils
					.fromJsonToCaseInsensitiveMap(result);
			// A response without "code" is treated as 200.
			int code = MapUtils.getIntValue(map, "code", 200);
			switch (code) {
				case 200:
					final List<Map<String, Object>> infoList = (List<Map<String, Object>>) MapUtils
							.getObject(map, "info", new ArrayList());
					// hasjiazai records the size of this page alone, which closeWaiting compares
					// against 8.
					hasjiazai = infoList.size();
					// Page 1 replaces the rows, as after a new filter or a pull-down. Later pages
					// append, so page 3 with 10 rows grows a 20-row list to 30.
					if(pageInteger == 1){
						list.clear();
					}
					list.addAll(infoList);
					adapter.notifyDataSetChanged();
					break;
				// Code 202 is handled exactly like 200: its "info" rows, possibly none, are merged
				// the same way.
				case 202:
					final List<Map<String, Object>> infoListNoData = (List<Map<String, Object>>) MapUtils
							.getObject(map, "info", new ArrayList());
					hasjiazai = infoListNoData.size();
					if(pageInteger == 1){
						list.clear();
					}
					list.addAll(infoListNoData);
					adapter.notifyDataSetChanged();
					break;
				// Other codes keep the current rows but still end the refresh.
				default:
					break;
			}
			closeWaiting();
		}
	}

	/**
	 * Handles the ad response. Code 200, or no code, fills the slider; each listed error code
	 * shows its own message, and an unlisted code shows the code-902 message. The raw result is
	 * logged even when blank.
	 */
	public void callBackMethod(String result) {
		if (StringUtils.isNotBlank(result)) {
			Map<String, Object> paramMap = JsonUtils
					.fromJsonToCaseInsensitiveMap(result);
			int statusCode = MapUtils.getIntValue(paramMap, "code", 200);
			switch (statusCode) {
				case 200:
					// This local list shadows the field, so the ads never reach the listing
					// adapter.
					final List<Map<String, Object>> list = (List<Map<String, Object>>) MapUtils
							.getObject(paramMap, "info", new ArrayList());
					initSlider(list);
					break;
				case 400:
					ToastUtil.show(getActivity(),
							getString(R.string.NET_FAIL_PARAM_400));
					break;
				case 401:
					ToastUtil.show(getActivity(),
							getString(R.string.NET_FAIL_TOKEN_401));
					break;
				case 403:
					ToastUtil.show(getActivity(),
							getString(R.string.NET_FAIL_VERIFY_403));
					break;
				case 404:
					ToastUtil.show(getActivity(),
							getString(R.string.NET_FAIL_NOTFOUND_404));
					break;
				case 900:
					ToastUtil.show(getActivity(),
							getString(R.string.NET_FAIL_OTHER_900));
					break;
				case 901:
					ToastUtil.show(getActivity(),
							getString(R.string.NET_FAIL_WORK_901));
					break;
				case 902:
					ToastUtil.show(getActivity(),
							getString(R.string.NET_FAIL_SYS_902));
					break;
				case 903:
					ToastUtil.show(getActivity(),
							getString(R.string.NET_FAIL_PERMISSION_903));
					break;
				default:
					ToastUtil.show(getActivity(),
							getString(R.string.NET_FAIL_SYS_902));
					break;
			}
		}
		LogUtils.d(result);
	}

	@Override
	public void onResume() {
		// Resets the labels and the place choice to the first entries (不限), so the next
		// initFilter call clears time, type, province, city and area to match.
		mBtnAll.setText(getString(R.string.time));
		mBtnAddress.setText("区域");
		mBtnType.setText("类型");
		pro = city = area = 0;

		super.onResume();
	}

	private void initSlider(List<Map<String, Object>> list) {
		// Each ad becomes one DefaultSliderView whose image URL is the apiaddr string followed by
		// the item's "img" path; an item without "img" gets only the prefix.
		if (list.size() > 0) {
			for (Map<String, Object> map : list) {
				DefaultSliderView textSliderView = new DefaultSliderView(
						getActivity());
				textSliderView.image(getResources().getString(R.string.apiaddr)
						+ MapUtils.getString(map, "img", ""));
				mSlider.addSlider(textSliderView);
			}
		}

		// The animation and the 3000 ms slide interval are set even when there are no ads.
		mSlider.setCustomAnimation(new DescriptionAnimation());
		mSlider.setDuration(3000);
		mSlider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	//选择类型
	public void initmPopupWindowViewType() {
		// 获取自定义布局文件pop_item_type.xml的视图
		View customView = getActivity().getLayoutInflater().inflate(
				R.layout.pop_item_type, null, false);
		// 创建PopupWindow实例,宽度和高度
		setPopupWindow(customView);
		// The type popup lists listTpe as loaded by callBackMethodType.
		mListViewType = (ListView) customView.findViewById(R.id.list_view_type);

		typeAdapter = new FloorTypeAdapter(getActivity(), listTpe);
		mListViewType.setAdapter(typeAdapter);
		typeAdapter.notifyDataSetChanged();
		mListViewType.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 添加监听

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				typeAdapter.setSelectPosition(position);
				mPopWindow.dismiss();

				// The picked entry's "value" becomes the header label and its "id" the type
				// filter. initFilter keeps that id unless the label is "类型" or "不限", in which case
				// it clears type.
				Map<String, Object> map = listTpe.get(position);
				String label = MapUtils.getString(map, "value", "");
				type = MapUtils.getString(map, "id", "");
				mBtnType.setText(label);
				// The filters are rebuilt from the new label, then page 1 is requested with all of
				// them.
				initFilter();
				// 房源列表
				RequestInterface.projectList(MainFragment.this,
						"callBackMethodList", firstPage(), num, provinceP, cityC,
						areaA, type,keyword,time);
				typeAdapter.notifyDataSetChanged(); // 更新adapter
				isShowType = false;
				mBtnType.setTextColor(getActivity().getResources().getColor(
						R.color.color_gra));
				// The header colour and arrow go back to the closed state.
				mImgThree.setImageResource(R.mipmap.sjx);
			}
		});

	}

	// 选择区域
	public void initmPopupWindowViewAddress() {
		// 获取自定义布局文件popview_item_address.xml的视图
		View customView = getActivity().getLayoutInflater().inflate(
				R.layout.popview_item_address, null, false);
		// 创建PopupWindow实例,宽度和高度
		setPopupWindow(customView);
		// initUI rebuilds the region lists and resets the selection each time this popup opens.
		initUI(customView);
	}

	// 发布时间
	public void initPopupWindowProxy(final List<String> list, final TextView textview) {
		// Single-list popup: the chosen string is written onto textview, and initFilter then
		// derives the filters from that label. For the time header, the label's text therefore
		// decides the day count.
		View customView = getActivity().getLayoutInflater().inflate(
				R.layout.pop_item_white, null, false);
		// 创建PopupWindow实例,宽度和高度
		setPopupWindow(customView);
		mListViewPop = (ListView) customView.findViewById(R.id.list_view_white);
		mPopAdapter = new NeedDownAdapter(getActivity(), list);
		mListViewPop.setAdapter(mPopAdapter);
		mPopAdapter.notifyDataSetChanged();
		mListViewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 添加监听

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				mPopAdapter.setSelectPosition(0);
				mPopWindow.dismiss();
				String label = list.get(position);
				textview.setText(label);
				initFilter();
				// 房源列表
				RequestInterface.projectList(MainFragment.this,
						"callBackMethodList", firstPage(), num, provinceP, cityC,
						areaA, type,keyword,time);
				adapter.notifyDataSetChanged(); // 更新adapter
				isShowAll = false;
				mBtnAll.setTextColor(getActivity().getResources().getColor(
						R.color.color_gra));
				mImgOne.setImageResource(R.mipmap.sjx);
			}
		});

	}

	@Override
	public void onClick(View view) {
		// Each filter header works as a toggle. If any popup is showing, a tap only dismisses it
		// and returns, so opening another popup takes a second tap.
		int id = view.getId();
		switch (id) {
			case R.id.r_address:
				if (mPopWindow != null && mPopWindow.isShowing()) {
					mPopWindow.dismiss();
					return;
				} else {//区域
					initmPopupWindowViewAddress();
					isShowAddress = true;
					mBtnAddress.setTextColor(getActivity().getResources().getColor(
							R.color.color_bule));
					mImgTwo.setImageResource(R.mipmap.sjx_l);
					// The popup is built before showAsDropDown because each open replaces
					// mPopWindow with a new window; it drops 5 px below the tapped header.
					mPopWindow.showAsDropDown(view, 0, 5);
				}
				break;
			case R.id.r_all:
				if (mPopWindow != null && mPopWindow.isShowing()) {
					mPopWindow.dismiss();
					return;
				} else {
					isShowAll = true;
					mBtnAll.setTextColor(getActivity().getResources().getColor(
							R.color.color_bule));
					mImgOne.setImageResource(R.mipmap.sjx_l);
					// The time choices are rebuilt on each open; their labels must match the
					// strings that initFilter compares.
					listTime = new ArrayList<String>();
					listTime.add("不限");
					listTime.add("最近三天");
					listTime.add("最近五天");
					listTime.add("最近七天");
					initPopupWindowProxy(listTime, mBtnAll);
					mPopWindow.showAsDropDown(view, 0, 5);
				}
				break;

			case R.id.r_type:
				if (mPopWindow != null && mPopWindow.isShowing()) {
					mPopWindow.dismiss();
					return;
				} else {
					initmPopupWindowViewType();
					isShowType = true;
					mBtnType.setTextColor(getActivity().getResources().getColor(
							R.color.color_bule));
					mImgThree.setImageResource(R.mipmap.sjx_l);
					mPopWindow.showAsDropDown(view, 0, 5);
				}
				break;

			case R.id.text_seach_floor:
				// Search mode: the trimmed text becomes keyword and page 1 is requested with the
				// other filters kept. The search bar and slider hide, and the back button shows.
				keyword = mEditSearch.getText().toString().trim();
				initFilter();
				RequestInterface.projectList(MainFragment.this,
						"callBackMethodList", firstPage(), num, provinceP, cityC,
						areaA, type,keyword,time);
				isVisibleSlider = false;
				mRelativeSearchEdit.setVisibility(View.GONE);
				mSlider.setVisibility(View.GONE);
				mRelativeBack.setVisibility(View.VISIBLE);
				break;
			case R.id.title_layout_left:
				// Leaving search clears keyword and sends page 1 with every filter argument empty.
				// The filter fields and header labels are not reset, so the next pull or filter
				// pick sends them again.
				keyword = "";
				RequestInterface.projectList(MainFragment.this,
						"callBackMethodList", firstPage(), num, "","","","","","");
				isVisibleSlider = true;

				mRelativeSearchEdit.setVisibility(View.GONE);
				mSlider.setVisibility(View.VISIBLE);
				mRelativeBack.setVisibility(View.GONE);
				break;
			case R.id.title_layout_right:
				// Opens the search bar without a request; the list changes only when the search
				// text is tapped.
				isVisibleSlider = false;
				mRelativeSearchEdit.setVisibility(View.VISIBLE);
				mSlider.setVisibility(View.GONE);
				mRelativeBack.setVisibility(View.GONE);
				break;
		}
	}

	// 读取城市
	private String readPCA() {
		InputStream inputStream = null;
		try {
			// Reads assets/area.json through the activity's class loader in 1 KB chunks and
			// decodes it with the platform default charset; on an IOException the method returns
			// null.
			inputStream = getActivity().getClass().getClassLoader()
					.getResourceAsStream("assets/area.json");
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}

			return new String(outputStream.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	// 所在省
	private void initListP() {
		try {
			// Refills listP in place from each province's "name"; a JSON error stops the loop and
			// keeps the names read so far.
			listP.clear();
			if (jsonArrayP != null) {
				for (int i = 0; i < jsonArrayP.length(); i++) {
					JSONObject objP = jsonArrayP.getJSONObject(i);
					listP.add(objP.getString("name"));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 所在市
	private void setListC(int provinceNum) {
		listC.clear();
		try {
			// Stores the province object and its "city" array in fields, so setListA works within
			// the province chosen here; cities are listed by "name".
			jsonObjectP = jsonArrayP.getJSONObject(provinceNum);
			jsonArrayC = jsonObjectP.getJSONArray("city");
			for (int i = 0; i < jsonArrayC.length(); i++) {
				JSONObject objC = jsonArrayC.getJSONObject(i);
				listC.add(objC.getString("name"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 所在区县
	private void setListA(int cityNum) {
		listA.clear();
		try {
			// Each city's "area" is a plain string array, so its entries are added as they are.
			jsonObjectC = jsonArrayC.getJSONObject(cityNum);
			JSONArray arrayA = jsonObjectC.getJSONArray("area");
			for (int i = 0; i < arrayA.length(); i++) {
				listA.add(arrayA.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initUI(View view) {
		try {
			// The whole file is read and parsed again on every popup open.
			jsonArrayP = new JSONArray(readPCA());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Fresh lists are created here and then filled in place by initListP, setListC and
		// setListA; these are the same objects handed to the adapters below.
		listP = new ArrayList<String>();
		initListP();
		listC = new ArrayList<String>();
		// Province, city and area go back to the first entry on every open.
		pro = 0;
		setListC(pro);
		listA = new ArrayList<String>();
		city = 0;
		area = 0;
		setListA(city);

		mListViewP = (ListView) view.findViewById(R.id.list_view_province);
		adapterP = new PCAForAdapter(listP, getActivity());
		adapterP.setSelectPosition(pro);
		mListViewP.setAdapter(adapterP);
		mListViewP.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// A new province resets city and area to 0 and refills both lower lists from that
				// province's first city.
				pro = position;
				adapterP.setSelectPosition(pro);
				city = 0;
				area = 0;
				adapterC.setSelectPosition(city);
				adapterA.setSelectPosition(area);
				setListC(pro);
				setListA(city);
				adapterP.notifyDataSetChanged();
				adapterC.notifyDataSetChanged();
				adapterA.notifyDataSetChanged();

			}

		});
		mListViewC = (ListView) view.findViewById(R.id.list_view_city);
		adapterC = new PCAForAdapter(listC, getActivity());
		adapterC.setSelectPosition(city);
		mListViewC.setAdapter(adapterC);
		mListViewC.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Changing the city resets only the area choice.
				city = position;
				area = 0;
				adapterC.setSelectPosition(city);
				adapterA.setSelectPosition(area);
				setListA(position);
				adapterC.notifyDataSetChanged();
				adapterA.notifyDataSetChanged();

			}

		});
		mListViewA = (ListView) view.findViewById(R.id.list_view_county);
		adapterA = new PCAForAdapter(listA, getActivity());
		adapterA.setSelectPosition(area);
		mListViewA.setAdapter(adapterA);
		mListViewA.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				area = position;
				adapterA.setSelectPosition(area);
				adapterA.notifyDataSetChanged();

				// Picking an area closes the popup and applies the region filter.
				mPopWindow.dismiss();
				String provinceName = listP.get(pro);
				String cityName = listC.get(city);
				String areaName = listA.get(area);

				// The header shows the most specific named level; for example, a named province
				// and city with area "不限" shows the city. A mix not covered here, such as province
				// "不限" with a named city, leaves the label unchanged.
				if (!areaName.equals("不限") && !cityName.equals("不限") && !provinceName.equals("不限")) {
					mBtnAddress.setText(areaName);

				} else if (areaName.equals("不限") && !cityName.equals("不限") && !provinceName.equals("不限")) {
					mBtnAddress.setText(cityName);

				} else if (areaName.equals("不限") && cityName.equals("不限") && !provinceName.equals("不限")) {
					mBtnAddress.setText(provinceName);

				} else if (areaName.equals("不限") && cityName.equals("不限") && provinceName.equals("不限")) {
					mBtnAddress.setText("不限");

				}

				// initFilter turns pro, city and area into provinceP, cityC and areaA before page
				// 1 is requested.
				initFilter();
				// 房源列表
				RequestInterface.projectList(MainFragment.this,
						"callBackMethodList", firstPage(), num, provinceP, cityC,
						areaA,type,keyword,time);

				adapter.notifyDataSetChanged(); // 更新adapter
				isShowAddress = false;
				mBtnAddress.setTextColor(getActivity().getResources().getColor(
						R.color.color_gra));
				mImgTwo.setImageResource(R.mipmap.sjx);
			}

		});
	}

	/**
	 * Every call replaces mPopWindow with a new full-width, content-high window, so the header
	 * handlers act on the latest popup. The window is focusable and outside touch is on, so a tap
	 * outside closes it; the transparent ColorDrawable set afterwards replaces the BitmapDrawable.
	 */
	public void setPopupWindow(View customView) {
		mPopWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopWindow.setOutsideTouchable(true);
		// 可获得焦点
		mPopWindow.setFocusable(true);
		mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopWindow.dismiss();
			}
		});
		mPopWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 不可获得焦点时拦截外部触摸
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE
						&& mPopWindow.isFocusable() == false)
					return true;
				return false;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consuming every touch on the fragment root stops touches on empty areas from reaching
		// views beneath it.
		return true;
	}

	/** Page 1 again, for the pull-down refresh and for every new filter. */
	private String firstPage() {
		pageInteger = 1;
		page = String.valueOf(pageInteger);
		return page;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Requests page 1 with the current filters; the rows are cleared when the response
		// arrives.
		initFilter();
		RequestInterface.projectList(MainFragment.this,
				"callBackMethodList", firstPage(), num, provinceP, cityC, areaA,type,keyword,time);
		adapter.notifyDataSetChanged(); // 更新adapter
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is increased before the request, and its response is appended to list.
		pageInteger = pageInteger + 1;
		initFilter();
		page = String.valueOf(pageInteger);
		RequestInterface.projectList(MainFragment.this,
				"callBackMethodList", page, num, provinceP, cityC, areaA,type,keyword,time);
		adapter.notifyDataSetChanged(); // 更新adapter
	}

	public void closeWaiting() {
		// Both indicators are finished, since this one method serves pull-down and pull-up.
		mListView.onPullDownRefreshComplete();
		mListView.onPullUpRefreshComplete();
		// A page shorter than 8 rows, while the list is not empty, is taken as the end. For
		// example, 5 rows on page 2 shows the end toast, while 0 rows on page 1 leaves the list
		// empty and shows nothing.
		if (hasjiazai < 8 && list.size()>0) {
			ToastUtil.show(getActivity(), "已经到底啦！");
		}
		ProgressUtil.hide();
	}

}
