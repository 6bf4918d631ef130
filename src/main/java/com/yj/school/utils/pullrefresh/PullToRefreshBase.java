/*
 * Stacks a hidden text header above a FrameLayout holding the subclass's scrollable view, and
 * turns a downward drag that starts while that view is at its top into a refresh request.
 * onInterceptTouchEvent watches each gesture and claims it once the finger has moved down past the
 * touch slop while isReadyForPullDown is true. onTouchEvent then updates the header and, on a
 * release past the pull distance, calls startPullDownRefresh. The refreshing and loading flags
 * stay set until the owner calls the matching complete method, and while a refresh runs no new
 * pull is intercepted.
 */
package com.yj.school.utils.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：顶部是下拉提示，下面是可刷新的 View。
 * 在可刷新的 View 位于顶部时下拉并松开（超过一定距离）开始刷新，刷新由 OnRefreshListener 完成，
 * 完成后调用 onPullDownRefreshComplete / onPullUpRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新的回调
     */
    public interface OnRefreshListener<V extends View> {
        /** 下拉刷新 */
        void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

        /** 上拉加载 */
        void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
    }

    /** 松开即刷新的下拉距离（dp） */
    private static final int PULL_DISTANCE_DP = 60;

    /**
     * Bound to the main looper so a refresh posted by doPullRefreshing runs on the UI thread,
     * whatever thread calls it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRefreshListener<T> mRefreshListener;
    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private TextView mHeaderView;

    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;

    private boolean mPulling = false;
    private float mDownY;
    private int mTouchSlop;
    /**
     * Release threshold in pixels: 60 dp times the screen density, e.g. 180 px at density 3.0.
     */
    private int mPullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Minimum downward travel, in pixels, before a move counts as a pull rather than a tap or
        // the child's own scroll.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);

        // The header is added before the wrapper so it sits above the list in this vertical
        // layout; showing it pushes the list down.
        mHeaderView = createTipView(context);
        mHeaderView.setVisibility(View.GONE);
        addView(mHeaderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Called from this constructor, before the subclass's field initializers and constructor
        // body have run, so implementations must not depend on subclass fields.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the wrapper all the height left after the header.
        addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * 创建可刷新的 View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新的 View 是否已在顶部，可以下拉刷新
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * 可刷新的 View 外层的 FrameLayout，子类可在其中加入提示等
     */
    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    /**
     * 新建一个提示文字的 View
     */
    protected TextView createTipView(Context context) {
        TextView tip = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.DKGRAY);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tip;
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    protected boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    protected boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    protected boolean isPullLoading() {
        return mPullLoading;
    }

    /**
     * 下拉刷新结束
     */
    public void onPullDownRefreshComplete() {
        mPullRefreshing = false;
        // Only hides the header; the listener is not told, and the owner calls this once its
        // refresh work ends.
        mHeaderView.setVisibility(View.GONE);
    }

    /**
     * 上拉加载结束
     */
    public void onPullUpRefreshComplete() {
        // Only clears the flag; subclasses override this to refresh their own footer.
        mPullLoading = false;
    }

    /**
     * delayMillis 毫秒后在主线程开始一次下拉刷新（调用 onPullDownToRefresh），
     * 下拉刷新关闭时也会刷新，只是不显示下拉提示。smoothScroll 不再使用。
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        // mPullRefreshing is not checked here, so a call during a refresh starts another one and
        // calls the listener again.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullDownRefresh();
            }
        }, delayMillis);
    }

    private void startPullDownRefresh() {
        // The flag is set before the listener runs, so a listener that finishes synchronously and
        // calls onPullDownRefreshComplete leaves the flag cleared and the header hidden.
        mPullRefreshing = true;
        if (mPullRefreshEnabled) {
            mHeaderView.setText("正在刷新...");
            mHeaderView.setVisibility(View.VISIBLE);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * 开始一次上拉加载（调用 onPullUpToRefresh）
     */
    protected void startPullUpLoad() {
        mPullLoading = true;
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While pulling is disabled or a refresh is running, every event goes straight to the
        // children and mDownY is not updated.
        if (!mPullRefreshEnabled || mPullRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move counts: with a slop of 24 px, moving from y 100 to y 130
                // gives 30 > 24 and starts a pull if the child is at its top; an upward move never
                // does.
                if (!mPulling && ev.getY() - mDownY > mTouchSlop && isReadyForPullDown()) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the gesture from the child, which receives ACTION_CANCEL, and the
        // following events come to onTouchEvent.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        // Measured from the ACTION_DOWN point, so the slop already travelled counts toward the
        // threshold.
        float distance = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mHeaderView.setText(distance > mPullDistance ? "松开刷新" : "下拉刷新");
                // Dragging back above the start point (distance 0 or less) hides the header again
                // without ending the pull.
                mHeaderView.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
                break;
            case MotionEvent.ACTION_UP:
                mPulling = false;
                // With a 180 px threshold, releasing 200 px below the start refreshes, and
                // releasing at 150 px only hides the header.
                if (distance > mPullDistance) {
                    startPullDownRefresh();
                } else {
                    mHeaderView.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                mHeaderView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming here until UP or CANCEL.
        return true;
    }
}
