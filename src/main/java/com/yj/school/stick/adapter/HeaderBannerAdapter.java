/*
 * Serves ViewPager pages from a list of maps. Each page is a new center-cropped ImageView that
 * Glide loads when its "img" value is not blank, and a click on the page reports its position to
 * the optional PageCallBack. The returned ImageView is itself the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.yj.school.stick.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yj.school.R;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 轮播图适配器，每页显示条目中 "img" 地址的图片
 */
public class HeaderBannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Map<String, Object>> mData = new ArrayList<>();
    private PageCallBack callBack;

    public HeaderBannerAdapter(Context context) {
        mContext = context;
    }

    /**
     * 复制一份数据后刷新，调用方之后修改自己的集合不会影响轮播
     */
    public void setData(List<Map<String, Object>> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setCallBack(PageCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background color shows while the image loads and stays when the URL is blank.
        imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.stick_banner_bg));
        // MapUtils.getString returns the "" default when the key is missing or holds null, so the
        // blank check below covers both cases.
        String url = MapUtils.getString(mData.get(position), "img", "");
        if (StringUtils.isNotBlank(url)) {
            Glide.with(mContext).load(url).centerCrop().into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack is read at click time, so a listener set after a page was built still
                // receives that page's clicks.
                if (callBack != null) {
                    callBack.callBack(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 数据替换后重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 轮播页点击回调
     */
    public interface PageCallBack {
        void callBack(int position);
    }
}
