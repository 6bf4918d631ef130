/*
 * Runs a paged project search and lists the results, with keyword suggestions in a popup while the
 * user types. Each text change that differs from keyBak asks for suggestions, and getKeysBack
 * fills and shows the popup. A picked suggestion, the search button's refresh, or a pull-up sends
 * searchProject, and the reply goes to callBackMethodList. That method clears the shared list on
 * page 1 and appends later pages. Tapping a row needs a payment password: with one, xhjindouBack
 * gets the viewing cost and opens the details or a payment dialog; without one, a dialog offers to
 * set it.
 */
package com.yj.school.views.search.view;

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

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.DensityUtil;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.main.DialogActivity;
import com.yj.school.views.main.FloorDetailsActivity;
import com.yj.school.views.mine.setting.ZfMmActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class SearchActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {

    RelativeLayout title_layout_left, re_sou_floor;
    TextView seach_but_txt;
    EditText search_floor_edit;
    PullToRefreshListView smoothListView;

    /**
     * Province, city and area, along with type and time below, go into every searchProject call as
     * they stand; they start as empty strings and no code in this class changes them.
     */
    String provinceP = "";//省
    String cityC = "";//市
    String areaA = "";//区
    /**
     * 分页相关
     */
    int pageInteger = 1;
    /**
     * Page size sent with each request; callBackMethodList also compares the number of rows
     * returned with it to decide whether more pages exist.
     */
    int num = 20;
    SearchListAdapter adapter;
    String type = "";
    String time = "";
    String keyword = "";
    String ids;
    String payPassWord;
    int isVip;
    /**
     * 查看所需的金豆数
     */
    int jinDouNumber;

    /**
     * Rows from all pages loaded so far; the list adapter is given this same list, and row taps
     * index into it.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    SearchKeysAdapter keysAdapter;

    ListPopupWindow listPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        re_sou_floor = (RelativeLayout) findViewById(R.id.re_sou_floor);
        seach_but_txt = (TextView) findViewById(R.id.seach_but_txt);
        search_floor_edit = (EditText) findViewById(R.id.search_floor_edit);
        smoothListView = (PullToRefreshListView) findViewById(R.id.listView);
        title_layout_left.setOnClickListener(this);
        seach_but_txt.setOnClickListener(this);
        search_floor_edit.addTextChangedListener(textWatcher);
        // Drag-to-refresh is off but load-more is on, so reaching the end of the list fetches the
        // next page.
        smoothListView.setPullRefreshEnabled(false);
        smoothListView.setPullLoadEnabled(true);
        smoothListView.setOnRefreshListener(this);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                int position = pos;
                // The bounds check ignores positions past the loaded rows and rows whose map is
                // empty, so a tap there does nothing.
                if (position < list.size() && (!MapUtils.isEmpty(list.get(position)))) {
                    Map<String, Object> mapData = list.get(position);
                    ids = MapUtils.getString(mapData, "lid", "");
                    // The password is read from the stored user on every tap. The string
                    // "xhjindouBack" matches the public method below that handles the reply, so a
                    // rename must change both.
                    payPassWord = systemConfig.getUserInfo().getPassWord();
                    if (StringUtils.isNotBlank(payPassWord)) {
                        RequestInterface.xhjindou(SearchActivity.this, "xhjindouBack", ids, systemConfig.getUserInfo().getToken());
                    } else {
                        String[] buts = new String[]{"设置密码", "取消"};
                        // The dialog is kept in mDialog because dialogListener dismisses through
                        // that field.
                        mDialog = DialogUtils.setDialog(SearchActivity.this, 1, "未设置支付密码，请先设置密码！", buts, dialogListener);
                        mDialog.show();
                    }
                }
            }
        });
        smoothListView.setTip("请输入关键字查询");
        adapter = new SearchListAdapter(this, list);
        smoothListView.setAdapter(adapter);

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

                CommonUtils.hintKbTwo(SearchActivity.this);
                String name = MapUtils.getString(keysAdapter.getItem(position), "name");
                // keyBak is set before setText, so the onTextChanged that follows finds the
                // trimmed text equal to keyBak and sends no new suggestion request. The search
                // then starts at page 1 with the picked name.
                keyBak = name;
                search_floor_edit.setText(name);
                keyword = name;
                pageInteger = 1;
                RequestInterface.searchProject(SearchActivity.this, "callBackMethodList", "" + pageInteger, "" + num, provinceP, cityC, areaA, type, keyword, time);
            }
        });
    }

    /**
     * Shows the "names" list of the parsed reply, or an empty list when the reply parses to
     * nothing, and opens the popup if it is closed; when nothing matches, the popup stays open
     * with no rows.
     */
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

    /**
     * Reads the viewing cost from "look_project", with 0 as the default. A VIP or a zero cost goes
     * straight to FloorDetailsActivity with the id, cost and password. Otherwise a non-negative
     * cost opens DialogActivity: e.g. isVip 0 and cost 5 opens it with jindou 5. An empty reply,
     * or a negative cost for a non-VIP, opens nothing.
     */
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

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the box closes the popup. Non-empty text asks for suggestions only when its
            // trimmed form differs from keyBak: typing "ab " after "ab" sends nothing, since both
            // trim to "ab".
            String str = s.toString().trim();
            if (str.length() == 0) {
                if (listPopupWindow.isShowing()) {
                    listPopupWindow.dismiss();
                }
            } else if (str.length() > 0 && !str.equals(keyBak)) {
                keyBak = str;
                RequestInterface.searchProjects(SearchActivity.this, "getKeysBack", keyBak);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Last trimmed text that suggestions were requested for, or the last picked name; empty at
     * start.
     */
    String keyBak = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seach_but_txt:
                CommonUtils.hintKbTwo(this);
                // The trimmed text is copied into keyword before the refresh starts, because the
                // request reads that field rather than the edit box.
                keyword = search_floor_edit.getText().toString().trim();
                smoothListView.doPullRefreshing(true, 500);
                break;
            case R.id.title_layout_left:
                finish();
                break;
        }
    }

    /**
     * Parses the reply as a case-insensitive map and treats a missing code as 200. On 200, page 1
     * replaces the list and later pages are appended. On 202 the list is emptied, and any other
     * code keeps the rows already shown. Both refresh states end on every path, a blank reply
     * included.
     */
    public void callBackMethodList(String result) {
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int code = MapUtils.getIntValue(map, "code", 200);
            switch (code) {
                case 200:
                    // info defaults to an empty list, so a 200 with no rows clears page 1 and
                    // stops further paging.
                    List<Map<String, Object>> infoList = (List<Map<String, Object>>) MapUtils.getObject(map, "info", new ArrayList<Object>());
                    if (pageInteger == 1) {
                        list.clear();
                    }
                    list.addAll(infoList);
                    adapter.setData(list);
                    // A short page ends paging; with num 20, a page of 13 rows means no more to
                    // load, and a full page (as a new search's first) lets paging go on.
                    if (infoList.size() < num) {
                        smoothListView.setHasMoreData(false);
                    } else {
                        smoothListView.setHasMoreData(true);
                    }
                    break;
                case 202:
                    list.clear();
                    adapter.setData(list);
                    smoothListView.setHasMoreData(false);
                    break;
                default:
                    adapter.setData(list);
                    smoothListView.setHasMoreData(false);
                    break;
            }

        }
        smoothListView.onPullDownRefreshComplete();
        smoothListView.onPullUpRefreshComplete();
    }


    public void closeWaiting() {
    }

    public void showWaiting() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A new search starts at page 1, so callBackMethodList replaces the rows instead of
        // appending.
        pageInteger = 1;
        RequestInterface.searchProject(SearchActivity.this, "callBackMethodList", "" + pageInteger, "" + num, provinceP, cityC, areaA, type, keyword, time);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page number is raised before the request, so a reply for page 2 is appended after
        // the rows page 1 loaded.
        pageInteger++;
        RequestInterface.searchProject(SearchActivity.this, "callBackMethodList", "" + pageInteger, "" + num, provinceP, cityC, areaA, type, keyword, time);
    }

    private DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The positive button, -1, opens the password setup screen without dismissing here;
            // any other button dismisses through mDialog.
            switch (which) {
                case -1: // "设置密码"按钮
                    Intent intent = new Intent();
                    intent.setClass(SearchActivity.this, ZfMmActivity.class);
                    startActivity(intent);
                    break;
                default: // 关闭dialog
                    mDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Assigned when the row tap builds the password dialog, before any of its buttons can reach
     * dialogListener.
     */
    Dialog mDialog;

}
