/*
 * Shows a fixed one-column list of entries from ModelUtil.getLYUrl, with no presenter and no
 * network request. A tap on any entry opens the same one-button information dialog, which is built
 * on the first tap and reused after that.
 */
package com.yj.school.views.lucky;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.stick.util.ModelUtil;
import com.yj.school.utils.DialogUtils;
import com.yj.school.views.lucky.adapter.LucklistAdapter;

/**
 * Uses MvpBaseActivity without a presenter type, and no presenter methods are called anywhere in
 * this screen.
 */
public class LuckListActivity extends MvpBaseActivity {
    @BindView(R.id.title_layout_left)
    RelativeLayout titleLayoutLeft;
    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    @BindView(R.id.luck_list_recycle)
    RecyclerView luckListRecycle;
    /**
     * Created on the first tap and reused; its text does not depend on which entry was tapped.
     */
    Dialog dialog;
    LucklistAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_list);
        ButterKnife.bind(this);
        titleTopbar.setText("旅游中心");
        adapter = new LucklistAdapter();
        GridLayoutManager manager = new GridLayoutManager(_context, 1);
        luckListRecycle.setLayoutManager(manager);
        luckListRecycle.setAdapter(adapter);
        // The list content is static data returned by ModelUtil, loaded once in onCreate.
        adapter.setDatas(ModelUtil.getLYUrl(),false);
        adapter.setViewClick(new LucklistAdapter.ViewClick() {
            @Override
            public void onclick(View view) {
                if(dialog == null) {
                    String[] but = {"知道了"};
                    // The button handler is empty, so pressing it adds nothing to the dialog's own
                    // handling.
                    dialog = DialogUtils.setDialog(_context, 0, "路线详情请咨询 000-00000000", but, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                dialog.show();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null works here only because nothing in this class uses mPresenter.
        return null;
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
}
