/*
 * Adds a ViewPager banner as a ListView header and advances it with a Handler on the main looper.
 * The adapter exists from the constructor, so setData and setCallBack work before or after getView
 * attaches the pager. Each tick moves one page and queues the next, so the loop runs until
 * removeBannerLoopMessage is called.
 */
package com.yj.school.stick.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.yj.school.R;
import com.yj.school.stick.adapter.HeaderBannerAdapter;

import java.util.List;
import java.util.Map;

/**
 * 列表头部的轮播图，条目的 "img" 为图片地址
 */
public class HeaderBannerView extends AbsHeaderView<List<Map<String, Object>>> {

    private static final int WHAT_BANNER_LOOP = 1;
    private static final long BANNER_LOOP_TIME = 4000;

    private ViewPager vpBanner;
    private HeaderBannerAdapter adapter;

    /**
     * 自动轮播：切到下一页后再次排队
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // vpBanner is null until getView runs, and with fewer than two pages there is nothing
            // to move, but the next tick is still queued.
            if (vpBanner != null && adapter.getCount() > 1) {
                // The modulo wraps around: on page 2 of 3, (2 + 1) % 3 gives page 0.
                vpBanner.setCurrentItem((vpBanner.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            enqueueBannerLoopMessage();
        }
    };

    public HeaderBannerView(Activity activity) {
        super(activity);
        adapter = new HeaderBannerAdapter(activity);
    }

    @Override
    protected void getView(List<Map<String, Object>> list, ListView listView) {
        View view = mInflate.inflate(R.layout.stick_header_banner, listView, false);
        vpBanner = (ViewPager) view.findViewById(R.id.stick_banner_pager);
        adapter.setData(list);
        vpBanner.setAdapter(adapter);
        listView.addHeaderView(view);
    }

    /**
     * 替换轮播数据
     */
    public void setData(List<Map<String, Object>> list) {
        adapter.setData(list);
    }

    public void setCallBack(HeaderBannerAdapter.PageCallBack callBack) {
        adapter.setCallBack(callBack);
    }

    /**
     * 开始自动轮播
     */
    public void enqueueBannerLoopMessage() {
        // Removing first keeps at most one tick pending, so repeated calls restart the 4000 ms
        // wait instead of speeding up the loop.
        handler.removeMessages(WHAT_BANNER_LOOP);
        handler.sendEmptyMessageDelayed(WHAT_BANNER_LOOP, BANNER_LOOP_TIME);
    }

    /**
     * 停止自动轮播
     */
    public void removeBannerLoopMessage() {
        handler.removeMessages(WHAT_BANNER_LOOP);
    }
}
