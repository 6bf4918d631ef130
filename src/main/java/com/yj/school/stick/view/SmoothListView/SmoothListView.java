/*
 * Registers itself as its own scroll listener, keeps the caller's listener in mScrollListener and
 * forwards both scroll callbacks to it. The pull distance lives in the header container's layout
 * params: MOVE events grow or shrink it, releasing animates it with mScroller, and computeScroll
 * applies each frame. mRefreshing and mLoadingMore block repeat callbacks until stopRefresh or
 * stopLoadMore clears them.
 */
package com.yj.school.stick.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.stick.util.DensityUtil;

/**
 * 下拉刷新、加载更多的 ListView。
 * 刷新头部是第一个 header：下拉超过其高度后松手触发 onRefresh；
 * 滑到底部停下或点击底部时触发 onLoadMore。
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    private static final int SCROLL_DURATION = 400;
    /**
     * Divides finger travel while the header grows: a 90 px drag adds 50 px of height.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no base point; it is reset when a gesture ends, so the next gesture starts fresh.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private OnScrollListener mScrollListener;
    private ISmoothListViewListener mListViewListener;

    // 刷新头部：mHeaderContainer 的高度随下拉变化，mHeaderContent 固定高度
    private View mHeaderView;
    private LinearLayout mHeaderContainer;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private int mHeaderContentHeight;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing = false;

    // 加载更多底部
    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private boolean mEnableLoadMore = false;
    private boolean mLoadingMore = false;

    public SmoothListView(Context context) {
        super(context);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        // Registers through super because the override below only stores the caller's listener;
        // calling it here would leave the list with no registered listener.
        super.setOnScrollListener(this);

        mHeaderView = LayoutInflater.from(context).inflate(R.layout.stick_smooth_header, this, false);
        mHeaderContainer = (LinearLayout) mHeaderView.findViewById(R.id.stick_smooth_header_container);
        mHeaderContent = mHeaderView.findViewById(R.id.stick_smooth_header_content);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.stick_smooth_header_hint);
        mHeaderTime = (TextView) mHeaderView.findViewById(R.id.stick_smooth_header_time);
        // Fixed at 60 dp rather than measured, e.g. 90 px at density 1.5; it serves both as the
        // refresh threshold and as the height held while refreshing.
        mHeaderContentHeight = DensityUtil.dip2px(context, 60);
        setVisibleHeight(0);
        // Added before any other header, so it is list position 0, which the touch code checks
        // with getFirstVisiblePosition.
        addHeaderView(mHeaderView, null, false);

        mFooterView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.stick_smooth_footer, this, false);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.stick_smooth_footer_hint);
        mFooterHint.setVisibility(View.GONE);
        mFooterHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefreshEnable(boolean enable) {
        mEnableRefresh = enable;
        // INVISIBLE keeps the content's space, while mEnableRefresh stops new pulls.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 是否允许加载更多
     */
    public void setLoadMoreEnable(boolean enable) {
        mEnableLoadMore = enable;
        mLoadingMore = false;
        mFooterHint.setText(R.string.stick_load_more);
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * 结束刷新，头部收回
     */
    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderHint.setText(R.string.stick_pull_refresh);
            resetHeaderHeight();
        }
    }

    /**
     * 结束加载更多
     */
    public void stopLoadMore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            mFooterHint.setText(R.string.stick_load_more);
        }
    }

    /**
     * 头部显示的最近刷新时间
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(getContext().getString(R.string.stick_refresh_time, time));
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored, so this view stays the registered listener and passes events on.
        mScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gives a base point when no DOWN was seen, so the first MOVE yields a zero delta instead
        // of one measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses raw screen Y, so the delta ignores the list moving under the finger.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Moves the header only while the top of the list is showing and the header is
                // open or being pulled down; an upward drag shrinks an open header first.
                if (mEnableRefresh && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                }
                break;
            // UP, CANCEL and any other action end the gesture; a release with the header taller
            // than mHeaderContentHeight starts at most one refresh.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnableRefresh && !mRefreshing && getVisibleHeight() > mHeaderContentHeight) {
                        mRefreshing = true;
                        mHeaderHint.setText(R.string.stick_refreshing);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    // Runs after that check, so a new refresh settles at mHeaderContentHeight and
                    // a short pull collapses to 0.
                    resetHeaderHeight();
                }
                break;
        }
        // super still receives every event, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            setVisibleHeight(mScroller.getCurrY());
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the headers and the footer, so this fires when scrolling stops with
        // the footer in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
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

    private void startLoadMore() {
        if (mEnableLoadMore && !mLoadingMore) {
            mLoadingMore = true;
            mFooterHint.setText(R.string.stick_loading);
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    private void updateHeaderHeight(float delta) {
        // The cast drops fractions, and setVisibleHeight clamps at 0: a height of 100 with a 270
        // px upward drag gives 100 - 150 = -50, which is stored as 0.
        setVisibleHeight((int) delta + getVisibleHeight());
        if (!mRefreshing) {
            mHeaderHint.setText(getVisibleHeight() > mHeaderContentHeight
                    ? R.string.stick_release_refresh : R.string.stick_pull_refresh);
        }
        setSelection(0);
    }

    /**
     * 头部收回：刷新中停在内容高度，否则收起
     */
    private void resetHeaderHeight() {
        int height = getVisibleHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below the content height stays put rather than opening
        // up to it.
        if (mRefreshing && height <= mHeaderContentHeight) {
            return;
        }
        int finalHeight = mRefreshing ? mHeaderContentHeight : 0;
        // Animates by finalHeight - height over 400 ms; e.g. going from 150 to 90 while refreshing
        // is a delta of -60.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private int getVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        // The cast requires the container's parent to be a LinearLayout, since a view's params
        // type comes from its parent.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        lp.height = height;
        mHeaderContainer.setLayoutParams(lp);
    }

    private void invokeOnScrolling() {
        // Only listeners that implement OnSmoothScrollListener hear header movement.
        if (mScrollListener instanceof OnSmoothScrollListener) {
            ((OnSmoothScrollListener) mScrollListener).onSmoothScrolling(this);
        }
    }

    /**
     * 刷新与加载更多的回调
     */
    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 滚动监听，头部伸缩时另外回调 onSmoothScrolling
     */
    public interface OnSmoothScrollListener extends OnScrollListener {
        void onSmoothScrolling(View view);
    }
}
