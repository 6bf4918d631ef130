/*
 * Shows a list of local image paths in a RecyclerView, loading each one into its row through
 * ImageManager. Taps and long presses are reported, with the row's current position, to listeners
 * set by the page. The row layout and the IDs of the image and delete icon default to the
 * hot-picture layout. Subclasses can swap them through the protected constructor, as
 * ContractPicAdapter does.
 */
package com.yj.school.views.add;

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
 * 发布楼盘时选好的热销图（本地文件路径），横向排列；删除图标默认隐藏，长按时由页面显示
 */
public class HotPicAdapter extends RecyclerView.Adapter<HotPicAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private ImageManager imageManager;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Defaults used by the public constructor; the protected constructor overwrites them after
     * chaining.
     */
    private int layout = R.layout.item_hot_pic;
    private int imgId = R.id.item_hot_pic_img;
    private int deleteId = R.id.img_hot_delete;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public HotPicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        imageManager = new ImageManager(context);
    }

    /**
     * Field initializers run before this body, so the assignments below replace the defaults.
     */
    protected HotPicAdapter(Context context, List<String> list, int layout, int imgId, int deleteId) {
        this(context, list);
        this.layout = layout;
        this.imgId = imgId;
        this.deleteId = deleteId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view, imgId, deleteId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        imageManager.loadLocalImage(list.get(position), holder.img);
        // Reset on every bind, so a delete icon the page showed on a recycled row does not appear
        // on another picture, and any rebind hides it again.
        holder.imgDelete.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at click time rather than taken from the bound position, so inserts or
                    // removals since binding do not shift it; it is RecyclerView.NO_POSITION (-1)
                    // for a row that is being removed.
                    onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                }
                // Consumes the long press even when no listener is set, so a plain click never
                // follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView imgDelete;

        /**
         * The IDs come from the adapter so the same holder fits any subclass layout.
         */
        ViewHolder(View view, int imgId, int deleteId) {
            super(view);
            img = (ImageView) view.findViewById(imgId);
            imgDelete = (ImageView) view.findViewById(deleteId);
        }
    }
}
