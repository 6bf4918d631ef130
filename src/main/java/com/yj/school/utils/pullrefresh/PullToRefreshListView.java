/*
 * Puts a ListView inside PullToRefreshBase and adds pull-up loading: a footer row shows the
 * loading state, and when scrolling stops with the last row on screen a load starts through the
 * base's listener. A DataSetObserver on the current adapter, the load flags and setHasMoreData all
 * feed updateFooter, so the footer text follows every change. A tip view laid over the list in the
 * wrapper becomes the list's empty view once setTip is called. Scroll events are handled here
 * first and then passed on to any listener given to setOnScrollListener.
 */
package com.yj.school.utils.pullrefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载的 ListView。滚动到最后一行时，若开启了上拉加载且还有更多数据，就开始加载；
 * 列表为空时显示 setTip 的提示。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private TextView mFooterView;
    private TextView mTipView;
    private AbsListView.OnScrollListener mScrollListener;
    private ListAdapter mAdapter;
    /**
     * Starts true, so loading is allowed until the owner says the data has run out.
     */
    private boolean mHasMoreData = true;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFooter();
        }

        @Override
        public void onInvalidated() {
            updateFooter();
        }
    };

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView listView = getRefreshableView();

        FrameLayout footerLayout = new FrameLayout(context);
        mFooterView = createTipView(context);
        footerLayout.addView(mFooterView);
        // Wrapped in a FrameLayout and added as a non-selectable footer; the row stays in the list
        // even while the text view inside it is GONE.
        listView.addFooterView(footerLayout, null, false);

        mTipView = createTipView(context);
        // Stays hidden until setTip registers it as the empty view; after that, ListView itself
        // switches between the list and this tip.
        mTipView.setVisibility(View.GONE);
        getRefreshableViewWrapper().addView(mTipView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // This view stays the ListView's only scroll listener; outside listeners are forwarded
        // from onScrollStateChanged and onScroll.
        listView.setOnScrollListener(this);
        updateFooter();
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        // An empty or not yet laid-out list counts as being at the top, so pulling also works on
        // an empty page.
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        // The first visible row must be item 0, and its top must not be scrolled above the top
        // padding.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaching the old adapter stops its changes from rewriting this footer.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        getRefreshableView().setAdapter(adapter);
        // Registering an observer does not report the current state, so the footer is set here
        // directly.
        updateFooter();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * 列表的滚动监听
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * 列表为空时显示的提示（设置后列表为空时只显示提示）
     */
    public void setTip(String tip) {
        mTipView.setText(tip);
        getRefreshableView().setEmptyView(mTipView);
    }

    /**
     * 是否还有更多数据，没有时不再上拉加载
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        updateFooter();
    }

    @Override
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        super.setPullLoadEnabled(pullLoadEnabled);
        updateFooter();
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        updateFooter();
    }

    @Override
    protected void startPullUpLoad() {
        super.startPullUpLoad();
        updateFooter();
    }

    private void updateFooter() {
        // The footer is hidden when loading is off, no adapter is set or the adapter has no items;
        // otherwise its text shows a running load first, then whether more data remains.
        if (!isPullLoadEnabled() || mAdapter == null || mAdapter.isEmpty()) {
            mFooterView.setVisibility(View.GONE);
            return;
        }
        mFooterView.setVisibility(View.VISIBLE);
        if (isPullLoading()) {
            mFooterView.setText("正在加载...");
        } else if (mHasMoreData) {
            mFooterView.setText("上拉加载更多");
        } else {
            mFooterView.setText("没有更多数据了");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires once per stop, not on every frame: only when scrolling goes idle with loading on,
        // more data left, no load running and the last position on screen, which is the footer row
        // because getCount includes it.
        if (scrollState == SCROLL_STATE_IDLE && isPullLoadEnabled() && mHasMoreData && !isPullLoading()
                && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            startPullUpLoad();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
