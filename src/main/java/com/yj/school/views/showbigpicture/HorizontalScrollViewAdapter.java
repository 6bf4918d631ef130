/*
 * Pager adapter that builds one page per image address, inflating a layout whose image
 * ImageManager fills from that address. Pages are not cached, and destroyItem only detaches them.
 * notifyDataSetChanged arms a counter that makes getItemPosition report POSITION_NONE, so the
 * pager drops and rebuilds its pages instead of keeping them.
 */
package com.yj.school.views.showbigpicture;

import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yj.school.R;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollViewAdapter extends PagerAdapter {

    List<String> list = new ArrayList<String>();
    LayoutInflater inflater;
    List<View> mList = new ArrayList<>();
    BaoxiuDaTuActivity activity;
    ImageManager imageManager;
    int mChildCount = 0;

    public HorizontalScrollViewAdapter(
            BaoxiuDaTuActivity activity, List<String> list) {
        super();
        this.activity = activity;
        // Holds the caller's list itself, not a copy, so edits to it show after the next refresh.
        this.list = list;
        imageManager = new ImageManager(this.activity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object oldView) {
        container.removeView((View) oldView);
    }

    @Override
    public void notifyDataSetChanged() {
        // 记录需要刷新的 item 数量，供 getItemPosition 使用
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // 这个是 PagerAdapter 自带方法，因为 view 在此控件中是固定变量，
        // 即使我们调用 notifyDataSetChanged 也无法更新
        // ，必须使用这个方法，再在这个方法中处理
        // mChildCount 的处理是为了刷新所有 item 视图
        if (mChildCount > 0) {
            // With 3 images, the next 3 calls each return POSITION_NONE. Later calls fall back to
            // the default, which keeps pages in place.
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    class ViewHodler {
        ImageView chakan;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        String path = new String();
        // An out-of-range position leaves the path empty instead of throwing, so a page is still
        // added.
        if (list.size() > 0&&list.size()>position) {
            path=  list.get(position);
        }
        ViewHodler hodler = new ViewHodler();
        View convertView = LayoutInflater.from(activity).inflate(
                R.layout.baoxiudatu_item, null);
        hodler.chakan = (ImageView) convertView
                .findViewById(R.id.img_item_chakan);
        collection.addView(convertView, 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            imageManager.loadUrlImage(path, hodler.chakan);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the activity as listener, a tap on the image reaches BaoxiuDaTuActivity.onClick,
        // which closes the screen.
        hodler.chakan.setTag(Integer.valueOf(position));
        hodler.chakan.setOnClickListener(activity);
        return convertView;
    }

}
