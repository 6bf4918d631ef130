/*
 * Lists the user's saved part-time job entries as rows showing city, name, address, a detail line
 * and an optional image, each with a checkbox. Inflated rows are reused through a ViewHolder
 * stored in the view's tag. Checkbox changes go into each ParttimejobBean's select flag, which is
 * also what getView reads to restore the box when a row is redrawn. Data comes in through
 * notifyDataSetChanged(List, boolean), updateSelectState sets every flag in one pass, and getDatas
 * hands the live list back so callers can see which rows are selected.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyXuqiuShoucangAdapter extends BaseAdapter {

    List<ParttimejobBean> mDatas = new ArrayList<>();
    int type = 1;
    ImageManager imageManager;

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ParttimejobBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself and is not tied to the item, so it shifts when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        Context context = parent.getContext();
        // Views are looked up only when a row is first inflated; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            imageManager = new ImageManager(context);
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_myxuqiu_sc_adapter, null);
            holder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.textTitleBlack = (TextView) convertView.findViewById(R.id.text_title_black);
            holder.textTitle = (TextView) convertView.findViewById(R.id.text_title_);
            holder.textProxy = (TextView) convertView.findViewById(R.id.text_proxy);
            holder.textPosition = (TextView) convertView.findViewById(R.id.text_position);
            holder.imgTJ = (ImageView) convertView.findViewById(R.id.tui_j);
            holder.xuqiu_sc_loupan_sc_rb = (CheckBox) convertView.findViewById(R.id.xuqiu_sc_loupan_sc_rb);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem reads mDatas directly, so position must be below getCount().
        ParttimejobBean job = getItem(position);
        String city = job.getCity();

        holder.textTitleBlack.setText(city);
        String name = job.getName();
        holder.textTitle.setText(name);
        holder.textPosition.setText(job.getAddress() == null ? "" : job.getAddress());
        // The detail text fills the text_proxy view; a null address or detail is shown as an empty
        // string.
        holder.textProxy.setText(job.getDetail() == null ? "" : job.getDetail());
        String url = job.getImgurl();
        // An image request is made only when the URL has at least one non-whitespace character.
        if(StringUtils.isNotBlank(url)){
            imageManager.loadUrlImage(url, holder.imgPic);
        }

        // the tag must point at this row before setChecked fires a recycled row's listener
        holder.xuqiu_sc_loupan_sc_rb.setTag(position);
        int select = job.getSelect();

        // A select value of 1 checks the box; any other value unchecks it.
        if (select == 1) {
            holder.xuqiu_sc_loupan_sc_rb.setChecked(true);
        } else {
            holder.xuqiu_sc_loupan_sc_rb.setChecked(false);
        }

        // The listener takes the row index from the checkbox tag, not from position. A later
        // rebinding that moves the tag therefore also moves where the flag is written.
        holder.xuqiu_sc_loupan_sc_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object tag = buttonView.getTag();
                if (tag instanceof Integer) {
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
        TextView textPer;
        ImageView imgTJ;
        CheckBox xuqiu_sc_loupan_sc_rb;
        RelativeLayout floor_adapter_main;
    }

    /**
     * Passing isClear true replaces the current items; passing false appends datas after them.
     * datas must be non-null, since ArrayList.addAll throws on null.
     */
    public void notifyDataSetChanged(List<ParttimejobBean> datas, boolean isClear) {
        if (isClear) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * type 1 marks every item selected; any other value, for example 0, marks all of them
     * unselected. The redraw then sets each checkbox from these flags.
     */
    public void updateSelectState(int type) {
        if (type == 1) {
            for (ParttimejobBean item : mDatas) {
                item.setSelect(1);
            }
        } else {
            for (ParttimejobBean bean : mDatas) {
                bean.setSelect(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The caller gets the adapter's backing list itself, so changes it makes show after the next
     * notifyDataSetChanged.
     */
    public List<ParttimejobBean> getDatas() {
        return mDatas;
    }
}
