/*
 * Shows the signed-in user's saved part-time job entries as a paged list and lets the user delete
 * a selection of them. Pull-down reloads from page 1 and pull-up asks for the next page; both
 * paths run getData, which posts the page number, page size, user id and job type, then hands the
 * result to the adapter. The shared pageIndex field ties the two gestures to the network callback,
 * which uses it to choose between first-page and later-page updates. onViewCreated must run first,
 * because it sets the user, adapter and list that getData and onClick read.
 */
package com.yj.school.views.mine.shoucang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.model.PartTimeListBean;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.jz.JzDetailActivity;
import com.yj.school.views.mine.shoucang.adapter.MyXuqiuShoucangAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

///我的收藏
public class ParttimeShoucangFragment extends Fragment implements PullToRefreshBase.OnRefreshListener, View.OnClickListener {

    /**
     * Select-all box: checking it passes 1 to adapter.updateSelectState and unchecking it passes
     * 0.
     */
    CheckBox my_loupan_quanxuan_cb;
    PullToRefreshListView listView;
    TextView my_loupan_del;

    /**
     * One-based page number sent as "page": reset to 1 on pull-down, raised by one on pull-up, and
     * lowered again when a later page fails.
     */
    int pageIndex = 1;
    /**
     * Page size sent as "limit"; a reply with fewer rows than this ends paging.
     */
    int num = 20;
    MyXuqiuShoucangAdapter adapter;

    /**
     * Job type sent as "jobtype"; it defaults to 1 unless the "type" argument replaces it, and
     * ShoucangActivity passes 2 for its first tab and 1 for its second.
     */
    int mType = 1;

    /**
     * Read in onViewCreated; getData takes the user id from it, so no load may start before it is
     * set.
     */
    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xuqiu_shoucang, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional; without a "type" key the default job type stays in place.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("type")) {
                mType = arguments.getInt("type");
            }
        }
        my_loupan_quanxuan_cb = (CheckBox) view.findViewById(R.id.my_loupan_quanxuan_cb);
        listView = (PullToRefreshListView) view.findViewById(R.id.my_loupan_list);
        my_loupan_del = (TextView) view.findViewById(R.id.my_loupan_del);
        listView.setPullRefreshEnabled(true);
        listView.setPullLoadEnabled(true);
        listView.setOnRefreshListener(this);
        my_loupan_del.setOnClickListener(this);
        user = new GetSystemConfig(getActivity()).getUserInfo();

        // The listener reads adapter only when the box is toggled, and by then the adapter created
        // below has been assigned.
        my_loupan_quanxuan_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    adapter.updateSelectState(1);
                } else {
                    adapter.updateSelectState(0);
                }
            }
        });

        adapter = new MyXuqiuShoucangAdapter();
        listView.setAdapter(adapter);
        // Starts the first load as a pull-down refresh after a 500 ms delay, so the list fills
        // without any gesture.
        listView.doPullRefreshing(true, 500);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ParttimejobBean job = adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), JzDetailActivity.class);
                // The whole bean travels in the "parttime" extra, with isSeacher set to true for
                // the detail screen.
                intent.putExtra("parttime", job);
                intent.putExtra("isSeacher", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the request so getData asks for the next one.
        pageIndex++;
        getData();
    }

    /**
     * Posts the paging, user and type fields to the saved-list endpoint and applies the reply to
     * the adapter and the list's more-data flag.
     */
    public void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageIndex);
        param.put("limit", num);
        param.put("userid", user.getUserid());
        param.put("jobtype", mType);
        NetUtil.request(NetUtil.RequestMethod.POST, getString(R.string.apiaddr) + "/api/parttimejob/parttimejobsclist", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                PartTimeListBean jobList = JsonUtils.getBeanFromJson(json, PartTimeListBean.class);
                // A non-zero rescode leaves the rows as they were, but the refresh indicators
                // below still stop.
                if (jobList.getRescode() == 0) {
                    List<ParttimejobBean> parttimejob = jobList.getParttimejob();

                    // Page 1 passes true to the adapter and every later page passes false, so a
                    // reload is told apart from an append.
                    if (pageIndex == 1) {
                        adapter.notifyDataSetChanged(parttimejob, true);
                    } else {
                        adapter.notifyDataSetChanged(parttimejob, false);
                    }
                    // With num 20, a reply of 20 rows keeps pull-up enabled, while 7 rows or a
                    // null list turns it off.
                    if (parttimejob != null) {
                        if (parttimejob.size() < num) {
                            listView.setHasMoreData(false);
                        } else {
                            listView.setHasMoreData(true);
                        }
                    } else {
                        listView.setHasMoreData(false);
                    }
                }
                // Both completion calls run because the callback cannot tell which gesture started
                // the request.
                listView.onPullUpRefreshComplete();
                listView.onPullDownRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Shows the error text from the request layer.
                ToastUtil.show(getActivity(), errorMsg);
                // A failed pull-up asks for the same page again next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                listView.onPullUpRefreshComplete();
                listView.onPullDownRefreshComplete();
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                // Exception failures go through the status-code path with -1, so the toast and the
                // page rollback happen in one place.
                onFailure(-1, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the delete button, the only view given this listener.
        List<ParttimejobBean> datas = adapter.getDatas();
        // Collects the scid of every selected row; selected scids 5 and 9 give "5,9," and the
        // trailing comma is cut to "5,9".
        String ids = "";
        for (ParttimejobBean item : datas) {
            if (item.getSelect() == 1) {
                ids += item.getScid() + ",";
            }
        }
        // An empty string means no row is selected, so only a prompt is shown and no request is
        // sent.
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
            Map<String, Object> param = new HashMap<>();
            param.put("ids", ids);
            NetUtil.request(NetUtil.RequestMethod.POST, getString(R.string.apiaddr) + "/api/parttimejob/deletesc", param, new NetUtil.RequestCallBack() {
                @Override
                public void onSuccess(int statusCode, String json) {
                    BaseBean result = JsonUtils.getBeanFromJson(json, BaseBean.class);
                    // On rescode 0 the list reloads from page 1 after 100 ms; other rescodes and
                    // failures show nothing.
                    if (result.getRescode() == 0) {
                        ToastUtil.show(getActivity(), "删除成功");
                        listView.doPullRefreshing(true, 100);
                    }
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {

                }

                @Override
                public void onFailure(Exception e, String errorMsg) {

                }
            });
        } else {
            ToastUtil.show(getActivity(), "请选择要删除的信息");
        }
    }
}
