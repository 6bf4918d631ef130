/*
 * Pages through a fixed list of prebuilt ImageViews and keeps numText showing the current page as
 * position + 1 over the list size.
 */
package com.yj.school.views.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 首页广告轮播，一页一张图；numText 显示“当前页/总页数”
 */
public class HeaderAdAdAdapter extends PagerAdapter {

    private Context context;
    private List<ImageView> ivList;
    private TextView numText;

    public HeaderAdAdAdapter(Context context, List<ImageView> ivList, TextView numText) {
        this.context = context;
        this.ivList = ivList;
        this.numText = numText;
        // An empty list clears the label instead of showing 1/0.
        numText.setText(ivList.size() > 0 ? "1/" + ivList.size() : "");
    }

    @Override
    public int getCount() {
        return ivList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = ivList.get(position);
        // The list's own ImageView is added, so it must not already have a parent; destroyItem
        // removes it so the page can be added again later.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this for the current page; e.g. position 2 with 5 images gives 3/5.
        numText.setText((position + 1) + "/" + ivList.size());
    }
}
