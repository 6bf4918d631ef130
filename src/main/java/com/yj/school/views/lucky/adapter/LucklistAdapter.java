/*
 * Shows a list of local drawable images in a RecyclerView, each backed by a map entry. Callers
 * supply the maps through setDatas and register a ViewClick. Each bound row is tagged with its
 * position, and clicks go to the listener, which can read the tag and fetch the map through
 * getItem.
 */
package com.yj.school.views.lucky.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yj.school.R;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 创建了一个基于recyclerviewAdapter的幸运三会内部的具体模块LucklistAdapter
 * 适配器
 */

public class LucklistAdapter extends RecyclerView.Adapter<LucklistAdapter.ViewHolder> {

    /**
     * Each map must hold an integer drawable resource id under the key "url", not a web address.
     */
    private List<Map<String,Object>> datas = new ArrayList<>();

    ImageManager imageManager;
        /*onCreateViewHolder方法主要是建立每item的样式*/
    @Override
    public LucklistAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rebuilt on each holder creation. onBindViewHolder here sets images by resource id and
        // never reads this field.
        imageManager = new ImageManager(viewGroup.getContext());
        // Inflated without a parent, so the item root's layout_* attributes are not applied
        // against the RecyclerView; the annotation suppresses the lint warning.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_luck_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // The boxed value from MapUtils is unboxed to int. For example, a map {"url":
        // R.drawable.x} shows that drawable.
        int imageRes= MapUtils.getInteger(datas.get(position),"url");
        viewHolder.item_luck_list_img.setImageResource(imageRes);
        // The clicked view carries its row position so the ViewClick receiver can recover the
        // matching map.
        viewHolder.item_luck_list_lay.setTag(position);
        viewHolder.item_luck_list_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClick!=null)
                    viewClick.onclick(view);
            }
        });
    }

    public void setDatas(List<Map<String,Object>> datas, boolean isAppend){

        // isAppend false clears old rows first; true keeps them and adds the new maps after them.
        if (!isAppend) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
        // Triggers a full rebind of all visible rows.
        notifyDataSetChanged();
    }

    public Map<String,Object> getItem(int position){

        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //定义了一个ViewHolder类，他主要是存放item中的组件
    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView item_luck_list_img;
        LinearLayout item_luck_list_lay;
        public ViewHolder(View itemView) {
            super(itemView);
            item_luck_list_img = (ImageView) itemView.findViewById(R.id.item_luck_list_img);
            item_luck_list_lay = (LinearLayout) itemView.findViewById(R.id.item_luck_list_lay);
        }
    }

    /**
     * Set through setViewClick; a null value means row taps are ignored.
     */
    ViewClick viewClick;

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }

    public interface ViewClick{
        void onclick(View view);
    }

}
