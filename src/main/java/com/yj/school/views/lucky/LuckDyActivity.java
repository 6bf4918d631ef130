/*
 * Lists items from DyPresenter in a one-column grid and opens a detail screen for the tapped item.
 * getDyList is started at the end of onCreate, and its result arrives through setDyData, which
 * fills the adapter. Taps are gated on the stored user's getJianli value. That value is read again
 * in onResume, so a change made on another screen applies when the user returns.
 */
package com.yj.school.views.lucky;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.model.DyListBean;
import com.yj.school.views.lucky.adapter.DyListAdapter;
import com.yj.school.views.lucky.presenter.DyPresenter;
import com.yj.school.views.lucky.presenter.view.IDyView;
import com.yj.school.views.mine.setting.RenZhengActivity;

import java.util.List;

public class LuckDyActivity extends MvpBaseActivity<DyPresenter> implements IDyView {
    @BindView(R.id.title_layout_left)
    RelativeLayout titleLayoutLeft;
    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    @BindView(R.id.luck_list_recycle)
    RecyclerView luckListRecycle;
    DyListAdapter adapter;
    /**
     * Cached user info; onCreate reads it first and onResume refreshes it.
     */
    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_dy);
        ButterKnife.bind(this);
        user = SystemConfigFactory.getInstance(this).getSystemConfig().getUserInfo();
        titleTopbar.setText("电影列表");
        adapter = new DyListAdapter();
        // A span count of 1 makes the grid lay out one item per row, like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(_context, 1);
        luckListRecycle.setLayoutManager(manager);
        luckListRecycle.setAdapter(adapter);
        adapter.setViewClick(new DyListAdapter.ViewClick() {
            @Override
            public void onclick(View view) {
                 // Any value other than 1 shows a hint and sends the user to RenZhengActivity
                 // instead of opening the item.
                 if(user.getJianli() != 1){
                     t_bottom("请先完善简历");
                     Intent intent = new Intent();
                     intent.setClass(LuckDyActivity.this, RenZhengActivity.class);
                     startActivity(intent);
                 }else{
                     // Only a view tagged with an Integer position opens the detail; a view with
                     // any other tag, or none, is ignored.
                     if (view.getTag() instanceof Integer) {
                         int position = (Integer) view.getTag();
                         DyListBean.DyData data = adapter.getItem(position);
                         Intent intent = new Intent();
                         intent.setClass(_context, LuckDyDetailActivity.class);
                         Bundle bundle = new Bundle();
                         // The DyData goes in as a Serializable under the key data, which
                         // LuckDyDetailActivity reads back with getSerializableExtra.
                         bundle.putSerializable("data",data);
                         intent.putExtras(bundle);
                         startActivity(intent);
                     }
                 }
            }
        });
        // Called after the adapter is attached, so setDyData always has an adapter to fill.
        mPresenter.getDyList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading here picks up a getJianli value changed on RenZhengActivity before the next
        // tap is checked.
        user = SystemConfigFactory.getInstance(this).getSystemConfig().getUserInfo();
    }

    @Override
    public DyPresenter createPresenter() {
        return new DyPresenter(this,this);
    }

    @OnClick(R.id.title_layout_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void setDyData(List<DyListBean.DyData> data) {
        adapter.setDatas(data,false);
    }
}
