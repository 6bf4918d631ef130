/*
 * Shows the user's saved tutoring entries, each row with city, name, address, course, an optional
 * image and a selection checkbox. getView reuses inflated rows through a ViewHolder kept as the
 * view's tag. Each checkbox change is written back to the item's select flag, so selection lives
 * in the data and not in the views. Callers load items with notifyDataSetChanged(List, boolean),
 * set every flag at once with updateSelectState, and read the flags back through getDatas.
 */
package com.yj.school.views.mine.shoucang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.TutorBean;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyLouPanShoucangAdapter extends BaseAdapter {
    List<TutorBean> mDatas = new ArrayList<>();
    int type = 1;
    ImageManager imageManager;

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public TutorBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is the id, so an item's id changes when items are inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;


        Context context = parent.getContext();
        if (convertView == null) {
            imageManager = new ImageManager(context);
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_myloupan_sc_adapter, null);
            holder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.textTitleBlack = (TextView) convertView.findViewById(R.id.text_title_black);
            holder.textTitle = (TextView) convertView.findViewById(R.id.text_title_);
            holder.textProxy = (TextView) convertView.findViewById(R.id.text_proxy);
            holder.textPosition = (TextView) convertView.findViewById(R.id.text_position);

            holder.imgTJ = (ImageView) convertView.findViewById(R.id.tui_j);

            holder.loupan_sc_rb = (CheckBox) convertView.findViewById(R.id.loupan_sc_rb);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TutorBean tutor = mDatas.get(position);
        String city = tutor.getCity();
        holder.textTitleBlack.setText(city);
        String name = tutor.getName();
        holder.textTitle.setText(name);
        holder.textPosition.setText(tutor.getAddress() == null ? "" : tutor.getAddress());
        holder.textProxy.setText(tutor.getCourse() == null ? "" : tutor.getCourse());
        String url = tutor.getImgurl();
        if(StringUtils.isNotBlank(url)){
            imageManager.loadUrlImage(url, holder.imgPic);
        }
        // This must run before setChecked below. A recycled checkbox still has the listener from
        // its last binding, and that listener reads the row from this tag. So the change it fires
        // lands on the current item, which already holds the value being set.
        holder.loupan_sc_rb.setTag(position);

        int select = tutor.getSelect();
        // Only 1 counts as selected; 0 or any other value leaves the box unchecked.
        if (select == 1) {
            holder.loupan_sc_rb.setChecked(true);
        } else {
            holder.loupan_sc_rb.setChecked(false);
        }

        // The row is read from the tag at tap time, so the flag is written to whichever item the
        // checkbox is bound to then.
        holder.loupan_sc_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object tag = buttonView.getTag();
                if(tag instanceof Integer) {
                    int rowPosition = (int) tag;
                    if (isChecked) {
                        mDatas.get(rowPosition).setSelect(1);
                    } else {
                        mDatas.get(rowPosition).setSelect(0);
                    }
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView imgPic;
        TextView textTitleBlack;
        TextView textTitle;
        TextView textProxy;
        TextView textPosition;
        TextView textPay;
        TextView textArea;
        TextView textPer;
        ImageView imgTJ;
        CheckBox loupan_sc_rb;
    }

    /**
     * With isClear false the new items go after the current ones; with true they replace them.
     * datas must not be null, because ArrayList.addAll throws on a null collection.
     */
    public void notifyDataSetChanged(List<TutorBean> datas, boolean isClear) {
        if(isClear) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * A type of 1 selects every item, and any other value, such as 0, clears them all. The
     * checkboxes show the new flags on the redraw that notifyDataSetChanged starts.
     */
    public void updateSelectState(int type) {
        if(type == 1) {
            for (TutorBean item : mDatas) {
                item.setSelect(1);
            }
        }else{
            for (TutorBean bean : mDatas) {
                bean.setSelect(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Edits made through it appear after the next
     * notifyDataSetChanged.
     */
    public List<TutorBean> getDatas(){
        return mDatas;
    }
}
