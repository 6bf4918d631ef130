/*
 * Adds nothing to FloorContractAdapter; it inherits the layout, apiaddr prefix and click callback
 * as they are.
 */
package com.yj.school.views.main;

import android.content.Context;

import java.util.List;

/**
 * 楼盘详情的户型图，横向排列，与客户合同图片同样显示
 */
public class FloorHuXingAdapter extends FloorContractAdapter {

    public FloorHuXingAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
