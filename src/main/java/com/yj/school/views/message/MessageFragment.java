package com.yj.school.views.message;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.model.MessageCountBean;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.message.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class MessageFragment extends Fragment implements AdapterView.OnItemClickListener,
        View.OnTouchListener {

    MessageAdapter adapter;
    ListView message_list;
    TextView title;
    RelativeLayout mLeftBack;
    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //防止点击穿透
        view.setOnTouchListener(this);
        message_list = (ListView) view.findViewById(R.id.message_list);
        title = (TextView) view.findViewById(R.id.title_topbar);
        mLeftBack = (RelativeLayout) view.findViewById(R.id.title_layout_left);
        mLeftBack.setVisibility(View.GONE);
        message_list.setOnItemClickListener(this);
        title.setText("消息");
        adapter = new MessageAdapter();
        message_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Must be loaded here, because onResume runs after onViewCreated and getData reads user.
        user = GetSystemConfig.getInstance(getActivity()).getUserInfo();
        // Placeholder rows show until a response arrives.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
        RequestInterface.mesList(this, "getDataBack", user.getToken());
    }

    public void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("userid", user.getUserid());
        NetUtil.request(NetUtil.RequestMethod.POST, getString(R.string.apiaddr) + "/api/user/getunreadcount", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                MessageCountBean unread = JsonUtils.getBeanFromJson(json, MessageCountBean.class);
                // Only rescode 0 updates the count and badge, and only while the fragment is still
                // attached. Other codes leave both unchanged.
                if (unread.getRescode() == 0 && getActivity() != null) {
                    adapter.notifyHFCount(unread.getData());
                    // Casting requires the hosting activity to be MainActivity, or a
                    // ClassCastException follows.
                    if (unread.getData() > 0) {
                        ((MainActivity) getActivity()).showBadge();
                    } else {
                        ((MainActivity) getActivity()).hideBadge();
                    }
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

    /**
     * Builds two fixed rows: notifications first, comment replies second. onItemClick relies on
     * that order.
     */
    public void getDataBack(String result) {
        Map datas = (Map) ParseJosnUtil.getDataFromJson(result, getActivity(), Map.class);
        if (MapUtils.isNotEmpty(datas)) {
            Map info = MapUtils.getMap(datas, "info");
            List<Map<String, Object>> tzList = (ArrayList<Map<String, Object>>) MapUtils
                    .getObject(info, "tzList");
            List<Map<String, Object>> mesList = (ArrayList<Map<String, Object>>) MapUtils
                    .getObject(info, "mesList");
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            String tzTitle = "暂无新消息";
            String mesTitle = "暂无新消息";
            String tztime = "";
            String mestime = "";

            // The last list entry supplies the preview. For example, with 3 entries, index 2's
            // title and time are shown.
            if (tzList.size() > 0) {
                tzTitle = MapUtils.getString(tzList.get(tzList.size() - 1),
                        "title", "暂无新消息");
                tztime=MapUtils.getString(tzList.get(tzList.size() - 1),
                        "time", "");

            }
            Map<String, Object> noticeItem = new HashMap<String, Object>();
            noticeItem.put("title", "通知消息");
            noticeItem.put("des", tzTitle);
            noticeItem.put("time", tztime);
            noticeItem.put("img", R.drawable.tzxx);
            noticeItem.put("id", 1);
            if (mesList.size() > 0) {
                mesTitle = MapUtils.getString(mesList.get(mesList.size() - 1),
                        "title", "暂无新消息");
                mestime = MapUtils.getString(mesList.get(mesList.size() - 1),
                        "time", "");
            }

            Map<String, Object> replyItem = new HashMap<String, Object>();
            replyItem.put("title", "评论回复");
            replyItem.put("des", mesTitle);
            replyItem.put("time", mestime);
            replyItem.put("img", R.drawable.plhf);
            replyItem.put("id", 2);

            list.add(noticeItem);
            list.add(replyItem);

            adapter.notifyDataSetChanged(list, false);
        } else {
            init();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();

        // Row 0 opens MessageHuifuListActivity. Every other position opens MessageListActivity.
        if (position == 0) {
            intent.setClass(getActivity(),
                    MessageHuifuListActivity.class);
        }
        else {
            intent.setClass(getActivity(),
                    MessageListActivity.class);
        }
        startActivity(intent);
    }

    private void init() {

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> noticeItem = new HashMap<String, Object>();
        noticeItem.put("title", "通知消息");
        noticeItem.put("des", "暂无新消息");
        noticeItem.put("time", "");
        noticeItem.put("img", R.drawable.tzxx);
        // Row ids: 1 carries the unread badge; getDataBack's rows keep them.
        noticeItem.put("id", 1);

        Map<String, Object> replyItem = new HashMap<String, Object>();
        replyItem.put("title", "评论回复");
        replyItem.put("des", "暂无新消息");
        replyItem.put("time", "");
        replyItem.put("img", R.drawable.plhf);
        replyItem.put("id", 2);

        list.add(noticeItem);
        list.add(replyItem);

        adapter.notifyDataSetChanged(list, false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes all touches so they never reach content below.
        return true;
    }
}
