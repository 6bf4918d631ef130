/*
 * Lists the current user's credit records. onCreate binds views with ButterKnife, attaches a
 * CreditListAdapter to the recycler and asks the presenter for the list using the stored user id.
 * The presenter answers through loadSuc, which replaces the adapter's data. createPresenter
 * supplies that presenter to the MVP base class.
 */
package com.yj.school.views.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.model.CreditListBean;
import com.yj.school.views.mine.presenter.CreditListPresenter;
import com.yj.school.views.mine.presenter.view.ICreditListView;

import java.util.List;

public class CreditListActivity extends MvpBaseActivity<CreditListPresenter> implements ICreditListView
{

    CreditListAdapter adapter;
    @BindView(R.id.credit_list_recycler)
    RecyclerView creditListRecycler;
    @BindView(R.id.title_topbar)
    TextView title_topbar;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_list);

        // Binding has to follow setContentView and come before the recycler or title is touched,
        // or those fields are still null.
        ButterKnife.bind(this);

        adapter = new CreditListAdapter();

        creditListRecycler.setLayoutManager(new LinearLayoutManager(_context));
        creditListRecycler.setAdapter(adapter);
        String userId = SystemConfigFactory.getInstance(_context).getSystemConfig().getUserInfo().getUserid();
        // The adapter is attached before this request, so a reply passed to loadSuc has an adapter
        // to fill.
        mPresenter.getCreditList(userId);

        title_topbar.setText("信誉记录");
    }

    @Override
    public CreditListPresenter createPresenter()
    {
        return new CreditListPresenter(this);
    }

    @Override
    public void loadSuc(List<CreditListBean.Credit> data) {
        // setData copies the entries and redraws; null or empty data shows an empty list.
        adapter.setData(data);
    }

    @OnClick(R.id.title_layout_left)
    public void click() {
        finish();
    }
}
