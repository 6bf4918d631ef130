/*
 * Runs a keyword search whose reply carries tutoring and part-time job results together, and shows
 * one kind at a time in a pull-to-refresh list. The search button stores the trimmed keyword and
 * starts the list's refresh. onPullDownToRefresh resets the page, and getData posts the keyword
 * and keeps the parsed IndexBean in searchBean. updateData fills the adapter that type picks from
 * that shared bean, so switching tabs redraws the list without a new request. Tapping a row opens
 * the detail screen that matches the current type.
 */
package com.yj.school.views.search;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.IndexBean;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.DensityUtil;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.jj.JjAdapter;
import com.yj.school.views.jj.JjDetailActivity;
import com.yj.school.views.jz.JzAdapter;
import com.yj.school.views.jz.JzDetailActivity;
import com.yj.school.views.main.DialogActivity;
import com.yj.school.views.main.FloorDetailsActivity;
import com.yj.school.views.mine.setting.ZfMmActivity;
import com.yj.school.views.search.view.SearchKeysAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 项目搜索
 */
public class SearchFragmentActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener {

    /**
     * Tab labels, injected by ButterKnife.bind in onCreate; onViewClicked colors the active one
     * colorPrimary and the other grey.
     */
    @BindView(R.id.search_fragment_jj_tv)
    TextView searchFragmentJjTv;
    @BindView(R.id.search_fragment_jz_tv)
    TextView searchFragmentJzTv;

    /**
     * Plain views looked up by id in onCreate after setContentView; re_sou_floor is the anchor for
     * the suggestion popup.
     */
    RelativeLayout title_layout_left, re_sou_floor;
    TextView seach_but_txt;
    EditText search_floor_edit;
    PullToRefreshListView smoothListView;
    /**
     * 分页相关
     */
    int pageInteger = 1;
    int num = 20;
    String ids;
    String payPassWord;
    int isVip;
    /**
     * 查看所需的金豆数
     */
    int jinDouNumber;

    SearchKeysAdapter keysAdapter;

    ListPopupWindow listPopupWindow;

    /**
     * 1：家教
     * 2：兼职
     */
    int type = 1;
    /**
     * Keyword of the current search, set by the search button or a picked suggestion; getData
     * sends this field, not the live text of the edit box.
     */
    String keyword = "";
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    String keyBak = "";

    JjAdapter jjAdapter;
    JzAdapter jzAdapter;

    /**
     * Last reply parsed with status 0, holding both the tutor and part-time lists; it is null
     * until the first such reply, and updateData does nothing while it is null.
     */
    IndexBean searchBean;

