/*
 * Shows a paged, filterable list of demand entries and reloads it whenever a filter, the search
 * box or a pull gesture changes what is wanted. onCreateView finds the views, wraps the shared row
 * list in a SimpleAdapter, requests the project types and wires the FilterViewXqst listeners.
 * Every filter change, search or pull-down calls RequestInterface.demandlist with the current
 * filter fields and page 1, naming callBackMethodNeedList for the reply; a pull-up sends the next
 * page instead. The filter strings are fields shared by all these paths, and the header popups
 * rewrite them through initFilter, which reads the header labels back. The province, city and area
 * popup reads assets/area.json and keeps the chosen indices between openings.
 */
package com.yj.school.views.demand;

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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.stick.model.FilterData;
import com.yj.school.stick.model.FilterEntity;
import com.yj.school.stick.model.FilterThreeEntity;
import com.yj.school.stick.model.FilterTwoEntity;
import com.yj.school.stick.util.DensityUtil;
import com.yj.school.stick.util.ModelUtil;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.common.FilterViewXqst;
import com.yj.school.views.main.FloorTypeAdapter;
import com.yj.school.views.main.PCAForAdapter;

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

/**
 * 需求列表
 */
public class DemandFragment extends Fragment implements View.OnClickListener,PullToRefreshBase.OnRefreshListener,View.OnTouchListener{

	/**
	 * Options for the time popup. The list is rebuilt on every opening, and its labels must equal
	 * the strings initFilter compares against.
	 */
	List<String> listTime = new ArrayList<>();
	private RelativeLayout mReTime;
	private RelativeLayout mReArea;
	private RelativeLayout mRePrice;
	private RelativeLayout mReType;
	
	/**
	 * Each flag is set when its header popup opens and cleared after an item in that popup is
	 * picked.
	 */
	boolean isShowTime = false;
	boolean isShowArea = false;
	boolean isShowPrice = false;
	boolean isShowType = false;
	/**
	 * Holds the one popup in use. setPopupWindow replaces it on every opening, and the item
	 * listeners dismiss whichever popup is current.
	 */
	private PopupWindow mPopWindow;
	private ListView mListViewPop;
	private ListView mListViewType;
	
	ImageView mImgOne;
	ImageView mImgTwo;
	ImageView mImgThree;
	ImageView mImgFour;
	
	private TextView mTextTime;
	private TextView mTextArea;
	private TextView mTextPrice;
	private TextView mTextType;
	
	private PullToRefreshListView mListViewShowNeed;
	private NeedDownAdapter mPopAdapter;
	private SimpleAdapter adapterNeed;
	
	/**
	 * Rows shown by adapterNeed. A page-1 reply replaces them and later pages append to them; the
	 * row click handler indexes into this list directly.
	 */
	List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
	/**
	 * Number of rows in the last list reply, for code 200 or 202.
	 */
	int hasjiazai = 0;
	/**
	 * Current page, starting at 1. firstPage resets it and a pull-up increments it; page holds the
	 * same number as a string for the request.
	 */
	int pageInteger = 1;
	
	/**
	 * Indexes into listP, listC and listA of the chosen province, city and area. They start at 0
	 * and survive closing and reopening the area popup.
	 */
	int pro;
	int city;
	int area;
	
	/**
	 * Request fields. An empty string is sent wherever the matching choice is 不限 or has not been
	 * made.
	 */
	String provinceP; 
	String cityC;
	String areaA;
	String textTime;
	String textArea; //区域
	String textType; //类型
	/**
	 * Only the high bound ever gets a non-empty value; every price path sets the low bound to "".
	 */
	String textPriceHight;
	String textPriceLow;
	String page;
	/**
	 * Set only by the search action, then reused by every later request, including pulls and
	 * filter clicks.
	 */
	String keywords = ""; //关键字
	FloorTypeAdapter typeAdapter;//类型adapter
	
	private RelativeLayout mRelativeSeach;
	private EditText mEditSearch;
	private RelativeLayout mRelativeSeachTitle;
	private ImageView mImaSeach;
	private RelativeLayout mRelativeBack;
	private TextView mTextTitle;
	
