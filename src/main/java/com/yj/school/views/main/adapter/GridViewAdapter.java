/*
 * Binds part-time job beans to grid cells. getView inflates item_gridview only when there is no
 * cell to reuse, stores a ViewHolder of looked-up child views as the cell's tag, and on every call
 * rebinds that holder to the item at the position. The name and detail fill two text views, and
 * the picture goes through the adapter's single ImageManager.
 */
package com.yj.school.views.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yj.school.R;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.stick.adapter.BaseListAdapter;
import com.yj.school.utils.imageUtil.ImageManager;

import org.apache.commons.lang.StringUtils;

public class GridViewAdapter extends BaseListAdapter<ParttimejobBean> {


    ImageManager imageManager;

    Context context;

    public GridViewAdapter(Context _context){
        super(_context);
        imageManager = new ImageManager(_context);
        context = _context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled cell, so one is inflated and its holder
        // attached as the tag. Otherwise the holder stored earlier is reused, which avoids
        // repeating the findViewById lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        ParttimejobBean job = getItem(position);
        // Rebinding runs for new and recycled cells alike, so every bound view is overwritten with
        // the current item's data.
        viewHolder.updateData(job);
        return convertView;
    }

    class ViewHolder{
        TextView tvCity;
        TextView tvCode;
        TextView unitName;
        RelativeLayout item_grida_lay;
        ImageView ItemImage;
        /**
         * The child views are looked up once per inflated cell and then reused for each item the
         * cell later shows.
         */
        public ViewHolder(View view){
            tvCity = (TextView)view.findViewById(R.id.tvCity);
            tvCode = (TextView)view.findViewById(R.id.tvCode);
            item_grida_lay = (RelativeLayout)view.findViewById(R.id.item_grida_lay);
            ItemImage = (ImageView)view.findViewById(R.id.ItemImage);
        }

        public void updateData(ParttimejobBean bean){
            tvCity.setText(bean.getName());
            tvCode.setText(bean.getDetail());
            // The image loader is called only for a non-blank image URL; otherwise a recycled cell
            // drops the picture (and its pending load) of the item it showed before.
            if(StringUtils.isNotBlank(bean.getImgurl())) {
                imageManager.loadUrlImage(bean.getImgurl(), ItemImage);
            } else {
                Glide.clear(ItemImage);
            }
        }
    }
}
