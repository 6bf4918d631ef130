/*
 * Shows a paged history of point changes for the logged-in user in a pull-to-refresh list. Pulling
 * down resets pageIndex to 1 and pulling up advances it; either way getData posts page, limit and
 * userid to the userpoint list endpoint. The results go to JindouDetailAdapter, which replaces its
 * rows for page 1 and appends for later pages, and the size of each reply decides whether pulling
 * up stays available. pageIndex is shared between the refresh callbacks and the request callback,
 * which reads it when the reply arrives.
 */
package com.yj.school.views.mine.jindou;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.AppCommonControl;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.UserPointListBean;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 经验值明细
 * */
public class JindouDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {
	
	PullToRefreshListView listView;
	JindouDetailAdapter adapter;
	TextView title;
	RelativeLayout left_lay;
	/**
	 * Page number sent to the server; it starts at 1.
	 */
	int pageIndex=1;
	int num = 20;
	User user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_jindou_detail);
	    listView = (PullToRefreshListView)findViewById(R.id.jindou_detail_list);
	    title = (TextView)findViewById(R.id.title_topbar);
	    left_lay = (RelativeLayout)findViewById(R.id.title_layout_left);
		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);
		listView.setOnRefreshListener(this);
		title.setText("经验明细");
		left_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Must be set before the refresh started below, because getData reads user.getUserid().
		user = GetSystemConfig.getInstance(JindouDetailActivity.this).getUserInfo();
	    adapter = new JindouDetailAdapter();
	    listView.setAdapter(adapter);
	    // Starts a pull-down refresh when the screen opens, passing 500 as its delay argument.
	    listView.doPullRefreshing(true, 500);
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pageIndex = 1;
		getData();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	    // Advanced before the request is sent; onFailure steps it back if the request fails.
	    pageIndex++;
		getData();
	}
	public void getData() {
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("page", pageIndex);
		param.put("limit", AppCommonControl.limit);
		param.put("userid", user.getUserid());
		NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/userpoint/list",
				param, new NetUtil.RequestCallBack() {
					@Override
					public void onSuccess(int statusCode, String json) {
						UserPointListBean pointList = JsonUtils.getBeanFromJson(json, UserPointListBean.class);
						// Only a rescode of 0 updates the list.
						if (pointList.getRescode() == 0) {
							if (pointList.getData() != null) {
								// Page 1 replaces the rows already shown; later pages append.
								adapter.notifyDataSetChanged(pointList.getData(), pageIndex == 1);
							}
							// A short page is the last one.
							listView.setHasMoreData(pointList.getData() != null && pointList.getData().size() >= AppCommonControl.limit);
						}
						// Both completions are called whichever direction started the request, so
						// either spinner stops. A nonzero rescode also ends here, with the list
						// unchanged.
						listView.onPullUpRefreshComplete();
						listView.onPullDownRefreshComplete();
					}
					@Override
					public void onFailure(int statusCode, String errorMsg) {
						// Shows the error text; the rows already in the list stay.
						ToastUtil.show(_context, errorMsg);
						// A failed pull-up asks for the same page again next time.
						if (pageIndex > 1) {
							// Example: at page 2 a pull-up makes pageIndex 3, and a failure here
							// returns it to 2, so the next pull-up requests page 3 again.
							pageIndex--;
						}
						listView.onPullUpRefreshComplete();
						listView.onPullDownRefreshComplete();
					}
					@Override
					public void onFailure(Exception e, String errorMsg) {
						// Exceptions reuse the status path with -1, so they get the same toast,
						// page rollback and spinner stop.
						onFailure(-1, errorMsg);
					}
				});
	}
}
