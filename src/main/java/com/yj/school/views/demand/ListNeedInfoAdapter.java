/*
 * Turns a list of TutorBean into rows of item_tutor_list, reusing each row's views through a
 * NeedViewHolder kept in the row's tag. The type given to the constructor picks the row mode: 2
 * shows only a kick-out label, and any other value shows the rate or already-rated label,
 * depending on the star count. Taps on those labels are passed, with the row position, to the
 * OnViewClick that the owner sets.
 */
package com.yj.school.views.demand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yj.school.R;
import com.yj.school.model.TutorBean;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ListNeedInfoAdapter extends BaseAdapter {

    Context context;
    List<TutorBean> list;
    ImageManager imageManager;
    OnViewClick onViewClick;

    /**
     * Callback for row taps: click is for the rate label and tc is for the kick-out label; both
     * get the list position.
     */
    public interface OnViewClick{
        void click(View v ,int pos);
        void tc(int pos);
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    int mType;

    /**
     * The list is kept by reference, so changes made to it by the caller show up after
     * notifyDataSetChanged.
     */
    public ListNeedInfoAdapter(List<TutorBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        imageManager = new ImageManager(this.context);
        mType = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TutorBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        NeedViewHolder holder = null;
        // A recycled view is reused only if it is a RelativeLayout, taken to be a row this adapter
        // inflated and tagged; anything else gets a freshly inflated row with a new holder.
        if (view != null && view instanceof RelativeLayout) {
            holder = (NeedViewHolder) view.getTag();
        } else {
            holder = new NeedViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_tutor_list, null);
            holder.imgPic = (ImageView) view.findViewById(R.id.img_pic);
            holder.textTitleBlack = (TextView) view.findViewById(R.id.text_title_black);
            holder.textTitle = (TextView) view.findViewById(R.id.text_title_);

            holder.textProxy = (TextView) view.findViewById(R.id.text_proxy);
            holder.text_pj = (TextView) view.findViewById(R.id.text_pj);
            holder.text_pj_finish = (TextView) view.findViewById(R.id.text_pj_finish);
            holder.textPosition = (TextView) view.findViewById(R.id.text_position);
            holder.imgTJ = (ImageView) view.findViewById(R.id.tui_j);
            holder.floor_adapter_main = (RelativeLayout) view.findViewById(R.id.floor_adapter_main);
            holder.text_tc = (TextView) view.findViewById(R.id.text_tc);
            view.setTag(holder);
        }
        // Items with an id below 1 keep the row's space but hide its contents (INVISIBLE, not
        // GONE), and their labels and listeners stay as the recycled row had them.
        final TutorBean tutor = getItem(position);
        //判断id，是否存在
        if(tutor.getId()<1){
            holder.floor_adapter_main.setVisibility(View.INVISIBLE);
        }else {
            holder.floor_adapter_main.setVisibility(View.VISIBLE);
            String address = tutor.getAddress();

            holder.textTitleBlack.setText(address);
            String name = tutor.getName();
            holder.textTitle.setText(name);
            // The address is shown twice, in textTitleBlack and again here in textPosition.
            holder.textPosition.setText(tutor.getAddress() == null ? "" : tutor.getAddress());
            holder.textProxy.setText(tutor.getDetail() == null ? "" : tutor.getDetail());
            String url = tutor.getImgurl();
            if (StringUtils.isNotBlank(url)) {
                //设置图片属性
                imageManager.loadUrlImage(url, holder.imgPic);
            } else {
                // A recycled row drops the picture (and its pending load) of the item it showed before.
                Glide.clear(holder.imgPic);
            }


            // Mode 2 hides both rating labels and shows the kick-out label, whose tap reports this
            // row's position to tc.
            if(mType == 2){
                holder.text_pj.setVisibility(View.GONE);
                holder.text_pj_finish.setVisibility(View.GONE);
                holder.text_tc.setVisibility(View.VISIBLE);
                holder.text_tc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClick.tc(position);
                    }
                });
            }else {
                holder.text_tc.setVisibility(View.GONE);
            int  intStar = tutor.getStar();
                // For example, star 4 shows the already-rated label and star 0 shows the rate
                // label; only the rate label gets a click listener.
                if (intStar>0){
                    holder.text_pj.setVisibility(View.GONE);
                    holder.text_pj_finish.setVisibility(View.VISIBLE);
                }else {
                    holder.text_pj.setVisibility(View.VISIBLE);
                    holder.text_pj_finish.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind so that the captured position matches
                // the row being shown.
                holder.text_pj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onViewClick!=null){
                            onViewClick.click(v,position);
                        }
                    }
                });
            }


        }

        return view;
    }

    class NeedViewHolder {
        ImageView imgPic;   //图片
        TextView textTitleBlack;  //地址
        TextView textTitle;  //名字
        TextView text_pj;  //评价
        TextView text_tc;  //踢出
        TextView text_pj_finish;  //已评价
        ImageView imgTJ;
        RelativeLayout floor_adapter_main;

        TextView textProxy;
        TextView  textPosition;
    }
}
