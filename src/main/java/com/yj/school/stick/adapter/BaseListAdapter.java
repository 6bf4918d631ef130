/*
 * Abstract ListView adapter over one ArrayList it owns from construction: count, item and id all
 * read that list, and subclasses supply getView.
 */
package com.yj.school.stick.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，持有数据集合，子类只需实现 getView
 * @param <T> 条目对应的实体类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private List<T> mData = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 返回适配器自己的集合，修改后需调用 notifyDataSetChanged
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * 追加数据并刷新
     */
    public void addALL(List<T> list) {
        // A null list throws NullPointerException from addAll; an empty one still triggers a
        // refresh.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新
     */
    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id names a different item after clearAll and a new load.
        return position;
    }
}
