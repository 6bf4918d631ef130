/*
 * Feeds a list view with part-time job rows and keeps the list at least one screen tall. setData
 * merges or replaces the rows and strips earlier filler beans (id below 1). It then either adds a
 * single blank bean and sets isNoData, or pads with blank beans up to ONE_SCREEN_COUNT, and
 * notifies the list. getView reads isNoData to draw one full-height no-data view; otherwise it
 * binds a ViewHolder and hides the content of any bean whose id is below 1. The constructors size
 * both kinds of row from the window height.
 */
package com.yj.school.views.jj;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.stick.adapter.BaseListAdapter;
import com.yj.school.stick.util.DensityUtil;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JjAdapter extends BaseListAdapter<ParttimejobBean> {
    private int mScreenHeight;
    private int mHeight;
    /**
     * Shared by every instance, and each constructor rewrites it from the window height, so the
     * padding count follows whichever adapter was built last.
     */
    public static int ONE_SCREEN_COUNT = 6;
    /**
     * Set by setData when nothing real is left; getView then draws every position as the no-data
     * view, and in that state there is exactly one position.
     */
    private boolean isNoData = false;
    ImageManager imageManager;

    public JjAdapter(Activity context) {
        super(context);
        imageManager = new ImageManager(context);
        mScreenHeight = DensityUtil.getWindowHeight(context);
        // Counts the 110 dp rows that fit below a 150 dp band, plus one. If dip2px returns 450 and
        // 330 on a 1920 px window, (1920 − 450) / 330 is 4 by integer division, giving 5.
        ONE_SCREEN_COUNT = (mScreenHeight - DensityUtil.dip2px(context, 150)) / DensityUtil.dip2px(context, 110) + 1;
        // Height given to the no-data row, 100 dp short of the window; if dip2px returns 300 on a
        // 1920 px window, the row is 1620 px.
        mHeight = mScreenHeight - DensityUtil.dip2px(context, 100);
    }

    public JjAdapter(Activity activity, int catalogComment) {
        super(activity);
        imageManager = new ImageManager(activity);
        mScreenHeight = DensityUtil.getWindowHeight(activity);
        ONE_SCREEN_COUNT = (mScreenHeight - DensityUtil.dip2px(activity, 150)) / DensityUtil.dip2px(activity, 110) + 1;
        // In this variant the no-data row takes the whole window height.
        mHeight = mScreenHeight;

    }

    /**
     * The input is copied before any clearing, so passing getData() itself with clean=true does
     * not wipe the rows being added. A null param is treated as an empty list. Without clean the
     * placeholder and no-data beans go first, so the new rows follow the earlier ones.
     */
    public void setData(List<ParttimejobBean> param, boolean clean) {
        List<ParttimejobBean> templist = new ArrayList<ParttimejobBean>();
        if (param != null)
            templist.addAll(param);
        if (clean) {
            getData().clear();
        } else {
            // Only filler beans are dropped, so real rows stay and the new ones are appended after
            // them. For example, with ONE_SCREEN_COUNT 5, two real rows plus three fillers, and
            // one new bean: 2 remain, adding makes 3, then 2 fillers pad it back to 5.
            Iterator<ParttimejobBean> it = getData().iterator();
            while (it.hasNext()) {
                if (it.next().getId() < 1)
                    it.remove();
            }
        }
        addALL(templist);

        // Reset on each call so a later non-empty load leaves the no-data mode.
        isNoData = false;
        // With nothing to show, a single blank bean gives the list the one position the no-data
        // view needs.
        if (getData().size() == 0) {
            isNoData = true;
            ParttimejobBean item = new ParttimejobBean();
            getData().add(item);
        } else if (getData().size() < ONE_SCREEN_COUNT) {
            // pad the list with empty placeholder rows to fill one screen
            getData().addAll(createEmptyList(ONE_SCREEN_COUNT - getData().size()));
        }
        notifyDataSetChanged();
    }

    public List<ParttimejobBean> createEmptyList(int count) {
        List<ParttimejobBean> emptylist = new ArrayList<ParttimejobBean>();
        // A zero or negative count yields an empty list, so padding adds nothing when the list
        // already fills a screen.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                emptylist.add(new ParttimejobBean());
            }
        }
        return emptylist;
    }


    @Override
    public int getCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (isNoData) {
            // The no-data view is inflated fresh on every call rather than taken from convertView.
            // It is inflated without a parent, so its height has to come from these explicit
            // AbsListView params.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_no_data_layout, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, mHeight);
            LinearLayout viewRoot = (LinearLayout) convertView.findViewById(R.id.rl_root_view);
            viewRoot.setLayoutParams(params);
        } else {
            // A recycled view that is not a RelativeLayout is inflated anew rather than read for a
            // ViewHolder tag.
            if (convertView == null || !(convertView instanceof RelativeLayout)) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_tutor_list, null);
                holder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
                holder.textTitleBlack = (TextView) convertView.findViewById(R.id.text_title_black);
                holder.textTitle = (TextView) convertView.findViewById(R.id.text_title_);
                holder.textProxy = (TextView) convertView.findViewById(R.id.text_proxy);
                holder.textPosition = (TextView) convertView.findViewById(R.id.text_position);
                holder.imgTJ = (ImageView) convertView.findViewById(R.id.tui_j);
                holder.floor_adapter_main = (RelativeLayout) convertView.findViewById(R.id.floor_adapter_main);
                holder.text_lesson = (TextView) convertView.findViewById(R.id.text_lesson);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ParttimejobBean bean = this.getItem(position);
            // placeholder rows have no id and are hidden
            if (bean.getId() < 1) {
                // INVISIBLE rather than GONE, so a filler row keeps its height and the padding
                // still fills the screen.
                holder.floor_adapter_main.setVisibility(View.INVISIBLE);
            } else {
                holder.floor_adapter_main.setVisibility(View.VISIBLE);
                String city = bean.getCity();
                holder.textTitleBlack.setText(city);
                String name = bean.getName();
                holder.textTitle.setText(name);
                // A null address or unit name shows as empty text; city, name and type go to
                // setText as they are.
                holder.textPosition.setText(bean.getAddress() == null ? "" : bean.getAddress());
                holder.textProxy.setText(bean.getUnitName() == null ? "" : bean.getUnitName());
                holder.text_lesson.setText(bean.getType());
                bean.getImgurl();
            }
        }
        return convertView;
    }


    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups; it is stored as
     * the row view's tag.
     */
    class ViewHolder {
        ImageView imgPic;
        TextView textTitleBlack;
        TextView textTitle;
        TextView textProxy;//代理人
        TextView textPosition;//地址
        TextView text_lesson;
        ImageView imgTJ;
        RelativeLayout floor_adapter_main;

    }

}
