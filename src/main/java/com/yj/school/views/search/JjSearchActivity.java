/*
 * Searches job listings by keyword and opens the detail screen for a tapped result. Tapping the
 * search text hides the keyboard, stores the trimmed keyword and asks the list to start a refresh.
 * The refresh listener resets or advances pageInteger, then getData posts the keyword and page
 * with a limit of 20, jobtype 2 and blank filters. A successful reply passes the list to the
 * adapter, reattaches the adapter and sets whether more pages exist. Success and failure both end
 * both refresh indicators.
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
import com.yj.school.views.jj.JjAdapter;
import com.yj.school.views.jj.JjDetailActivity;
import com.yj.school.views.search.view.SearchKeysAdapter;

import java.util.HashMap;
import java.util.Map;

public class JjSearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {


    @BindView(R.id.search_floor_edit)
    EditText searchFloorEdit;
    @BindView(R.id.listView)
    PullToRefreshListView smoothListView;

    JjAdapter jjAdapter;
    SearchKeysAdapter keysAdapter;
    /**
     * Starts at 1; pull-down resets it to 1 and pull-up raises it by one, each before its request.
     */
    int pageInteger = 1;
    /**
     * Also serves as the has-more threshold: a page shorter than this means there are no further
     * pages.
     */
    int pageSize = 20;
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jj_search);
        ButterKnife.bind(this);

        smoothListView = (PullToRefreshListView) findViewById(R.id.listView);
        // Both pull gestures are turned off by hand here, so a request starts from the search
        // button's doPullRefreshing call.
        smoothListView.setPullRefreshEnabled(false);
        smoothListView.setPullLoadEnabled(false);
        smoothListView.setOnRefreshListener(this);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent();
                // pos goes straight to getItem, and the whole job bean goes to the detail screen
                // as the tutor extra.
                ParttimejobBean job = jjAdapter.getItem(pos);
                intent.setClass(_context, JjDetailActivity.class);
                intent.putExtra("tutor", job);
                startActivity(intent);
            }
        });
        smoothListView.setTip("请输入关键字查询");
        jjAdapter = new JjAdapter(this, 1);
        smoothListView.setAdapter(jjAdapter);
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
        getData();
    }

    /**
     * Builds the request from the current keyword and pageInteger, so both must be set before it
     * runs.
     */
    private void getData() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("keyword", keyword);//搜索字符串
        // Every filter other than the keyword is sent as an empty string.
        map.put("type", "");//类型
        map.put("grade", "");//年级
        map.put("lesson", "");//课程
        map.put("province", "");//省
        map.put("city", "");//市
        map.put("county", "");//县
        map.put("page", pageInteger);
        map.put("limit", pageSize);
        map.put("jobtype", 2);

        NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/parttimejob/parttimejoblist", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                // The reply is parsed only when statusCode is 0; any other code skips straight to
                // ending the indicators.
                if (statusCode == 0) {
                    final PartTimeListBean searchBean = JsonUtils.getBeanFromJson(result, PartTimeListBean.class);
                    if (searchBean.getRescode() == 0) {
                        // The second argument is always true here, whatever the page number.
                        jjAdapter.setData(searchBean.getParttimejob(), true);
                        smoothListView.setAdapter(jjAdapter);//listview的刷新
                        // For example, 20 items keep more loading on and 13 items turn it off. A
                        // last page of exactly 20 leaves it on until a shorter page comes back.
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
                // The keyboard is hidden first. The keyword is then trimmed, so "  math " becomes
                // "math", and an empty box still searches with an empty keyword.
                CommonUtils.hintKbTwo(this);
                keyword = searchFloorEdit.getText().toString().trim();
                // Starts a pull-down refresh with 500 as its delay argument; through the listener
                // set in onCreate this reaches onPullDownToRefresh, which resets the page to 1.
                smoothListView.doPullRefreshing(true, 500);
                break;
        }
    }
}
