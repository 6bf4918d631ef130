/*
 * Base for list header views: fillView turns away a null entity or an empty List, otherwise stores
 * the entity in mEntity and hands it with the ListView to the subclass's getView, which builds the
 * header. The Activity and a LayoutInflater made from it stay available to subclasses for
 * inflating layouts.
 */
package com.yj.school.stick.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

/**
 * 黏性头部视图的基类
 * @param <T> 头部视图对应的实体类
 */
public abstract class AbsHeaderView<T>{

    protected Activity mActivity;
    protected LayoutInflater mInflate;
    protected T mEntity;

    public AbsHeaderView(Activity activity){
        mActivity = activity;
        mInflate = LayoutInflater.from(activity);
    }

    /**
     * 填充视图
     * @param entity 当前的实体类
     * @return 实体为空或为空集合时返回false，否则返回true
     */
    @SuppressWarnings({"unchecked"})
    public boolean fillView(T entity, ListView listView){
        if (entity == null) return false;
        // Only List entities get the size check; an entity of any other type passes as soon as it
        // is non-null.
        if (entity instanceof List){
            if (((List)entity).size() == 0) return false;//如果集合为空则返回false
        }
        mEntity = entity;
        getView(entity, listView);
        return true;
    }

    /**
     * 根据实体类创建头部视图
     * @param entity 当前的实体类
     * @param listView 头部视图所在的列表
     */
    protected abstract void getView(T entity, ListView listView);
}
