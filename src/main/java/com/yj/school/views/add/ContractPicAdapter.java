/*
 * Reuses HotPicAdapter's binding and click handling for contract pictures, passing in the contract
 * row layout and its image and delete-icon IDs.
 */
package com.yj.school.views.add;

import android.content.Context;

import com.yj.school.R;

import java.util.List;

/**
 * 发布楼盘时选好的合同图片（本地文件路径），横向排列；删除图标默认隐藏，长按时由页面显示
 */
public class ContractPicAdapter extends HotPicAdapter {

    public ContractPicAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_contract_pic, R.id.item_contract_pic_img, R.id.img_contract_delete);
    }
}
