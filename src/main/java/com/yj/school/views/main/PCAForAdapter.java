/*
 * Same as FloorProxyAdapter, with the list and context arguments taken in reverse order.
 */
package com.yj.school.views.main;

import android.content.Context;

import java.util.List;

/**
 * 省、市、区县列表，选中项变色
 */
public class PCAForAdapter extends FloorProxyAdapter {

    public PCAForAdapter(List<String> list, Context context) {
        super(context, list);
    }
}
