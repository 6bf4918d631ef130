/*
 * Hosts a scrolling list of tutor postings under a banner, an operation area, a divider and a
 * filter bar. A second copy of the filter bar floats at the top once the list scrolls past the
 * first. Area, grade and type choices from the filter bar are written into one shared search
 * model, and each one reloads the first page through the presenter. Load-more requests send the
 * same model, so later pages keep the filters. The presenter answers through setTutorData,
 * setAdData or fail, and each answer ends the refresh indicators.
 */
package com.yj.school.views.jj;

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
import com.yj.school.model.JjSearchModel;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.model.TutorBean;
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
import com.yj.school.stick.view.HeaderDividerView;
import com.yj.school.stick.view.SmoothListView.SmoothListView;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.common.FilterViewst;
import com.yj.school.views.common.HeaderFilterViewst;
import com.yj.school.views.common.HeaderJjView;
import com.yj.school.views.jj.presenter.JjPresenter;
import com.yj.school.views.jj.presenter.view.IJjView;
import com.yj.school.views.search.JjSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class JjListActivity extends MvpBaseActivity<JjPresenter> implements SmoothListView.ISmoothListViewListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener, IJjView {
    PullToRefreshListView smoothListView;
    HeaderBannerView headerBannerView;
    HeaderFilterViewst headerFilterView;
    HeaderDividerView headerDividerView;
    FilterViewst realFilterView;
    JjAdapter adapter;
    Dialog mDialog;
    List<Map<String, Object>> bannerList = new ArrayList<>();
    List<ChannelEntity> channelList = new ArrayList<>();
    List<OperationEntity> operationList = new ArrayList<>();
    List<TravelingEntity> travelingList = new ArrayList<>();
    /**
     * Offset in dp passed to dip2px when a filter tap scrolls the filter header toward the top;
     * the negative value sets the header a little above the list's top edge.
     */
    int titleViewHeight = -5;
    int bannerViewHeight = 180;
    /**
     * List position of the filter header, used as the scroll target and as the point where the
     * floating bar appears; initView replaces this default with the header count minus two.
     */
    int filterViewPosition = 4;
    /**
     * Set from the scroll-state callback; onScroll updates its measurements only while scrolling,
     * or while the banner's top is still at or below zero dp.
     */
    boolean isScrollIdle = true;
    /**
     * True while the first visible position has reached filterViewPosition, so the floating filter
     * bar is showing.
     */
    boolean isStickyTop = false;
    /**
     * Set by a tap on the header filter bar, so its panel opens only after the scroll brings the
     * floating bar into view; onScroll clears it once it opens the panel.
     */
    boolean isSmooth = false;
    /**
     * Index of the filter tab last tapped, kept so onScroll can open the same panel on the
     * floating bar.
     */
    int filterPosition = -1;
    /**
     * Measured in dp from the cached banner child; it starts at zero, which lets the first
     * onScroll call run even when scrolling is idle.
     */
    int bannerViewTopMargin;
    int filterViewTopMargin;
    View itemHeaderBannerView;
    View itemHeaderFilterView;
    String provinceP = "";
    String cityC = "";
    String areaA = "";
    FilterData filterData;

    private RelativeLayout mRelativeSearchEdit;
    private EditText mEditSearch;
    private TextView mTextSearch;
    private RelativeLayout mRelativeNeiSearch;
    private ImageView mImgSearch;
    private RelativeLayout mRelativeSearch;
    private RelativeLayout mRelativeBack;
    private TextView mTextTitle;
    Context mContext;
    int mScreenHeight;
    Activity mActivity;
    int num = 8;
    String type = "";
    String time = "";
    String keyword = "";
    User user;
    List<TutorBean> list = new ArrayList<>();
    /**
     * Shared query for every list request; the filter listeners mutate it, so first-page and
     * load-more calls always use the current filters.
     */
    JjSearchModel searchModel = new JjSearchModel();

    /**
     * Builds the screen in a set order: initData fills the local banner and filter data that
     * initView hands to the headers. initListener needs the header filter view and adapter that
     * initView creates. Ads and the first page of tutors are requested last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_stick);
        smoothListView = (PullToRefreshListView) findViewById(R.id.listView);
        realFilterView = (FilterViewst) findViewById(R.id.real_filterViewst);

        mTextSearch = (TextView) findViewById(R.id.text_seach_floor);
        mRelativeNeiSearch = (RelativeLayout) findViewById(R.id.re_sou_nei_floor);
        mEditSearch = (EditText) findViewById(R.id.edit_search_floor);
        mRelativeSearchEdit = (RelativeLayout) findViewById(R.id.re_sou_floor);
        mImgSearch = (ImageView) findViewById(R.id.title_img_right);
        mRelativeSearch = (RelativeLayout) findViewById(R.id.title_layout_right);
        mRelativeBack = (RelativeLayout) findViewById(R.id.title_layout_left);
        mTextTitle = (TextView) findViewById(R.id.title_topbar);
        mRelativeBack.setOnClickListener(this);
        mTextSearch.setOnClickListener(this);
        mRelativeNeiSearch.setOnClickListener(this);
        mRelativeSearch.setOnClickListener(this);
        mTextTitle.setText("家教");
        mImgSearch.setImageResource(R.mipmap.ss_white);
        user = new GetSystemConfig(this).getUserInfo();
        initData();

        initView();
        initListener();
        mPresenter.getAdsData();
        getData();

    }

    /**
     * Gives the presenter this activity both as its context and as its view callback.
     */
    @Override
    public JjPresenter createPresenter() {
        return new JjPresenter(this, this);
    }

    /**
     * Fills the filter bar's grade, lesson and city choices and the banner, channel, operation and
     * traveling lists with local data from ModelUtil. setAdData later replaces the banners only if
     * the server returns ads.
     */
    private void initData() {
        mContext = this;
        mActivity = this;
        mScreenHeight = DensityUtil.getWindowHeight(this);//屏幕的高度

        filterData = new FilterData();
        filterData.setSorts(ModelUtil.getGradeData());
        filterData.setFilters(ModelUtil.getLessonData());
        filterData.setCitys(ModelUtil.getCitysTest(this));

        bannerList = ModelUtil.getBannerData();
        channelList = ModelUtil.getChannelData();
        operationList = ModelUtil.getOperationData();
        travelingList = ModelUtil.getTravelingData();
    }

    /**
     * Adds the four headers to the inner list in order: banner, operation area, divider, filter
     * bar. The adapter is set after them. filterViewPosition is computed only then, because it
     * depends on the inner list's header count.
     */
    private void initView() {
        headerBannerView = new HeaderBannerView(this);
        headerBannerView.fillView(bannerList, smoothListView.getRefreshableView());
        // header 营销点击区
        HeaderJjView headerOperationView = new HeaderJjView(this);
        headerOperationView.fillView(this, smoothListView.getRefreshableView());
        // header 分割线+筛选View
        headerDividerView = new HeaderDividerView(this);
        headerDividerView.fillView("", smoothListView.getRefreshableView());
        headerFilterView = new HeaderFilterViewst(this);
        headerFilterView.fillView(new Object(), smoothListView.getRefreshableView());

        // 重要  设置筛选View的数据源
        realFilterView.setFilterData(mActivity,filterData);
        // Hidden until onScroll finds the list scrolled past the header filter bar.
        realFilterView.setVisibility(View.GONE);

        adapter = new JjAdapter(this);
        smoothListView.setAdapter(adapter);
        filterViewPosition = smoothListView.getRefreshableView().getHeaderViewsCount() - 2;
    }

    private void initListener() {
        // A tap on the header bar only scrolls; the panel opens later in onScroll, once the
        // floating bar is visible.
        headerFilterView.getFilterView().setOnFilterClickListener(new FilterViewst.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                smoothListView.getRefreshableView().smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(mContext, titleViewHeight));
            }
        });
        // The floating bar is already visible, so it opens the panel at once and keeps the list
        // pinned at the filter position.
        realFilterView.setOnFilterClickListener(new FilterViewst.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                realFilterView.show(position);
                smoothListView.getRefreshableView().smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(mContext, titleViewHeight));
            }
        });
        realFilterView.setOnItemCategoryClickListener(new FilterViewst.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(FilterThreeEntity firstEntity, FilterTwoEntity leftEntity, FilterEntity rightEntity) {
                // Any level whose name contains "不限" becomes empty, so the search omits it. The
                // title shows the most specific level left: area, then city, then province. For
                // example, province "A" with city and area set to "不限" shows "A" in the primary
                // color. If all three are empty, the title falls back to "区域" in black.
                provinceP=firstEntity.getName();
                cityC=leftEntity.getName();
                areaA=rightEntity.getName();
                if (provinceP.contains("不限")){
                    provinceP="";
                }
                if (cityC.contains("不限")){
                    cityC="";
                }
                if (areaA.contains("不限")){
                    areaA="";
                }
                TextView tvCategoryTitle = headerFilterView.getFilterView().tvCategoryTitle;
                if (StringUtils.isNotBlank(areaA)){
                    tvCategoryTitle.setText(areaA);
                    tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }else if (StringUtils.isNotBlank(cityC)){
                    tvCategoryTitle.setText(cityC);
                    tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }else if (StringUtils.isNotBlank(provinceP)){
                    tvCategoryTitle.setText(provinceP);
                    tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }else {
                    tvCategoryTitle.setText("区域");
                    tvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.font_black_2));
                }
                searchModel.setSheng(provinceP);
                searchModel.setShi(cityC);
                searchModel.setXian(areaA);
                getData();
            }
        });
        realFilterView.setOnItemSortClickListener(new FilterViewst.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity entity) {
                // The chosen value goes both into the time field and into the model's grade. The
                // title turns the primary color unless the name contains "全部".
                time = entity.getValue();
                TextView tvSortTitle = headerFilterView.getFilterView().tvSortTitle;
                tvSortTitle.setText(entity.getName());
                if (!entity.getName().contains("全部")){
                    tvSortTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }else {
                    tvSortTitle.setTextColor(mActivity.getResources().getColor(R.color.font_black_2));
                }
                searchModel.setGrade(entity.getValue());
                getData();
            }
        });
        realFilterView.setOnItemFilterClickListener(new FilterViewst.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity entity) {
                TextView tvFilterTitle = headerFilterView.getFilterView().tvFilterTitle;
                tvFilterTitle.setText(entity.getName());
                if (!entity.getName().contains("不限")&&!entity.getName().contains("类型")){
                    tvFilterTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }else {
                    tvFilterTitle.setTextColor(mActivity.getResources().getColor(R.color.font_black_2));
                }
                // Integer.valueOf throws NumberFormatException if the entity's value is not a
                // decimal integer, so each type option needs a numeric value.
                searchModel.setType(Integer.valueOf(entity.getValue()));
                getData();
            }
        });
        // Pull-up loading calls onPullUpToRefresh; setTutorData switches it on or off for later
        // pages.
        smoothListView.setPullLoadEnabled(true);

        smoothListView.setOnRefreshListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScrollIdle = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Child views are looked up once and then cached. The filter header is found by
                // subtracting firstVisibleItem from its list position, so it is found only while
                // that child is on screen. Tops and heights are turned into dp for comparison.
                if (!isScrollIdle || bannerViewTopMargin >= 0) {
                    if (itemHeaderBannerView == null) {
                        itemHeaderBannerView = smoothListView.getChildAt(1);
                    }
                    if (itemHeaderBannerView != null) {
                        bannerViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderBannerView.getTop());
                        bannerViewHeight = DensityUtil.px2dip(mContext, itemHeaderBannerView.getHeight());
                    }
                    if (itemHeaderFilterView == null) {
                        itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                    }
                    if (itemHeaderFilterView != null) {
                        filterViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderFilterView.getTop());
                    }
                    // The floating copy of the filter bar appears once the list has scrolled to or
                    // past the filter header's scroll target, as a tab tap scrolls it. Otherwise it
                    // stays hidden so the bar is not shown twice.
                    if (firstVisibleItem >= filterViewPosition) {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    } else {
                        isStickyTop = false;
                        realFilterView.setVisibility(View.GONE);
                    }
                    // Finishes a tap made on the header bar: once the scroll has shown the
                    // floating bar, its panel opens on the stored tab, and the flag is cleared so
                    // the panel opens only once.
                    if (isSmooth && isStickyTop) {
                        isSmooth = false;
                        realFilterView.show(filterPosition);
                    }
                }
            }

        });
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // 前四项是列表的 header
                int position = pos - 4;
                // Header rows give a negative position and are ignored, as are positions past the
                // data and rows whose id is below one. For example, pos 5 gives position 1, the
                // second posting.
                if (position >= 0 && position < adapter.getData().size() && adapter.getData().get(position).getId() >= 1) {
                    //设置点击跳转，需要从哪里点进去的数据，根据那个做跳转
                    ParttimejobBean job = adapter.getData().get(position);
                    // Keeps the id of the posting last opened; the posting itself goes to the
                    // detail screen as the "tutor" extra.
                    ids = job.getId();
                    systemConfig.getUserInfo().getStatus();
                    Intent intent = new Intent();
                    intent.setClass(JjListActivity.this, JjDetailActivity.class);//跳转到家教的详情界面
                    intent.putExtra("tutor", job);
                    intent.putExtra("isSeacher", true);
                    startActivity(intent);
                }
            }
        });
    }

    long ids;

    @Override
    public void onResume() {
        super.onResume();
        // The banner's auto-scroll runs only while the activity is in the foreground; onPause
        // removes the queued loop message.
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

    /**
     * Reloads the first page with the current filters, like a pull-down.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    public void getData() {
        mPresenter.getJjList(searchModel);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getJjListMore(searchModel);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mPresenter.getJjListMore(searchModel);
    }

    /**
     * The three sort buttons set the work type to 0, 2 or 1 and reload the first page. The right
     * title button opens the search screen. The floor search text stores the trimmed keyword and
     * hides the search box and back button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.sort_all:
                searchModel.setWorktype(0);
                getData();
                break;
            case R.id.sort_gr:
                searchModel.setWorktype(2);
                getData();
                break;
            case R.id.sort_jg:
                searchModel.setWorktype(1);
                getData();
                break;
            case R.id.title_layout_right:
                Intent intent = new Intent();
                intent.setClass(this, JjSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.text_seach_floor:
                keyword = mEditSearch.getText().toString().trim();
                mRelativeSearchEdit.setVisibility(View.GONE);
                mRelativeBack.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setAdData(List<AdBean> ads) {
        if (ads == null || ads.size() < 1) {
            return;
        }
        bannerList.clear();
        for (AdBean bean : ads) {
            Map<String, Object> item = new HashMap<>();
            item.put("img", bean.getImage_url());
            bannerList.add(item);
        }
        headerBannerView.setData(bannerList);
        headerBannerView.setCallBack(new HeaderBannerAdapter.PageCallBack() {
            @Override
            public void callBack(int position) {
                // Guards against a page index beyond the current banners or an empty entry before
                // reading "project_id", which defaults to an empty string.
                if (position >= bannerList.size() || MapUtils.isEmpty(bannerList.get(position))) {
                    return;
                }
                String projectId = MapUtils.getString(bannerList.get(position), "project_id", "");
                Intent intent = new Intent();
            }
        });
    }

    @Override
    public void setTutorData(List<ParttimejobBean> tutors, boolean isClean, boolean hasMore) {
        adapter.setData(tutors, isClean);
        // Loading more follows the presenter's answer on every page.
        smoothListView.setHasMoreData(hasMore);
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
