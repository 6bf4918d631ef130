package com.yj.school.views.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yj.school.R;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.List;

/**
 * 楼盘详情的户型图，横向排列；图片地址是相对路径，前面加 apiaddr
 */
public class FloorHuXingAdapter extends RecyclerView.Adapter<FloorHuXingAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private ImageManager imageManager;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FloorHuXingAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        imageManager = new ImageManager(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_floor_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        imageManager.loadUrlImage(context.getString(R.string.apiaddr) + list.get(position), holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.item_floor_pic_img);
        }
    }
}
