/*
 * Searches job listings by keyword, with paging by pull-up, and opens the detail screen for a
 * tapped result. Tapping the search text hides the keyboard, stores the trimmed keyword and asks
 * the list to refresh. The refresh listener sets pageInteger, then getData posts the keyword and
 * page with a limit of 20, jobtype 1 and blank filters. A successful reply passes the list to the
 * adapter, tells the adapter whether this is page 1, and sets whether more pages exist. Success
 * and failure both end both refresh indicators.
 */
package com.yj.school.views.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.PartTimeListBean;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.jz.JzAdapter;
import com.yj.school.views.jz.JzDetailActivity;
import com.yj.school.views.search.view.SearchKeysAdapter;

import java.util.HashMap;
import java.util.Map;

public class JzSearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.search_floor_edit)
    EditText searchFloorEdit;
    @BindView(R.id.listView)
    PullToRefreshListView smoothListView;

    JzAdapter jzAdapter;
    SearchKeysAdapter keysAdapter;
    /**
     * Starts at 1; pull-down resets it to 1 and pull-up raises it by one, each before its request.
     */
    int pageInteger = 1;
    /**
     * Also the has-more threshold: a page shorter than this stops further pull-up loading.
     */
    int pageSize = 20;
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jz_search);
        ButterKnife.bind(this);
        smoothListView = (PullToRefreshListView) findViewById(R.id.listView);
        smoothListView.setPullRefreshEnabled(false);
        // Pull-down is off but pull-up is on, so after a search the user can load further pages by
        // pulling up.
        smoothListView.setPullLoadEnabled(true);
        smoothListView.setOnRefreshListener(this);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent();
                ParttimejobBean job = jzAdapter.getItem(pos);
                intent.setClass(_context, JzDetailActivity.class);
                intent.putExtra("parttime", job);
                // The job bean goes under the parttime extra, and isSeacher is passed as true.
                intent.putExtra("isSeacher",true);
                startActivity(intent);
            }
        });
        smoothListView.setTip("请输入关键字查询");
        // The adapter is attached to the list only after the first successful reply.
        jzAdapter = new JzAdapter(this, 1);
        keysAdapter = new SearchKeysAdapter();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageInteger = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageInteger++;
        // For example, after page 1 came back with 20 results, a pull-up requests page 2.
        getData();
    }

    /**
     * Builds the request from the current keyword and pageInteger, so both must be set before it
     * runs.
     */
    private void getData() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("keyword", keyword);//搜索字符串
        // type is sent as 0 and the other filters as empty strings, so only the keyword varies
        // between searches.
        map.put("type", 0);//类型
        map.put("money", "");//金额
        map.put("time", "");//时间
        map.put("province", "");//省
        map.put("city", "");//市
        map.put("county", "");//县
        map.put("page", pageInteger);
        map.put("limit", pageSize);
        map.put("jobtype", 1);
        NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/parttimejob/parttimejoblist", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                // The reply is parsed only when statusCode is 0; any other code skips straight to
                // ending the indicators.
                if (statusCode == 0) {
                    final PartTimeListBean searchBean = JsonUtils.getBeanFromJson(result, PartTimeListBean.class);
                    if (searchBean.getRescode() == 0) {
                        // True only for page 1. A new search passes true and a pull-up to page 2
                        // passes false, so the adapter can tell a fresh result from a following
                        // page.
                        jzAdapter.setData(searchBean.getParttimejob(), pageInteger == 1);
                        smoothListView.setAdapter(jzAdapter);//listview的刷新
                        // For example, 20 items keep pull-up loading on and 13 items turn it off.
                        // A last page of exactly 20 leaves it on until a shorter page comes back.
                        if (searchBean.getParttimejob().size() < pageSize) {
                            smoothListView.setHasMoreData(false);
                        } else {
                            smoothListView.setHasMoreData(true);
                        }
                    }

                }
                // Both indicators are ended because the callback cannot tell which gesture started
                // the request.
                smoothListView.onPullDownRefreshComplete();
                smoothListView.onPullUpRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                // A failure leaves the list and the has-more flag as they were and only ends the
                // indicators.
                smoothListView.onPullDownRefreshComplete();
                smoothListView.onPullUpRefreshComplete();
            }

            @Override
            public void onFailure(Exception e, String msg) {
                smoothListView.onPullDownRefreshComplete();
                smoothListView.onPullUpRefreshComplete();
            }
        });
    }


    @OnClick({R.id.title_layout_left, R.id.seach_but_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.seach_but_txt:
                // The keyboard is hidden first. The keyword is then trimmed, and an empty box
                // still searches with an empty keyword.
                CommonUtils.hintKbTwo(this);
                keyword = searchFloorEdit.getText().toString().trim();
                // Starts a pull-down refresh with 500 as its delay argument; through the listener
                // this reaches onPullDownToRefresh, which resets the page to 1.
                smoothListView.doPullRefreshing(true, 500);
                break;
        }
    }
}
