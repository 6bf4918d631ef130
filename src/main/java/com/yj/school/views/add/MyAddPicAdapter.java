/*
 * Grid adapter for chosen images plus one trailing add tile. getCount reports one more cell than
 * there are paths. getView draws each path's image with an optional delete icon, and the plus
 * image in the last cell. Each delete icon carries its position as its tag and uses the caller's
 * shared listener, so that listener can read from the tag which cell was tapped.
 */
package com.yj.school.views.add;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yj.school.R;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class MyAddPicAdapter extends BaseAdapter{
    private Context context;
    private List<Map<String, Object>> filePaths;
    private List<Boolean> listDelete;
    private View.OnClickListener listener;
    public MyAddPicAdapter(Context context, List<Map<String, Object>> filePaths, List<Boolean> listDelete, View.OnClickListener listener) {
        this.context = context;
        this.listDelete = listDelete;
        this.filePaths = filePaths;
        this.listener = listener;
    }


    public int getCount() {

        // 不管有没有添加图片，都会有一个 +  图片
        return filePaths.size()+1;
    }

    public Object getItem(int position) {
        // Example: with 2 paths the grid has 3 cells. Positions 0 and 1 show images, and position
        // 2 is the add tile.
        return filePaths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).
                inflate(R.layout.activity_item_published_grida, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
        viewHolder.del = (ImageView) convertView.findViewById(R.id.item_grida_delete);
        // The tag stores this call's position, because the one listener is shared by all cells.
        viewHolder.del.setTag(position);
        viewHolder.del.setOnClickListener(listener);
        // 序号最后一位表示加号的图片
        if (position >= filePaths.size()) {
            // Only the cell after the last path reaches this branch. With five paths that cell is
            // position 5, which is hidden, so no add tile shows.
            viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.add2));
            viewHolder.del.setVisibility(View.GONE);
            // 已满时隐藏加号
            if (position == 5)
                viewHolder.image.setVisibility(View.GONE);
        }
        // 序号非最后一位表示图片
        else {
            // 删除键是否可视
            if (listDelete.get(position)) {
                // listDelete is read by the same position as filePaths, so it needs at least as
                // many entries as there are paths.
                viewHolder.del.setVisibility(View.VISIBLE);

            } else {
                viewHolder.del.setVisibility(View.GONE);
            }
            ImageManager imageManager = new ImageManager(context);
            // Each item map keeps its picture location under the "imageUri" key, and that value is
            // loaded as a URL image.
            String pathWei = (String) MapUtils.getObject(filePaths.get(position), "imageUri");

            imageManager.loadUrlImage(pathWei, viewHolder.image);
        }
        return convertView;
    }
    class ViewHolder {
        public ImageView image;
        public ImageView del;
    }
}
