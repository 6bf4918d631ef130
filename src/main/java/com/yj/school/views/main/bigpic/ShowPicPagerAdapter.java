/*
 * Pages through a list of views the caller has already built, adding each one to the pager when
 * its page is needed and removing it when the pager drops the page.
 */
package com.yj.school.views.main.bigpic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 大图预览，每页一个已建好的 View
 */
public class ShowPicPagerAdapter extends PagerAdapter {

    private ArrayList<View> listViews;

    public ShowPicPagerAdapter(ArrayList<View> listViews) {
        this.listViews = listViews;
    }

    @Override
    public int getCount() {
        return listViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = listViews.get(position);
        // The list's own view is added, so it must have no parent at this point.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
