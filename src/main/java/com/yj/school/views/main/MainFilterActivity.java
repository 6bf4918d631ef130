/*
 * Shows a paged list of listings under a banner and a filter header, plus a second copy of the
 * filter bar that sticks below the title once the list scrolls past the header. onCreate binds the
 * views, builds the filter data, then requests page 1 of the list and the type options, passing
 * the names of the callback methods that take each reply. Each filter, sort or pull-to-refresh
 * stores its value, resets the page to 1 and sends the list request with all stored values, while
 * load-more raises the page. The list callback clears the shared row list only for page 1, so
 * later pages are appended. The scroll listener compares the header filter's top with the title
 * height to decide when the sticky bar shows.
 */
package com.yj.school.views.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.stick.model.ChannelEntity;
import com.yj.school.stick.model.FilterData;
import com.yj.school.stick.model.FilterEntity;
import com.yj.school.stick.model.FilterThreeEntity;
import com.yj.school.stick.model.FilterTwoEntity;
import com.yj.school.stick.model.OperationEntity;
import com.yj.school.stick.model.TravelingEntity;
import com.yj.school.stick.util.DensityUtil;
import com.yj.school.stick.util.ModelUtil;
import com.yj.school.stick.util.ToastUtil;
import com.yj.school.stick.view.HeaderBannerView;
import com.yj.school.stick.view.HeaderDividerView;
import com.yj.school.stick.view.SmoothListView.SmoothListView;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.views.common.FilterViewst;
import com.yj.school.views.common.HeaderFilterViewst;
import com.yj.school.views.search.view.SearchListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own refresh and load-more listener for the list and as the click listener for the
 * title bar controls.
 */
public class MainFilterActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener, View.OnClickListener {

    Context mContext;
    Activity mActivity;

    FilterData filterData;
    List<String> bannerList = new ArrayList<String>();
    List<ChannelEntity> channelList = new ArrayList<ChannelEntity>();
    List<OperationEntity> operationList = new ArrayList<OperationEntity>();
    List<TravelingEntity> travelingList = new ArrayList<TravelingEntity>();

    /**
     * Title bar height in dp; it is both the offset that parks the header filter just under the
     * title and the threshold at which the sticky bar appears.
     */
    int titleViewHeight = 65;//单位dp
    /**
     * Banner top in dp, updated while scrolling; it starts at 0, so onScroll keeps measuring while
     * this stays at 0 or above, even when the list is idle.
     */
    int bannerViewTopMargin;//单位dp
    int bannerViewHeight = 180;//单位dp
    int filterViewTopMargin;//单位dp
    /**
     * Row index of the filter header; initView replaces the 4 with the index of the last header
     * row.
     */
    int filterViewPosition = 4;
    int mScreenHeight;//单位px
    boolean isScrollIdle = true;
    boolean isStickyTop = false;
    /**
     * Set when a header filter tab is tapped, so that the panel opens only after the scroll has
     * made the bar sticky.
     */
    boolean isSmooth = false;
    /**
     * Tab index of the last tapped filter tab; -1 until one is tapped.
     */
    int filterPosition = -1;
    /**
     * Empty province, city and area send no location filter.
     */
    String provinceP = "";
    String cityC = "";
    String areaA = "";
    /**
     * Page number sent as a string. onRefresh and every new filter reset it to 1, and onLoadMore adds one.
     */
    int pageInteger = 1;
    /**
     * Page size, sent as text like the page number.
     */
    String num = "20";
    /**
     * type holds the chosen filter entry's value, time the chosen sort value and keyword the
     * search text; each starts empty.
     */
    String type="";
    String time="";
    String keyword="";



    /**
     * Rows behind the adapter; callBackMethodList clears or extends this list in place and then
     * notifies the adapter.
     */
    List<Map<String, Object>> list = new ArrayList<>();


    SmoothListView smoothListView;
    FilterViewst realFilterView;

