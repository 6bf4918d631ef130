/*
 * Shows a pull-to-refresh list of part-time jobs under header rows (a banner, a job-type header
 * and a filter bar), plus a second copy of the filter bar, realFilterView, that appears pinned at
 * the top once the list scrolls to the filter header. onCreate must run initData, then initView,
 * then initListener: the views need filterData and bannerList, and the listeners need the header
 * views. Each filter or type choice updates the activity's query fields and calls getData, which
 * asks JzPresenter for the first page. Load-more calls getJzListMore with the same fields. The
 * presenter answers through setPartTimeData, setAdData or fail.
 */
package com.yj.school.views.jz;

import android.app.Activity;
import android.app.Dialog;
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

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.model.AdBean;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.stick.adapter.HeaderBannerAdapter;
import com.yj.school.stick.model.ChannelEntity;
import com.yj.school.stick.model.FilterData;
import com.yj.school.stick.model.FilterEntity;
import com.yj.school.stick.model.FilterThreeEntity;
import com.yj.school.stick.model.FilterTwoEntity;
import com.yj.school.stick.model.OperationEntity;
import com.yj.school.stick.model.TravelingEntity;
import com.yj.school.stick.util.DensityUtil;
import com.yj.school.stick.util.ModelUtil;
import com.yj.school.stick.view.HeaderBannerView;
import com.yj.school.stick.view.SmoothListView.SmoothListView;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.common.FilterViewst;
import com.yj.school.views.common.HeaderFilterViewst;
import com.yj.school.views.common.HeaderJzView;
import com.yj.school.views.jz.presenter.JzPresenter;
import com.yj.school.views.jz.presenter.view.IJzView;
import com.yj.school.views.search.JzSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 兼职列表
 */

public class JzListActivity extends MvpBaseActivity<JzPresenter> implements SmoothListView.ISmoothListViewListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener, IJzView {

    /**
     * The list inside this pull-to-refresh wrapper, from getRefreshableView, holds the header rows
     * and the job rows; the wrapper runs the pull-down and pull-up indicators.
     */
    PullToRefreshListView smoothListView;
    HeaderBannerView headerBannerView;
    HeaderFilterViewst headerFilterView;

    /**
     * The pinned filter bar from the layout; it is shown only while the list is scrolled at or
     * past the filter header row.
     */
    FilterViewst realFilterView;

    Context mContext;
    Activity mActivity;
    JzAdapter adapter;
    /**
     * Id of the job last opened from the list, set in the item click listener.
     */
    long ids;

    int mScreenHeight, bannerViewTopMargin, filterViewTopMargin;

    /**
     * titleViewHeight is a dp offset for smoothScrollToPositionFromTop: -5 stops the filter header
     * 5 dp above the list top. bannerViewHeight starts at 180 and is replaced in onScroll by the
     * banner row's measured height in dp.
     */
    int titleViewHeight = -5, bannerViewHeight = 180;
    /**
     * Replaced in initView by the index of the last header row; 4 is only the value before that
     * runs.
     */
    int filterViewPosition = 4;
    View itemHeaderBannerView, itemHeaderFilterView;
    /**
     * isSmooth marks a scroll started by a tap on the header filter bar, so onScroll can open that
     * tab's dropdown once the pinned bar shows.
     */
    boolean isScrollIdle = true, isStickyTop = false, isSmooth = false;
    /**
     * Filter tab index chosen last; -1 until a tab is tapped.
     */
    int filterPosition = -1;
    FilterData filterData;


    Dialog mDialog;
    private EditText mEditSearch;
    private TextView mTextSearch;
    private RelativeLayout mRelativeBack;
    private RelativeLayout mRelativeSearchEdit;
    private RelativeLayout mRelativeNeiSearch;

    User user;
    private ImageView mImgSearch;

    private RelativeLayout mRelativeSearch;
    private TextView mTextTitle;

    List<Map<String, Object>> bannerList = new ArrayList<>();

