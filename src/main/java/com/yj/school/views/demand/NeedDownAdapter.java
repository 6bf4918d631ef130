/*
 * Adds no behaviour of its own. Construction and all list handling come from FloorProxyAdapter,
 * given the same string list.
 */
package com.yj.school.views.demand;

import android.content.Context;

import com.yj.school.views.main.FloorProxyAdapter;

import java.util.List;

/**
 * 下拉选择列表（时间、价格），选中项变色
 */
public class NeedDownAdapter extends FloorProxyAdapter {

    public NeedDownAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
