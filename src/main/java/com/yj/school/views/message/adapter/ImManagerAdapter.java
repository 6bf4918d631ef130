/*
 * Feeds a grid of User entries, each showing a nickname and a circular avatar. setDatas copies the
 * given users into the adapter's own list and refreshes, so later changes to the caller's list
 * have no effect until setDatas is called again.
 */
package com.yj.school.views.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理页的成员网格：头像和昵称
 */
public class ImManagerAdapter extends BaseAdapter {

    private List<User> datas = new ArrayList<>();

    public void setDatas(List<User> datas) {
        this.datas.clear();
        // A null argument leaves the adapter empty instead of failing.
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public User getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the item layout's own
            // size parameters and leaves it to the grid to add the view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_manager, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.im_manager_item_img);
            holder.name = (TextView) convertView.findViewById(R.id.im_manager_item_name);
            // One ImageManager is created per inflated row and reused through the tag whenever
            // that row is recycled.
            holder.imageManager = new ImageManager(parent.getContext());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = datas.get(position);
        holder.name.setText(user.getNickname());
        holder.imageManager.loadCircleImage(user.getAvatar(), holder.avatar);
        return convertView;
    }

    class ViewHolder {
        ImageView avatar;
        TextView name;
        ImageManager imageManager;
    }
}