    SearchListAdapter adapter;
    HeaderBannerView headerBannerView;
    View itemHeaderBannerView;
    View itemHeaderFilterView;
    HeaderDividerView headerDividerView;
    HeaderFilterViewst headerFilterView;
    private List<Map<String, Object>> listTpe;
    private TextView mTextSearch;
    private ImageView mImgSearch;
    private RelativeLayout mRelativeNeiSearch;
    private EditText mEditSearch;
    private RelativeLayout mRelativeSearchEdit;
    private RelativeLayout mRelativeBack;
    private TextView mTextTitle;
    private RelativeLayout mRelativeSearch;
    private GetSystemConfig systemConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_filter_stick);
        systemConfig = new GetSystemConfig(this);
        smoothListView= (SmoothListView) findViewById(R.id.listView);
        realFilterView= (FilterViewst) findViewById(R.id.real_filterViewst);
        mTextSearch= (TextView) findViewById(R.id.text_seach_floor);
        mRelativeNeiSearch= (RelativeLayout) findViewById(R.id.re_sou_nei_floor);
        mEditSearch= (EditText) findViewById(R.id.edit_search_floor);
        mRelativeSearchEdit= (RelativeLayout) findViewById(R.id.re_sou_floor);
        mImgSearch= (ImageView) findViewById(R.id.title_img_right);
        mRelativeSearch= (RelativeLayout) findViewById(R.id.title_layout_right);
        mRelativeBack= (RelativeLayout) findViewById(R.id.title_layout_left);
        mTextTitle= (TextView) findViewById(R.id.title_topbar);
        mTextSearch.setOnClickListener(this);
        mRelativeNeiSearch.setOnClickListener(this);
        mRelativeSearch.setOnClickListener(this);
        mRelativeBack.setOnClickListener(this);
        mRelativeBack.setVisibility(View.GONE);
        mTextTitle.setText("房源列表");
        mImgSearch.setImageResource(R.mipmap.ss_white);
        // initData must run before initView, which hands filterData to the sticky bar, and
        // initListener needs the header filter view created in initView.
        initData();
        initView();
        initListener();
        // The first list request sends page "1" with every filter still empty.
        RequestInterface.projectList(this, "callBackMethodList", pageInteger+"", num, provinceP, cityC, areaA, type, keyword, time);
        RequestInterface.project_type(this,"callBackMethodType");
    }


    /**
     * Turns the type reply into filter entries: each info item's "value" becomes the shown name
     * and its "id" the value later sent as type. A blank reply or a code other than 200 leaves the
     * filters as they are; a missing code counts as 200 and a missing info as an empty list.
     */
    public void callBackMethodType(String result) {
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int code = MapUtils.getIntValue(map, "code", 200);
            switch (code) {
                case 200:
                    listTpe=(List<Map<String,Object>>)MapUtils.getObject(map,"info",new ArrayList<Map<String,Object>>());
                    List<FilterEntity> list=new ArrayList<FilterEntity>();
                    for(Map<String,Object> data:listTpe){
                        FilterEntity entity=new FilterEntity();
                        entity.setName(MapUtils.getString(data,"value",""));
                        entity.setValue(MapUtils.getString(data,"id",""));
                        list.add(entity);
                    }
                    // Replaces the empty filter list set in initData on the same filterData object
                    // that was handed to the sticky bar.
                    filterData.setFilters(list);
                    break;
                default:
                    break;
            }
        }
    }

    private void initData() {
        mContext = this;
        mActivity = this;

        mScreenHeight = DensityUtil.getWindowHeight(this);

        // Sorts and cities come from local data; filters start empty until the type reply arrives.
        filterData = new FilterData();
        filterData.setSorts(ModelUtil.getSortData());
        filterData.setFilters(new ArrayList<FilterEntity>());
        filterData.setCitys(ModelUtil.getCitys(this));
        channelList = ModelUtil.getChannelData();
        operationList = ModelUtil.getOperationData();
        travelingList = ModelUtil.getTravelingData();
    }

    /**
     * The divider and filter header views add themselves to the list as header rows; the sticky
     * copy starts hidden.
     */
    private void initView() {
        headerBannerView = new HeaderBannerView(this);
        headerDividerView = new HeaderDividerView(this);
        headerDividerView.fillView("", smoothListView);
        headerFilterView = new HeaderFilterViewst(this);
        headerFilterView.fillView(new Object(), smoothListView);

        realFilterView.setFilterData(mActivity, filterData);
        realFilterView.setVisibility(View.GONE);

        adapter = new SearchListAdapter(this, list);
        smoothListView.setAdapter(adapter);
        // Read after the headers are added, so it points at the last header row, the filter
        // header.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
    }

    private void initListener() {
        headerFilterView.getFilterView().setOnFilterClickListener(new FilterViewst.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                // Scrolls the header filter to just under the title; the 65 dp offset is converted
                // to px.
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(mContext, titleViewHeight));
            }
        });
        realFilterView.setOnFilterClickListener(new FilterViewst.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                // The sticky bar is already on screen here, so its panel opens at once.
                realFilterView.show(position);
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(mContext, titleViewHeight));
            }
        });
        realFilterView.setOnItemCategoryClickListener(new FilterViewst.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(FilterThreeEntity firstEntity, FilterTwoEntity leftEntity, FilterEntity rightEntity) {
                ToastUtil.show(MainFilterActivity.this, firstEntity.getName() + "::" + leftEntity.getName() + "::" + rightEntity.getName());
                provinceP = firstEntity.getName();
                cityC = leftEntity.getName();
                areaA = rightEntity.getName();
                // A name containing "不限" at any level is sent as empty for that level.
                if(provinceP.contains("不限")){
                    provinceP="";
                }
                if(cityC.contains("不限")){
                    cityC="";
                }
                if(areaA.contains("不限")){
                    areaA="";
                }
                // A new filter starts again at page 1, so the reply replaces the shown rows.
                pageInteger=1;
                RequestInterface.projectList(MainFilterActivity.this, "callBackMethodList", pageInteger+"", num, provinceP, cityC, areaA, type, keyword, time);
            }
        });
        realFilterView.setOnItemSortClickListener(new FilterViewst.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity entity) {
                // The sort entry's value is sent as time; type below takes the filter entry's
                // value.
                time=entity.getValue();
                pageInteger=1;
                RequestInterface.projectList(MainFilterActivity.this, "callBackMethodList", pageInteger+"", num, provinceP, cityC, areaA, type, keyword, time);

            }
        });
        realFilterView.setOnItemFilterClickListener(new FilterViewst.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity entity) {
                type=entity.getValue();
                pageInteger=1;
                RequestInterface.projectList(MainFilterActivity.this, "callBackMethodList", pageInteger+"", num, provinceP, cityC, areaA, type, keyword, time);
            }
        });
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(true);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScrollIdle = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Measures only while the list is moving, or while the banner top is 0 or more.
                if (!isScrollIdle || bannerViewTopMargin >= 0) {
                    if (itemHeaderBannerView == null) {
                        // Child 1 is taken as the banner; once found, the view is kept and not
                        // looked up again.
                        itemHeaderBannerView = smoothListView.getChildAt(1);
                    }
                    if (itemHeaderBannerView != null) {
                        bannerViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderBannerView.getTop());
                        bannerViewHeight = DensityUtil.px2dip(mContext, itemHeaderBannerView.getHeight());
                    }
                    if (itemHeaderFilterView == null) {
                        // Index of the filter header among the visible children; when that index
                        // is out of range getChildAt gives null, and the lookup is tried again on
                        // the next call.
                        itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                    }
                    if (itemHeaderFilterView != null) {
                        filterViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderFilterView.getTop());
                    }

                    // With the title at 65 dp, a header filter top of 120 dp while the header row
                    // is still in view hides the sticky bar; a top of 60 dp, or a first visible
                    // row past the header, shows it.
                    if (filterViewTopMargin > titleViewHeight && firstVisibleItem <= filterViewPosition) {
                        isStickyTop = false;
                        realFilterView.setVisibility(View.GONE);
                    } else {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }

                    // Completes a header tab tap: the panel opens once the scroll makes the bar
                    // sticky, and isSmooth is cleared so it opens only once.
                    if (isSmooth && isStickyTop) {
                        isSmooth = false;
                        realFilterView.show(filterPosition);
                    }
                }
            }
        });
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the header rows; a header or footer gives no item.
                Map<String, Object> item = (Map<String, Object>) parent.getItemAtPosition(position);
                if (item != null) {
                    // Opens the detail dialog with the row's "lid", or an empty string when the
                    // row has none.
                    startActivity(new Intent(mContext, DialogActivity.class).putExtra("ids", MapUtils.getString(item,"lid","")));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner loop starts here and stops in onStop, so it runs only while the screen is in
        // use.
        headerBannerView.enqueueBannerLoopMessage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        headerBannerView.removeBannerLoopMessage();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and leaves the screen only when no panel is
        // showing.
        if (realFilterView.isShowing()) {
            realFilterView.resetAllStatus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        pageInteger=1;
        RequestInterface.projectList(this, "callBackMethodList", pageInteger+"", num, provinceP, cityC, areaA, type, keyword, time);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; after page 1, for example, the next call sends "2" and its
        // reply is appended.
        pageInteger++;
        RequestInterface.projectList(this, "callBackMethodList", pageInteger+"", num, provinceP, cityC, areaA, type,keyword, time);
    }
    public void callBackMethodList(String result){
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int code = MapUtils.getIntValue(map, "code", 200);
            switch (code) {
                case 200:
                    List<Map<String,Object>> data=(List<Map<String,Object>>)MapUtils.getObject(map,"info",new ArrayList<Map<String,Object>>());
                    // Only a page 1 reply clears the rows, so a refresh or a new filter replaces
                    // them.
                    if (pageInteger == 1) {
                        list.clear();
                    }
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        // Runs even for a blank or non-200 reply, so the refresh and load-more indicators always
        // stop.
        smoothListView.stopRefresh();
        smoothListView.setRefreshTime("刚刚");
        smoothListView.stopLoadMore();
    }

    public void closeWaiting() {

    }

    public void showWaiting() {

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.title_layout_right:
                // Shows the search input bar, and the back control that closes it.
                mRelativeSearchEdit.setVisibility(View.VISIBLE);
                mRelativeBack.setVisibility(View.VISIBLE);
                break;
            // 搜索后恢复原样
            case R.id.title_layout_left:
                // Clears the search text so later refreshes and pages send no keyword.
                keyword="";
                pageInteger=1;
                // The request sends every filter empty from page 1. The stored province, city,
                // area, type and time values are left as they were.
                RequestInterface.projectList(this, "callBackMethodList", pageInteger+"", num, "", "", "", "", "", "");
                // Hiding both returns the title bar to its onCreate state, where the back control
                // starts hidden.
                mRelativeSearchEdit.setVisibility(View.GONE);
                mRelativeBack.setVisibility(View.GONE);
                break;
        }
    }
}