    List<ChannelEntity> channelList = new ArrayList<>();
    List<OperationEntity> operationList = new ArrayList<>();
    List<TravelingEntity> travelingList = new ArrayList<>();
    /**
     * Query fields sent by getData and getMoreData; an empty region, week or time value means the
     * filter is unset.
     */
    String provinceP = "";
    String cityC = "";
    String areaA = "";
    String keyword = "";
    /**
     * Job category code set by the sort buttons in onClick; as an int field it starts at 0 until
     * one is tapped.
     */
    int type;
    int time;
    String week = "";
    /**
     * Overwritten in onCreate from the launching intent, still defaulting to 1.
     */
    int jobtype = 1;
    private List<Map<String,Object>> listTpe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jz_list);
        smoothListView = (PullToRefreshListView) findViewById(R.id.listView);
        realFilterView = (FilterViewst) findViewById(R.id.real_filterViewst);
        //搜索条的处理
        mTextSearch = (TextView) findViewById(R.id.text_seach_floor);
        mRelativeNeiSearch = (RelativeLayout) findViewById(R.id.re_sou_nei_floor);
        mEditSearch = (EditText) findViewById(R.id.edit_search_floor);
        mRelativeSearchEdit = (RelativeLayout) findViewById(R.id.re_sou_floor);
        mImgSearch = (ImageView) findViewById(R.id.title_img_right);
        mRelativeSearch = (RelativeLayout) findViewById(R.id.title_layout_right);
        mRelativeBack = (RelativeLayout) findViewById(R.id.title_layout_left);
        mTextTitle = (TextView) findViewById(R.id.title_topbar);
        mRelativeBack.setOnClickListener(this);
        mRelativeNeiSearch.setOnClickListener(this);
        mRelativeSearch.setOnClickListener(this);
        mTextTitle.setText("兼职");

        mImgSearch.setImageResource(R.mipmap.ss_white);
        // User info read once from saved config.
        user = new GetSystemConfig(this).getUserInfo();

        // Read before getData runs, so the first request already uses the caller's job type.
        jobtype = getIntent().getIntExtra("jobtype",1);


        initData();
        initView();
        initListener();

        // Ads and the first job page are requested together; each answer arrives through its own
        // callback.
        mPresenter.getAdsData();
        getData();

    }

    @Override
    public JzPresenter createPresenter() {
        return new JzPresenter(this, this);
    }

    private void initData() {
        mContext = this;
        mActivity = this;
        // Window height from DensityUtil, kept in mScreenHeight.
        mScreenHeight = DensityUtil.getWindowHeight(this);//屏幕高度

        filterData = new FilterData();
        // The sort tab is filled with week data; its choice is stored in week by the sort
        // listener.
        filterData.setSorts(ModelUtil.getWeekData());
        filterData.setFilters(ModelUtil.getFilterData());
        filterData.setCitys(ModelUtil.getCitysTest(this));

        // Placeholder banner and header lists from ModelUtil; setAdData replaces the banner list
        // once ads arrive.
        bannerList = ModelUtil.getBannerData();
        channelList = ModelUtil.getChannelData();
        operationList = ModelUtil.getOperationData();
        travelingList = ModelUtil.getTravelingData();

    }

    private void initView() {
        headerBannerView = new HeaderBannerView(this);
        // The header views are filled into the inner list in this order, so the filter header is
        // added last.
        headerBannerView.fillView(bannerList, smoothListView.getRefreshableView());

        HeaderJzView headerOperationView = new HeaderJzView(this);
        headerOperationView.fillView(this, smoothListView.getRefreshableView());

        headerFilterView = new HeaderFilterViewst(this);
        headerFilterView.fillView(new Object(), smoothListView.getRefreshableView());
        realFilterView.setFilterData(mActivity, filterData);
        // Hidden at start; onScroll shows it once the filter header reaches the top.
        realFilterView.setVisibility(View.GONE);
        //adapter
        adapter = new JzAdapter(this);
        smoothListView.setAdapter(adapter);

        // Takes the index of the last header, the filter header; with three headers this is 2.
        filterViewPosition = smoothListView.getRefreshableView().getHeaderViewsCount() - 1;

    }

    private void initListener() {
        headerFilterView.getFilterView().setOnFilterClickListener(new FilterViewst.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                // The dropdown is not opened here; isSmooth makes onScroll open it on the pinned
                // bar once that bar becomes visible.
                isSmooth = true;
                smoothListView.getRefreshableView().smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(mContext, titleViewHeight));
            }
        });
        realFilterView.setOnFilterClickListener(new FilterViewst.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                // This bar is already pinned, so its dropdown opens at once while the list settles
                // on the filter header.
                realFilterView.show(position);
                smoothListView.getRefreshableView().smoothScrollToPositionFromTop(filterViewPosition,DensityUtil.dip2px(mContext, titleViewHeight));
            }
        });
        realFilterView.setOnItemCategoryClickListener(new FilterViewst.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(FilterThreeEntity firstEntity, FilterTwoEntity leftEntity, FilterEntity rightEntity) {
                provinceP = firstEntity.getName();
                cityC = leftEntity.getName();
                areaA = rightEntity.getName();
                // Any level whose name contains "不限" is cleared, so it is sent to the server as
                // unset.
                if (provinceP.contains("不限"))
                    provinceP = "";
                if (cityC.contains("不限"))
                    cityC = "";
                if (areaA.contains("不限"))
                    areaA = "";
                TextView tvCategoryTitle = headerFilterView.getFilterView().tvCategoryTitle;
                // The title shows the most specific level still set: area, then city, then
                // province. If all three are cleared it goes back to "区域" in the default color.
                if (StringUtils.isNotBlank(areaA)) {
                    tvCategoryTitle.setText(areaA);
                    tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else if (StringUtils.isNotBlank(cityC)) {
                    tvCategoryTitle.setText(cityC);
                    tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else if (StringUtils.isNotBlank(provinceP)) {
                    tvCategoryTitle.setText(provinceP);
                    tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    tvCategoryTitle.setText("区域");
                    tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.font_black_2));
                }
                getData();
            }
        });
        realFilterView.setOnItemSortClickListener(new FilterViewst.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity entity) {
                TextView tvSortTitle = headerFilterView.getFilterView().tvSortTitle;
                tvSortTitle.setText(entity.getName());
                // An empty value is the "no limit" entry: week is cleared and the title keeps the
                // default color.
                if (entity.getValue().isEmpty()) {
                    tvSortTitle.setTextColor(mActivity.getResources().getColor(R.color.font_black_2));
                    week = "";
                } else {
                    tvSortTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    week = entity.getValue();
                }
                getData();
            }
        });
        realFilterView.setOnItemFilterClickListener(new FilterViewst.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity entity) {
                TextView tvFilterTitle = headerFilterView.getFilterView().tvFilterTitle;
                tvFilterTitle.setText(entity.getName());
                if (entity.getValue().isEmpty()) {
                    tvFilterTitle.setTextColor(mActivity.getResources().getColor(R.color.font_black_2));
                    time = 0;
                } else {
                    tvFilterTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    // A non-empty value must be a decimal integer string, or Integer.valueOf
                    // throws NumberFormatException; empty maps to 0.
                    time = Integer.valueOf(entity.getValue());
                }
                getData();
            }
        });
        // Pull-up loading calls onPullUpToRefresh; setPartTimeData turns it on or off through
        // setHasMoreData.
        smoothListView.setPullLoadEnabled(true);
        smoothListView.setOnRefreshListener(this);

        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Tracks whether the list has stopped, so onScroll can skip its work while idle.
                isScrollIdle = scrollState == SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While idle with the banner already partly scrolled above the top (negative
                // margin), nothing is measured again.
                if (isScrollIdle && bannerViewTopMargin < 0) {
                    return;
                }

                if (itemHeaderBannerView == null) {
                    // Child indexes count from the first visible row; the view at index 1 is
                    // cached the first time it exists and used as the banner row.
                    itemHeaderBannerView = smoothListView.getChildAt(1);
                }
                if (itemHeaderBannerView != null) {
                    // Positions and sizes are kept in dp; a banner top of -60 px on a 2x screen
                    // becomes -30.
                    bannerViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderBannerView.getTop());
                    bannerViewHeight = DensityUtil.px2dip(mContext, itemHeaderBannerView.getHeight());
                }
                if (itemHeaderFilterView == null) {
                    // Converts the filter header's list position into a child index: with
                    // filterViewPosition 2 and firstVisibleItem 0 this is child 2. An index out of
                    // range gives null, so nothing is cached until the row is on screen.
                    itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                }

                if (itemHeaderFilterView != null) {
                    filterViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderFilterView.getTop());
                }
                // The pinned bar shows once the first visible row is the filter header or any row
                // after it; with filterViewPosition 2, firstVisibleItem 2 shows it and 1 hides it.
                if (firstVisibleItem >= filterViewPosition) {
                    isStickyTop = true;
                    realFilterView.setVisibility(View.VISIBLE);
                } else {
                    isStickyTop = false;
                    realFilterView.setVisibility(View.GONE);
                }
                // One-shot: the dropdown opens only for the scroll a header tab tap started, then
                // isSmooth is cleared.
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }
            }
        });

        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Subtracting 3 turns the list position into an index into the adapter's data, so
                // position 3 is the first job. Only jobs with an id of at least 1 open the detail
                // screen.
                if (pos-3 < adapter.getData().size() && adapter.getData().get(pos-3).getId()>=1) {
                    ParttimejobBean job = adapter.getData().get(pos-3);
                    ids = job.getId();
                    Intent intent = new Intent();
                    intent.setClass(mContext, JzDetailActivity.class);
                    intent.putExtra("parttime", job);
                    // Passes the whole job bean, with the isSeacher flag set to true.
                    intent.putExtra("isSeacher", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner loop runs only while the screen is in front; onPause removes the pending loop
        // message.
        headerBannerView.enqueueBannerLoopMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
        headerBannerView.removeBannerLoopMessage();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // Both refresh listeners reload the first page with the current filters.
        getData();
    }

    private void getData() {
        // Sends every current filter value; a change to any of them reaches the server only
        // through this call or getMoreData.
        mPresenter.getJzList(type, week, time, provinceP, cityC, areaA,jobtype);
    }

    /**
     * 加载更多兼职
     */
    private void getMoreData() {
        // Uses the same seven values as getData, so each next page matches the filters of the rows
        // already shown.
        mPresenter.getJzListMore(type, week, time, provinceP, cityC, areaA,jobtype);
    }

    @Override
    public void onLoadMore() {
        getMoreData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getMoreData();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each sort button sets its own type code (2, 4, 3 or 1) and reloads the first page with
        // it.
        if (viewId == R.id.sort_jz_jn) {
            type = 2;
            getData();

        } else if (viewId == R.id.sort_jz_cy) {
            type = 4;
            getData();

        } else if (viewId == R.id.sort_jz_bd) {
            type = 3;
            getData();

        } else if (viewId == R.id.sort_jz_pz) {
            type = 1;
            getData();

        } else if (viewId == R.id.title_layout_left) {
            finish();

        } else if (viewId == R.id.title_layout_right) {
            Intent intent = new Intent();
            intent.setClass(mContext, JzSearchActivity.class);
            startActivity(intent);

        } else if (viewId == R.id.text_seach_floor) {
            // The trimmed text is stored in keyword and the search bar is hidden; keyword is not
            // part of the list request.
            keyword = mEditSearch.getText().toString().trim();
            mRelativeSearchEdit.setVisibility(View.GONE);
            mRelativeBack.setVisibility(View.GONE);

        }
    }

    @Override
    public void setAdData(List<AdBean> ads) {
        // An empty or null answer keeps the placeholder banners from initData.
        if (ads == null || ads.size() < 1) {
            return;
        }
        bannerList.clear();
        // Each ad becomes a map holding only its image URL under "img".
        for (AdBean bean : ads) {
            Map<String, Object> item = new HashMap<>();
            item.put("img", bean.getImage_url());
            bannerList.add(item);
        }
        headerBannerView.setData(bannerList);

        headerBannerView.setCallBack(new HeaderBannerAdapter.PageCallBack() {
            @Override
            public void callBack(int position) {
                // Ignores a tapped page whose index is not in bannerList or whose map is empty.
                if (position >= bannerList.size() || MapUtils.isEmpty(bannerList.get(position))) {
                    return;
                }
                String jurl = MapUtils.getString(bannerList.get(position), "project_id", "");

                Intent intent = new Intent();
            }
        });
    }

    @Override
    public void setPartTimeData(List<ParttimejobBean> tutors, boolean isClean, boolean hasMore) {
        // The isClean flag from the presenter tells the adapter whether the new rows replace the
        // list or are appended to it.
        adapter.setData(tutors, isClean);

        // Load-more follows the presenter's answer, so a full page after a short one turns it on again.
        smoothListView.setHasMoreData(hasMore);
        // Both indicators are ended, since the answer may come from a pull-down or a pull-up
        // request.
        smoothListView.onPullDownRefreshComplete();
        smoothListView.onPullUpRefreshComplete();
    }

    @Override
    public void fail(String message) {
        // The rows shown stay; the failed request ends its indicator so it can be tried again.
        ToastUtil.show(this, message);
        smoothListView.onPullDownRefreshComplete();
        smoothListView.onPullUpRefreshComplete();
    }
}
