/*
 * Shows a list of DyData items, one image per row, in a RecyclerView. Callers fill it with
 * setDatas and register a ViewClick. Each bound row is tagged with its position and forwards
 * clicks to that listener, so the listener can map a clicked view back to an item through getItem.
 */
package com.yj.school.views.lucky.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yj.school.R;
import com.yj.school.model.DyListBean;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建了一个基于recyclerviewAdapter的幸运三会内部的具体模块DyListAdapter
 * 适配器
 */

public class DyListAdapter extends RecyclerView.Adapter<DyListAdapter.ViewHolder> {

    /**
     * Backing list owned by the adapter. setDatas copies elements into it instead of keeping the
     * caller's list.
     */
    private List<DyListBean.DyData> datas = new ArrayList<>();

    ImageManager imageManager;
        /*onCreateViewHolder方法主要是建立每item的样式*/
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Replaced on every holder creation, so binding always uses the manager built from the
        // latest parent's context.
        imageManager = new ImageManager(viewGroup.getContext());
        // A null parent means the item root's layout_* attributes are not resolved against the
        // RecyclerView; the annotation only silences the lint warning for that.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_luck_dy_list,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        DyListBean.DyData item = datas.get(position);
        String url = item.getImg();
        imageManager.loadUrlImage(url,viewHolder.item_luck_list_img);
        // The listener receives only the clicked view, so the position is stored here for it to
        // read back and pass to getItem.
        viewHolder.item_luck_list_lay.setTag(position);
        viewHolder.item_luck_list_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClick != null)
                    viewClick.onclick(view);
            }
        });
    }

    public void setDatas(List<DyListBean.DyData> listData, boolean isAppend) {

        // With isAppend false the list is replaced; with true the new items go after the existing
        // ones.
        if (!isAppend) {
            datas.clear();
        }
        datas.addAll(listData);
        // Redraws every row rather than only the changed range.
        notifyDataSetChanged();
    }

    public DyListBean.DyData getItem(int position) {

        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //定义了一个ViewHolder类，他主要是存放item中的组件
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_luck_list_img;
        RelativeLayout item_luck_list_lay;

        public ViewHolder(View itemView) {
            super(itemView);
            item_luck_list_img = (ImageView) itemView.findViewById(R.id.item_luck_list_img);
            item_luck_list_lay = (RelativeLayout) itemView.findViewById(R.id.item_luck_list_lay);
        }
    }

    /**
     * Optional. When null, taps on rows do nothing.
     */
    ViewClick viewClick;

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }

    public interface ViewClick {
        void onclick(View view);
    }

}
