/*
 * Shows the user's saved tutor entries as a paged list with the same pull-down reload, pull-up
 * paging and select-and-delete flow as the part-time list, but it parses replies as TutorListBean
 * and opens JjDetailActivity on a tap. getData posts page, size and user id, and pageIndex links
 * the refresh gestures to the callback. onViewCreated must run first, because it sets the user,
 * adapter and list, and copies the VIP flag and payment password from the user. xhjindouBack reads
 * a count from a separate reply and picks between a detail screen and a purchase dialog.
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
import com.yj.school.model.TutorBean;
import com.yj.school.model.TutorListBean;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.jj.JjDetailActivity;
import com.yj.school.views.main.DialogActivity;
import com.yj.school.views.main.FloorDetailsActivity;
import com.yj.school.views.mine.shoucang.adapter.MyLouPanShoucangAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class TutorShoucangFragment extends Fragment implements PullToRefreshBase.OnRefreshListener, View.OnClickListener {
    CheckBox my_loupan_quanxuan_cb;
    PullToRefreshListView listView;
    /**
     * One-based page number: reset to 1 on pull-down, raised on pull-up, and lowered again when a
     * later page fails.
     */
    int pageIndex = 1;
    /**
     * Page size sent as "limit"; a reply with fewer rows than this ends paging.
     */
    int num = 20;
    MyLouPanShoucangAdapter adapter;
    TextView del_tv;
    /**
     * Defaults to 1 and is replaced only by a "type" key in the saved instance state; getData does
     * not send it.
     */
    int mType = 1;
    User user;
    /**
     * Set in xhjindouBack from the "look_project" value of the reply, or 0 when absent.
     */
    int jinDouNumber;
    /**
     * Copied from the user in onViewCreated; 1 sends xhjindouBack straight to the detail screen.
     */
    int isVip;
    String payPassWord;
    String endTimeVip;
    /**
     * Field read by xhjindouBack; it is separate from the local ids string that onClick builds.
     */
    String ids;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loupan_shoucang, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("type")) {
                mType = savedInstanceState.getInt("type");
            }
        }
        my_loupan_quanxuan_cb = (CheckBox) view.findViewById(R.id.my_loupan_quanxuan_cb);
        del_tv = (TextView) view.findViewById(R.id.my_loupan_del);
        listView = (PullToRefreshListView) view.findViewById(R.id.my_loupan_list);
        listView.setPullRefreshEnabled(true);
        listView.setPullLoadEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped bean travels whole in the "tutor" extra, with isSeacher set to true.
                TutorBean tutor = adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), JjDetailActivity.class);
                intent.putExtra("tutor", tutor);
                intent.putExtra("isSeacher", true);
                startActivity(intent);
            }
        });
        del_tv.setOnClickListener(this);
        // Select-all box: checking passes 1 to adapter.updateSelectState and unchecking passes 0.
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
        user = new GetSystemConfig(getActivity()).getUserInfo();
        endTimeVip = user.getEndTimeVip();
        payPassWord = user.getPassWord();
        isVip = user.getIsVip();
        adapter = new MyLouPanShoucangAdapter();
        listView.setAdapter(adapter);
        // Starts the first load as a pull-down refresh after a 500 ms delay.
        listView.doPullRefreshing(true, 500);


    }

    /**
     * Parses the reply into a Map and acts only when it is non-empty.
     */
    public void xhjindouBack(String result) {
        //消耗金豆返回结果处理
        Map reMap = (Map) ParseJosnUtil.getDataFromJson(result, getActivity(), Map.class);
        if (MapUtils.isNotEmpty(reMap)) {
            Intent intent = new Intent();
            jinDouNumber = MapUtils.getInteger(reMap, "look_project", 0);
            // The first branch takes a VIP user or a count of 0 to the detail screen. The second
            // is reached only when isVip is not 1 and the count is not 0, so it opens the dialog
            // only for a positive count. For a non-VIP user, a count of 3 opens the dialog, 0
            // opens the details and -1 does nothing.
            if (isVip == 1 || jinDouNumber == 0) {
                //跳转楼盘详情
                intent.setClass(getActivity(), FloorDetailsActivity.class);
                intent.putExtra("id", ids);
                intent.putExtra("isSeacher", true);
                intent.putExtra("jindou", jinDouNumber);
                intent.putExtra("password", payPassWord);
                startActivity(intent);
            } else if (isVip == 1 || jinDouNumber >= 0) {
                //跳转进入购买对话框
                intent.setClass(getActivity(), DialogActivity.class);
                intent.putExtra("ids", ids);
                intent.putExtra("jindou", jinDouNumber);
                startActivity(intent);
            }
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the request, and a failed load lowers it again.
        pageIndex++;
        getData();
    }

    public void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageIndex);
        param.put("limit", num);
        param.put("userid", user.getUserid());
        NetUtil.request(NetUtil.RequestMethod.POST, getString(R.string.apiaddr) + "/api/parttimejob/parttimejobsclist", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                TutorListBean tutorList = JsonUtils.getBeanFromJson(json, TutorListBean.class);
                // Rows change only when rescode is 0 and the tutor list is present; otherwise only
                // the refresh indicators stop.
                if (tutorList.getRescode() == 0 && tutorList.getTutorlist() != null) {
                    // The second argument is true only for page 1, so the adapter can tell a
                    // reload from an append.
                    adapter.notifyDataSetChanged(tutorList.getTutorlist(), pageIndex == 1);
                    // With num 20, a page of 20 rows keeps pull-up enabled and 19 rows turns it
                    // off.
                    listView.setHasMoreData(tutorList.getTutorlist().size() >= num);
                }
                // Both completion calls run because the callback cannot tell which gesture started
                // the request.
                listView.onPullUpRefreshComplete();
                listView.onPullDownRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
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
                // Exception failures reuse the status-code path with -1, so the toast and the page
                // rollback happen once.
                onFailure(-1, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        List<TutorBean> datas = adapter.getDatas();
        // Selected scids 4 and 7 build "4,7," and the trim below leaves "4,7".
        String ids = "";
        for (TutorBean item : datas) {
            if (item.getSelect() == 1) {
                ids += item.getScid() + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }else{
            ToastUtil.show(getActivity(), "请选择要删除的信息");
        }
        Map<String, Object> param = new HashMap<>();
        param.put("ids", ids);
        NetUtil.request(NetUtil.RequestMethod.POST, getString(R.string.apiaddr) + "/api/parttimejob/deletesc", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                BaseBean result = JsonUtils.getBeanFromJson(json, BaseBean.class);
                // On rescode 0 the list reloads from page 1 after 100 ms; other replies and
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
    }


}