	List<String> listPrice = new ArrayList<>();
	private ListView mListViewP;
	private ListView mListViewC;
	private ListView mListViewA;
	
	/**
	 * These stay null until the area popup has opened once, and initFilter treats null as no area
	 * choice.
	 */
	List<String> listP ; //省信息名称集合
	List<String> listC ; //市信息集合
	List<String> listA ; //地区集合
	
	private PCAForAdapter adapterP;
	private PCAForAdapter adapterC;
	private PCAForAdapter adapterA;
	
	//存储解析后的json
	JSONArray jsonArrayP ;
	/**
	 * City array of the province last passed to setListC. setListA reads it, so setListC must run
	 * before setListA for the same province.
	 */
	JSONArray jsonArrayC ;
	JSONObject jsonObjectP ;
	JSONObject jsonObjectC ;
	FilterViewXqst realFilterView; // 过滤列表

	/**
	 * Type rows from the last code-200 reply to the type request, each a map with "id" and "value"
	 * keys.
	 */
	private List<Map<String,Object>> listTpe = new ArrayList<Map<String,Object>>();
	FilterData filterData;
	String idType;
	int selectPosition = 0;
	/**
	 * Position the list scrolls to when a filter tab opens, so the filter bar sits near the top.
	 * It is recomputed in onCreateView as the header count minus one.
	 */
	int filterViewPosition = 4;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_demand, container,false);
		// Returning true from onTouch consumes touches on the root view, so they do not reach
		// whatever lies under the fragment.
		v.setOnTouchListener(this);
		// initView must run first, because the next three calls use the views it finds.
		initView(v);
		initListener();
		initBar();
		initStatus();
		
		page = String.valueOf(pageInteger);
		// The adapter wraps list itself, so code can change list and then call
		// notifyDataSetChanged without building a new adapter. The keys type, hoseresource, remark
		// and location fill four text views of each row.
		adapterNeed = new SimpleAdapter(getActivity(), list, R.layout.item_tutor_list,
				new String[] {"type", "hoseresource", "remark", "location"},
				new int[] {R.id.text_title_, R.id.text_title_black, R.id.text_proxy, R.id.text_position});
		mListViewShowNeed.setAdapter(adapterNeed);
		
		// The reply goes to callBackMethodType, which turns the types into filter entries.
		RequestInterface.project_type(this, "callBackMethodType");
		
		// The filter entries start empty here and are replaced once the type reply arrives.
		filterData = new FilterData();
		filterData.setSorts(ModelUtil.getSortData());
		filterData.setFilters(new ArrayList<FilterEntity>());
		filterData.setCitys(ModelUtil.getCitys(getActivity()));
		filterData.setJiages(ModelUtil.getJiageData());
		realFilterView.setFilterData(getActivity(), filterData);
		
		filterViewPosition = mListViewShowNeed.getRefreshableView().getHeaderViewsCount()-1;
		
		realFilterView.setOnFilterClickListener(new FilterViewXqst.OnFilterClickListener() {
			
			@Override
			public void onFilterClick(int position) {
				// Remembers the tab, opens its panel and scrolls the header row at
				// filterViewPosition to 1dp below the top.
				selectPosition = position;
				realFilterView.show(position);
				mListViewShowNeed.getRefreshableView().smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(getActivity(), 1));
			}
		});
		
		realFilterView.setOnItemCategoryClickListener(new FilterViewXqst.OnItemCategoryClickListener() {
			
			@Override
			public void onItemCategoryClick(FilterThreeEntity firstEntity,
					FilterTwoEntity leftEntity, FilterEntity rightEntity) {
				
				provinceP = firstEntity.getName();
				cityC = leftEntity.getName();
				areaA = rightEntity.getName();
				
				// contains is used here rather than equals, so any name that includes 不限 clears
				// its field. Province, city and area are cleared independently of each other.
				if (provinceP.contains("不限")) {
					provinceP = "";
				}
				if (cityC.contains("不限")) {
					cityC = "";
				}
				if (areaA.contains("不限")) {
					areaA = "";
				}
				
				RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, firstPage(), keywords);
			}

			
		});
		realFilterView.setOnItemSortClickListener(new FilterViewXqst.OnItemSortClickListener() {
			
			@Override
			public void onItemSortClick(FilterEntity entity) {
				
				// The sort entity's value is sent as the time filter.
				textTime = entity.getValue();
				RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, firstPage(), keywords);
			}


			
		});
		realFilterView.setOnItemFilterClickListener(new FilterViewXqst.OnItemFilterClickListener() {
			
			@Override
			public void onItemFilterClick(FilterEntity entity) {
				textType = entity.getValue();
				// Translates the entity value for the request: "3" clears the type, "4" to "7"
				// become fixed labels, and any other value, including an id from
				// callBackMethodType, becomes 商铺.
				if (textType.equals("3")) {
					textType = "";
				}else if(textType.equals("4")){
					textType = "住宅";
				}else if(textType.equals("5")){
					textType = "别墅";
				}else if(textType.equals("6")){
					textType = "酒店";
				}else if(textType.equals("7")){
					textType = "办公";
				}else{
					textType = "商铺";
				}
				RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, firstPage(), keywords);
			}

		});
		realFilterView.setOnItemJiageClickListener(new FilterViewXqst.OnItemJiageClickListener() {

			@Override
			public void onJiageClick(FilterEntity entity) {
				// A price entry always clears the low bound and sends its value as the high bound.
				textPriceLow = "";
				textPriceHight = entity.getValue();

				RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, firstPage(), keywords);
			}
		});
		return v;
	}
	
	private void initStatus() {
		// Greys the time label and resets its arrow only while isShowTime is set.
		if (isShowTime) {
			mTextTime.setTextColor(getActivity().getResources().getColor(R.color.color_gra));
			mImgOne.setImageResource(R.mipmap.sjx);
		}
	}

	/**
	 * 处理筛选的问题
	 */
	private void initFilter() {
		// This rebuilds the request fields from the header labels, so the labels must match these
		// strings exactly. A label that matches nothing leaves the previous field value in place.
		// For example, "最近五天" gives textTime "5", and "50万以下" gives an empty low and high "50".
		String sTime = mTextTime.getText().toString().trim(); //发布时间
		if (sTime.equals("发布时间") || sTime.equals("不限")) {
			textTime = "";
		}
		if (sTime.equals("最近三天")) {
			textTime = "3";
		}else if(sTime.equals("最近五天")){
			textTime = "5";
		}
		if (sTime.equals("最近七天")) {
			textTime = "7";
		}
		
		String sPrice = mTextPrice.getText().toString().trim(); //预算-价格
		if (sPrice.equals("价格") || sPrice.equals("不限")) {
			textPriceLow = "";
			textPriceHight = "";
		}
		if(sPrice.equals("50万以下")){
			textPriceLow = "";
			textPriceHight = "50";
		}else if(sPrice.equals("100万以下")){
			textPriceLow = "";
			textPriceHight = "100";
		}
		
		String sType = mTextType.getText().toString().trim(); //类型
		if (sType.equals("类型") || sType.equals("不限")) {
			textType = "";
		}
		
		// Area fields come from the popup lists at the stored indexes, not from this label. For
		// example, with pro=2 and listP[2] a named province, provinceP becomes that name.
		textArea = mTextArea.getText().toString().trim(); //区域
		if(listP == null){
			provinceP = "";
		}else{
			if (listP.get(pro).equals("不限")) {
				provinceP = "";
			}else {
				provinceP = listP.get(pro);
			}
		}
		if(listC == null){
			cityC = "";
		}else{
			if (listC.get(city).equals("不限")) {
				cityC = "";
			}else {
				cityC = listC.get(city);
			}
		}
		if(listA == null){
			areaA = "";
		}else{
			if (listA.get(area).equals("不限")) {
				areaA = "";
			}else {
				areaA = listA.get(area);
			}
		}

	}

	/** 解析需求列表
	 * @param result
	 */
	public void callBackMethodNeedList(String result){
		
		// A blank reply is ignored entirely, including closeWaiting, so the refresh indicators are
		// closed only when a non-blank reply arrives.
		if(StringUtils.isNotBlank(result)) {
			
			// Keys are matched without regard to case. A reply with no "code" is treated as 200.
			Map<String,Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(result);
			int code = MapUtils.getIntValue(map, "code", 200);
			switch (code) {
				case 200:
					List<Map<String,Object>> infoList = (List<Map<String, Object>>) MapUtils.getObject(map, "info",new ArrayList());
					hasjiazai = infoList.size();
					// Page 1 replaces the rows and later pages append. For example, 10 rows on
					// page 1 and 10 more on page 2 leave 20 rows.
					if (pageInteger == 1) {
						list.clear();
					}
					list.addAll(infoList);
					adapterNeed.notifyDataSetChanged();
					
					// Installed again on every code-200 reply. A tap opens FloorNeedActivity with
					// the row's "did" (default "") and "is_vip" (default 0).
					mListViewShowNeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Map<String,Object> mapData = list.get(position);
							String ids = MapUtils.getString(mapData, "did", "");
							int isVip = MapUtils.getInteger(mapData, "is_vip", 0);
							Intent intent = new Intent(getActivity(),FloorNeedActivity.class);
							intent.putExtra("id", ids);
							intent.putExtra("is_vip", isVip);
							startActivity(intent);
						}
					});
					break;
				// Handled like 200 for the rows, but no click listener is set here; a listener set
				// by an earlier 200 reply stays in place.
				case 202:
					List<Map<String,Object>> infoListNoData = (List<Map<String, Object>>) MapUtils.getObject(map, "info",new ArrayList());
					hasjiazai = infoListNoData.size();
					if (pageInteger == 1) {
						list.clear();
					}
					list.addAll(infoListNoData);
					adapterNeed.notifyDataSetChanged();
					
					break;

				// Any other code leaves the rows unchanged but still falls through to
				// closeWaiting.
				default:
					break;
			}
			
			closeWaiting();  //停止刷新关闭Progress
		}
		
	}
	
	/** 解析获取的类型
	 * @param result
	 */
	public void callBackMethodType(String result){
		if (StringUtils.isNotBlank(result)) {
			//取出其存储类型信息
			Map<String,Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(result);
			int code = MapUtils.getIntValue(map, "code", 200);
			switch (code) {
			case 200:
				// listTpe stays empty until a code-200 reply arrives here, and the type popup
				// copies it with addAll, so before that the popup shows no types.
				listTpe = (List<Map<String, Object>>) MapUtils.getObject(map, "info", new ArrayList());
				// Each type becomes a filter entry named by "value" and carrying "id" as its
				// value, so onItemFilterClick receives the id string.
				List<FilterEntity> list = new ArrayList<FilterEntity>();
				for (Map<String, Object> data : listTpe) {
					FilterEntity entity = new FilterEntity();
					entity.setName(MapUtils.getString(data, "value", ""));
					entity.setValue(MapUtils.getString(data, "id", ""));
					list.add(entity);
				}
				filterData.setFilters(list);
				break;

			default:
				break;
			}
		}
	}

	private void initBar() {
		mTextTitle.setText("需求");
		// Hides the back area and the right-hand title area, and sets the title text.
		mRelativeBack.setVisibility(View.GONE);
		mRelativeSeach.setVisibility(View.GONE);
		mImaSeach.setImageResource(R.mipmap.ss_white);
	}

	private void initListener() {

		// Both the search bar and the title's right-hand area route to onClick.
		mRelativeSeachTitle.setOnClickListener(this);
		mRelativeSeach.setOnClickListener(this);
		
		mListViewShowNeed.setPullLoadEnabled(true);//上拉加载设置 
		mListViewShowNeed.setOnRefreshListener(this);//上拉加载设置
		mListViewShowNeed.doPullRefreshing(true,200);
		
		mReTime.setOnClickListener(this);
		mReArea.setOnClickListener(this);
		mRePrice.setOnClickListener(this);
		mReType.setOnClickListener(this);

	}

	private void initView(View v) {

		mEditSearch = (EditText) v.findViewById(R.id.edit_search);
		mRelativeSeachTitle = (RelativeLayout) v.findViewById(R.id.re_sou);
		//需求展示
		mListViewShowNeed = (PullToRefreshListView) v.findViewById(R.id.list_view_need);
		
		mImaSeach = (ImageView) v.findViewById(R.id.title_img_right);
		mRelativeSeach = (RelativeLayout) v.findViewById(R.id.title_layout_right);
		
		mReType = (RelativeLayout) v.findViewById(R.id.relative_type_need);
		mRePrice = (RelativeLayout) v.findViewById(R.id.relative_price_need);
		mReArea = (RelativeLayout) v.findViewById(R.id.relative_area_need);
		mReTime = (RelativeLayout) v.findViewById(R.id.relative_time_need);
		
		mImgFour = (ImageView) v.findViewById(R.id.img_type_jiao_need);
		mImgThree = (ImageView) v.findViewById(R.id.img_price_jiao_need);
		mImgTwo = (ImageView) v.findViewById(R.id.img_area_jiao_need);
		mImgOne = (ImageView) v.findViewById(R.id.img_time_jiao_need);
		
		mTextTime = (TextView) v.findViewById(R.id.text_time_need);
		mTextArea = (TextView) v.findViewById(R.id.text_area_need);
		mTextPrice = (TextView) v.findViewById(R.id.text_price_need);
		mTextType = (TextView) v.findViewById(R.id.text_type_need);
		
		mTextTitle = (TextView) v.findViewById(R.id.title_topbar);
		
		mRelativeBack = (RelativeLayout) v.findViewById(R.id.title_layout_left);
		
		realFilterView = (FilterViewXqst) v.findViewById(R.id.real_filterViewxqst);
	}

	@Override
	public void onClick(View v) {

		// Each header tab acts as a toggle: while any popup is showing, a click on any tab only
		// dismisses it, even when a different tab's popup is open.
		switch (v.getId()) {

		case R.id.title_layout_right: //搜索按钮
			mRelativeSeachTitle.setVisibility(View.VISIBLE);
			break;
		case R.id.re_sou: //搜索
			// Hides the search bar, keeps the trimmed text as keywords, rebuilds the fields from
			// the labels and asks for page 1.
			mRelativeSeachTitle.setVisibility(View.GONE);
			keywords = mEditSearch.getText().toString().trim();
			
			initFilter();
			RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, firstPage(), keywords);
			break;
		case R.id.relative_time_need:
			if (mPopWindow != null && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
			}else {
				isShowTime = true;
				mTextTime.setTextColor(getActivity().getResources().getColor(R.color.color_bule));
				mImgOne.setImageResource(R.mipmap.sjx_l_up);
				listTime = new ArrayList<>();
				listTime.add("不限");
				listTime.add("最近三天");
				listTime.add("最近五天");
				listTime.add("最近七天");
				initPopupWindowProxy(listTime,mTextTime);
				// The popup drops down under the tapped header, offset 5 pixels downward.
				mPopWindow.showAsDropDown(v, 0, 5);
			}
			break;
		case R.id.relative_area_need:
			if (mPopWindow != null && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
			}else {
				isShowArea = true;
				mTextArea.setTextColor(getActivity().getResources().getColor(R.color.color_bule));
				mImgTwo.setImageResource(R.mipmap.sjx_l_up);
				initmPopupWindowViewAddress(); //省市区
				mPopWindow.showAsDropDown(v, 0, 5);
			}
			break;
		case R.id.relative_price_need:
			if (mPopWindow != null && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
			}else {
				isShowPrice = true;
				mTextPrice.setTextColor(getActivity().getResources().getColor(R.color.color_bule));
				mImgThree.setImageResource(R.mipmap.sjx_l_up);
				listPrice = new ArrayList<>();
				listPrice.add("不限");
				listPrice.add("50万以下");
				listPrice.add("100万以下");
				
				initPopupWindowProxy(listPrice,mTextPrice);
				mPopWindow.showAsDropDown(v, 0, 5);
			}
			break;
		case R.id.relative_type_need:
			if (mPopWindow != null && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
			}else {
				isShowType = true;
				mTextType.setTextColor(getActivity().getResources().getColor(R.color.color_bule));
				mImgFour.setImageResource(R.mipmap.sjx_l_up);
				initmPopupWindowViewType();
				mPopWindow.showAsDropDown(v, 0, 5);
			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * 类型列表
	 */
	public void initmPopupWindowViewType() {
		// Builds the type popup from a fresh copy of listTpe, so a type reply that arrives while
		// the popup is open does not change the rows it shows.
		View customView = getActivity().getLayoutInflater().inflate(R.layout.pop_item_type, null, false);
		setPopupWindow(customView);
		mListViewType = (ListView) customView.findViewById(R.id.list_view_type);
		
		final List<Map<String, Object>> listAdd = new ArrayList<Map<String, Object>>();
		if (listAdd.size() != 0) {
			listAdd.clear();
		}else {
			listAdd.addAll(listTpe);
		}
		typeAdapter = new FloorTypeAdapter(getActivity(),listAdd);
		mListViewType.setAdapter(typeAdapter);
		typeAdapter.notifyDataSetChanged();
		
		mListViewType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//定位点击的哪一项
				typeAdapter.setSelectPosition(position);
				//关闭popupWindow
				mPopWindow.dismiss();
				// The row's id is sent as textType and its value becomes the header label.
				// initFilter keeps that id unless the label is 类型 or 不限; a row {id:"12",
				// value:"X"} sends "12".
				Map<String,Object> map = listAdd.get(position);
				String typeName = MapUtils.getString(map, "value", "");
				textType = MapUtils.getString(map, "id", "");
				
				mTextType.setText(typeName); //显示在需求列表上面
				initFilter();
				RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, firstPage(), keywords);
				adapterNeed.notifyDataSetChanged();
				typeAdapter.notifyDataSetChanged();
				isShowType = false;
				mTextType.setTextColor(getActivity().getResources().getColor(R.color.color_gra));
				mImgFour.setImageResource(R.mipmap.sjx);
			}
		});
		
	}

	/**
	 * 价格，时间
	 * @param list
	 * @param textview
	 */
	public void initPopupWindowProxy(final List<String> list,final TextView textview) {
		
		// Shared by the time and price headers; textview is the label that receives the tapped
		// option.
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_item_white,null, false);	
		setPopupWindow(contentView);
		
		mListViewPop = (ListView) contentView.findViewById(R.id.list_view_white);
		
		mPopAdapter = new NeedDownAdapter(getActivity(),list);
		mListViewPop.setAdapter(mPopAdapter);
		mPopAdapter.notifyDataSetChanged();
		
		mListViewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mPopAdapter.setSelectPosition(0);
				//关闭popupWindow
				mPopWindow.dismiss();
				String label = list.get(position);
				
				// The label must be set before initFilter, which derives textTime and the price
				// fields from the header texts.
				textview.setText(label);
				initFilter();
				RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, firstPage(), keywords);
				adapterNeed.notifyDataSetChanged();
				mPopAdapter.notifyDataSetChanged();
				// Which header opened this popup is not recorded, so both the price and the time
				// headers are reset to their idle look.
				isShowPrice = false;
				mTextPrice.setTextColor(getActivity().getResources().getColor(R.color.color_gra));
				mImgThree.setImageResource(R.mipmap.sjx);
				isShowTime = false;
				mTextTime.setTextColor(getActivity().getResources().getColor(R.color.color_gra));
				mImgOne.setImageResource(R.mipmap.sjx);
			}
		});

	}
	/************************************************************
	 * 设置 PopupWindow
	 *******************************************************************/
	public void setPopupWindow(View customView) {
		
		// Full-screen, focusable and closed by touches outside. Each call replaces mPopWindow, so
		// the item handlers always dismiss the newest popup.
		mPopWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());//设置空白Drawable
		mPopWindow.setOutsideTouchable(true);//设置outside可点击
		mPopWindow.setFocusable(true);//可获取popupWindow焦点
		mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置popupWindow背景为透明
		//监听dismiss
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				mPopWindow.dismiss();
			}
		});
	}
	
	/**
	 * 省市区
	 */
	public void initmPopupWindowViewAddress() {
		// Province, city and area popup. The data and lists are rebuilt on every opening by
		// initUI.
		View customView = getActivity().getLayoutInflater().inflate(R.layout.popview_item_address_need, null, false);
		setPopupWindow(customView);
		initUI(customView);
	}

	private void initUI(View customView) {
		//调用读取json并解析
		try {
			// If parsing fails, jsonArrayP keeps its previous value, which is null the first time.
			jsonArrayP = new JSONArray(readPCA());   //获取JSONArray数组
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// New lists are made, so the adapters of an earlier popup keep their own lists.
		listP = new ArrayList<String>();  //初始化省数据
		initListP();  //初始化listP
		
		listC = new ArrayList<String>();
		// Each time the popup opens, the area data is reparsed and the lists show the previous
		// choice (the first province and city at first), so closing it without a choice keeps
		// the filter as it was.
		setListC(pro);  //初始化listC
		
		listA = new ArrayList<String>();
		setListA(city); //初始化listA
		
		mListViewP = (ListView) customView.findViewById(R.id.list_view_province);
		adapterP = new PCAForAdapter(listP, getActivity());
		adapterP.setSelectPosition(pro);
		mListViewP.setAdapter(adapterP);
		
		//添加省监听
		mListViewP.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Choosing a province resets city and area to 0, then reloads the cities for that
				// province and the areas for its first city before the adapters refresh.
				pro = position;
				adapterP.setSelectPosition(pro);
				
				city = 0;
				area = 0;
				adapterC.setSelectPosition(city);
				adapterA.setSelectPosition(area);
				setListC(pro); //动态更新listC
				setListA(city); //动态更新listA
				
				adapterP.notifyDataSetChanged();
				adapterC.notifyDataSetChanged();
				adapterA.notifyDataSetChanged();
			}
			
		});
		
		mListViewC = (ListView) customView.findViewById(R.id.list_view_city);
		adapterC = new PCAForAdapter(listC, getActivity());
		adapterC.setSelectPosition(city);
		mListViewC.setAdapter(adapterC);
		
		//添加市监听
		mListViewC.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// jsonArrayC still holds the current province's cities, so setListA picks the
				// areas of the tapped city.
				city = position;
				area = 0;
				adapterC.setSelectPosition(city);
				adapterA.setSelectPosition(area);
				setListA(position); //动态更新listA
				
				adapterC.notifyDataSetChanged();
				adapterA.notifyDataSetChanged();
			}
			
		});
		
		mListViewA = (ListView) customView.findViewById(R.id.list_view_county);
		adapterA = new PCAForAdapter(listA, getActivity());
		adapterA.setSelectPosition(area);
		mListViewA.setAdapter(adapterA);
		
		mListViewA.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping an area completes the three-level choice and closes the popup.
				area = position;
				adapterA.setSelectPosition(area);
				adapterA.notifyDataSetChanged();
				mPopWindow.dismiss();
				
				//三级联动选择完毕的操作：listP;listC;listA
				
				String provinceName = listP.get(pro);
				String cityName = listC.get(city);
				String areaName = listA.get(area);
				
				// Label rule: all three 不限 gives 不限; none 不限 gives the area; only the area 不限
				// gives the city; area and city 不限 gives the province. Other mixes, such as
				// province 不限 with a city chosen, leave the label unchanged.
				if (areaName.equals("不限") && cityName.equals("不限") && provinceName.equals("不限")) {
					mTextArea.setText("不限");
				}else if (!areaName.equals("不限") && !cityName.equals("不限") && !provinceName.equals("不限")) {
					mTextArea.setText(areaName);
				}else if(areaName.equals("不限") && !cityName.equals("不限") && !provinceName.equals("不限")){
					mTextArea.setText(cityName);
				}else if(areaName.equals("不限") && cityName.equals("不限") && !provinceName.equals("不限")){
					mTextArea.setText(provinceName);
				}
				// initFilter reads provinceP, cityC and areaA from listP, listC and listA at pro,
				// city and area, which were just updated.
				initFilter();
				RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, firstPage(), keywords);
				adapterNeed.notifyDataSetChanged();
				isShowArea = false;
				mTextArea.setTextColor(getActivity().getResources().getColor(R.color.color_gra));
				mImgTwo.setImageResource(R.mipmap.sjx);
			}
			
		});
	}
	
	/**************************************************************************
	 * json
	 *************************************************************************/
	/**
	 * 读取assets下的area.json文件
	 * @return 返回json字符串
	 */
	private String readPCA(){
		// Reads assets/area.json through the activity's class loader and returns its whole text,
		// or null if an IOException occurs.
		InputStream is = null;
		String result = null;
		try {
			is = getActivity().getClass().getClassLoader().getResourceAsStream("assets/area.json");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			// Copies the stream in 1024-byte chunks until read returns -1.
			while((len = is.read(buffer)) != -1){
				baos.write(buffer,0,len);
			}
			// The bytes are decoded with the platform's default charset.
			result = new String(baos.toByteArray());
		} catch (IOException e1) {
			e1.printStackTrace();
			return result;
		} finally{
			try {
				if(is != null){
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	//初始化ListP
	private void initListP() {
		try {
			// Takes the "name" of every top-level entry in order, so listP positions match
			// jsonArrayP indexes.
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
	
	//设置ListC内容
	private void setListC(int i) {
		// Cleared first so that earlier entries never remain. If a JSONException occurs partway
		// through, the list keeps only the names added before it.
		listC.clear();  //如果不重置则动态更新Listc
		try {
			// Also stores the province's city array in jsonArrayC for setListA.
			jsonObjectP = jsonArrayP.getJSONObject(i);  //获取下标为i的省的JSONObject
			jsonArrayC = jsonObjectP.getJSONArray("city");  //获取JSONArrayC
			for (int j = 0; j < jsonArrayC.length(); j++) {
				JSONObject objC = jsonArrayC.getJSONObject(j);
				listC.add(objC.getString("name"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	//设置ListA内容
	private void setListA(int i) {
		listA.clear();//如果不重置则动态更新ListA
		try {
			// Area entries are plain strings, unlike the province and city entries, which are
			// objects with a "name" key.
			jsonObjectC = jsonArrayC.getJSONObject(i);
			JSONArray jsonArrayA = jsonObjectC.getJSONArray("area");
			for (int j = 0; j < jsonArrayA.length(); j++) {
				listA.add(jsonArrayA.getString(j));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/** Page 1 again, for the pull-down refresh and for every new filter. */
	private String firstPage() {
		// Resets the page counter as well, so the reply to this request replaces the rows instead
		// of appending to them.
		pageInteger = 1;
		page = String.valueOf(pageInteger);
		return page;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Asks for page 1 with the current filters and keywords. The rows are replaced when the
		// reply arrives.
		RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, firstPage(), keywords);
		adapterNeed.notifyDataSetChanged();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// For example, after page 1 and two pull-ups the request carries "3", and its rows are
		// appended because pageInteger is above 1.
		pageInteger ++ ; //+1
		page = String.valueOf(pageInteger); //string类型的+1
		RequestInterface.demandlist(DemandFragment.this,"callBackMethodNeedList", textTime, provinceP, cityC, areaA, textPriceLow, textPriceHight, textType, page, keywords);
		adapterNeed.notifyDataSetChanged();
		
	}

	public void closeWaiting() {
		// Ends both refresh indicators, whichever pull started the request, and then hides the
		// progress display.
		mListViewShowNeed.onPullDownRefreshComplete();
		mListViewShowNeed.onPullUpRefreshComplete();
		if ((hasjiazai < 8) && (list.size() > 0)) {
			
		}
		//关闭Progress
		ProgressUtil.hide();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Always true, so every touch reaching the root view is treated as handled there.
		return true;
	}
	
	
}