    Dialog mDialog;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString().trim();
            if (str.length() == 0) {
                if (listPopupWindow.isShowing()) {
                    listPopupWindow.dismiss();
                }
            } else if (str.length() > 0 && !str.equals(keyBak)) {
                keyBak = str;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case -1: // "设置密码"按钮
                    Intent intent = new Intent();
                    intent.setClass(SearchFragmentActivity.this, ZfMmActivity.class);
                    startActivity(intent);
                    break;
                default: // 关闭dialog
                    mDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the inflated layout.
        setContentView(R.layout.activity_fragment_search);
        ButterKnife.bind(this);
        title_layout_left = findViewById(R.id.title_layout_left);
        re_sou_floor = findViewById(R.id.re_sou_floor);
        seach_but_txt = findViewById(R.id.seach_but_txt);
        search_floor_edit = findViewById(R.id.search_floor_edit);
        smoothListView = findViewById(R.id.listView);
        title_layout_left.setOnClickListener(this);
        seach_but_txt.setOnClickListener(this);
        // Drag-to-refresh and load-more are both off, so a search starts from the search button's
        // programmatic refresh rather than a gesture.
        smoothListView.setPullRefreshEnabled(false);
        smoothListView.setPullLoadEnabled(false);
        smoothListView.setOnRefreshListener(this);
        //点击事件
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent();
                // The row is read from the adapter that type selects, which is the one updateData
                // last set on the list for that type. JjDetailActivity gets the bean under
                // "tutor", and JzDetailActivity gets it under "parttime" with isSeacher true.
                if (type == 1) {
                    ParttimejobBean job = jjAdapter.getItem(pos);
                    intent.setClass(_context, JjDetailActivity.class);
                    intent.putExtra("tutor", job);
                    startActivity(intent);
                } else {
                    ParttimejobBean job = jzAdapter.getItem(pos);
                    intent.setClass(_context, JzDetailActivity.class);
                    intent.putExtra("parttime", job);
                    intent.putExtra("isSeacher", true);
                    startActivity(intent);
                }
            }
        });
        smoothListView.setTip("请输入关键字查询");
        // jjAdapter is shown first to match the initial type 1; jzAdapter is built now but only
        // put on the list by updateData when type is 2.
        jjAdapter = new JjAdapter(this, 1);
        smoothListView.setAdapter(jjAdapter);

        jzAdapter = new JzAdapter(this, 1);

        keysAdapter = new SearchKeysAdapter();
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(keysAdapter);
        listPopupWindow.setAnchorView(re_sou_floor);
        // The popup is one third as tall as the value DensityUtil.getWindowHeight returns, e.g.
        // 1920 gives 640.
        listPopupWindow.setHeight(DensityUtil.getWindowHeight(this) / 3);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listPopupWindow.dismiss();

                CommonUtils.hintKbTwo(SearchFragmentActivity.this);
                // keyBak is set before setText so that the text change that follows sees an
                // unchanged key. keyword and page 1 are stored here, but no request is sent until
                // the search button starts a refresh.
                String name = MapUtils.getString(keysAdapter.getItem(position), "name");
                keyBak = name;
                search_floor_edit.setText(name);
                keyword = name;
                pageInteger = 1;
            }
        });
    }

    public void getKeysBack(String result) {
        Map reMap = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(reMap)) {
            List<Map<String, Object>> data = (List<Map<String, Object>>) MapUtils.getObject(reMap, "names");
            keysAdapter.notifyDataSetChanged(data);
        } else {
            keysAdapter.notifyDataSetChanged(new ArrayList<Map<String, Object>>());
        }
        if (!listPopupWindow.isShowing()) {
            listPopupWindow.show();
        }
    }

    public void xhjindouBack(String result) {
        Map reMap = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(reMap)) {
            Intent intent = new Intent();
            jinDouNumber = MapUtils.getInteger(reMap, "look_project", 0);
            if (isVip == 1 || jinDouNumber == 0) {
                intent.setClass(this, FloorDetailsActivity.class);
                intent.putExtra("id", ids);
                intent.putExtra("isSeacher", true);
                intent.putExtra("jindou", jinDouNumber);
                intent.putExtra("password", payPassWord);
                startActivity(intent);
            } else if (isVip != 1 && jinDouNumber >= 0) {
                intent.setClass(this, DialogActivity.class);
                intent.putExtra("ids", ids);
                intent.putExtra("jindou", jinDouNumber);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seach_but_txt:
                CommonUtils.hintKbTwo(this);
                // The trimmed text is copied into keyword before the refresh starts, because
                // getData reads that field rather than the edit box.
                keyword = search_floor_edit.getText().toString().trim();
                smoothListView.doPullRefreshing(true, 500);
                break;
            case R.id.title_layout_left:
                finish();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A refresh always starts over at page 1 before fetching.
        pageInteger = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Moves to the next page before fetching; load-more is switched off in onCreate.
        pageInteger++;
        getData();
    }

    /**
     * Posts the keyword to /api/index/search under the apiaddr string resource. A reply with
     * status 0 is stored in searchBean, and the list is refilled only when its rescode is 0.
     * Success and both failure paths each end the pull-down and pull-up states, so the list's
     * progress view stops whichever one ran.
     */
    private void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("keyword", keyword);

        NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/index/search",
                param, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        if (statusCode == 0) {
                            searchBean = JsonUtils.getBeanFromJson(json, IndexBean.class);
                            if (searchBean.getRescode() == 0) {
                                updateData();
                            }
                        }
                        smoothListView.onPullDownRefreshComplete();
                        smoothListView.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        smoothListView.onPullDownRefreshComplete();
                        smoothListView.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        smoothListView.onPullDownRefreshComplete();
                        smoothListView.onPullUpRefreshComplete();
                    }
                });
    }

    /**
     * Fills the adapter chosen by type from the shared searchBean and sets it on the list, which
     * swaps adapters after a tab change. For example, with type 2 the part-time list from the same
     * reply replaces the tutor rows.
     */
    private void updateData() {
        if (searchBean != null) {
            if (type == 1) {
                jjAdapter.setData(searchBean.getTutor(), true);
                smoothListView.setAdapter(jjAdapter);
            } else {
                jzAdapter.setData(searchBean.getParttimejob(), true);
                smoothListView.setAdapter(jzAdapter);
            }
        }


    }

    /**
     * The tab changes only when the tapped one differs from type. The list is then redrawn from
     * the stored reply without a request, and both labels are recolored. Tapping the active tab
     * does nothing.
     */
    @OnClick({R.id.search_fragment_jj_lay, R.id.search_fragment_jz_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_fragment_jj_lay:
                if (type != 1) {
                    type = 1;
                    updateData();
                    searchFragmentJjTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    searchFragmentJzTv.setTextColor(getResources().getColor(R.color.grey));
                }
                break;
            case R.id.search_fragment_jz_lay:
                if (type != 2) {
                    type = 2;
                    updateData();
                    searchFragmentJjTv.setTextColor(getResources().getColor(R.color.grey));
                    searchFragmentJzTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
        }
    }
}
