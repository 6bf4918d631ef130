/*
 * Lists every comment for the item id passed as "ids" and lets the user reply to one of them.
 * getData sends commentList, and getDataBack replaces the adapter's rows with the reply's "data"
 * list. Tapping a row's reply button stores that row in item and shows a dialog that is built
 * once. The dialog's positive button reads the text and sends commentAdd; a successful reply then
 * reloads the list. Whether the dialog stays open is controlled by setting, through reflection, a
 * field named mShowing on the dialog's superclass.
 */
package com.yj.school.views.msghuifu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class MsgHuifuActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, View.OnClickListener, DialogInterface.OnClickListener {
    RelativeLayout mRelaBack;
    TextView mTitle;
    PullToRefreshListView msg_huifu_list;
    MessageHuiFuAdapter adapter;

    Dialog mDialog;
    TextView msg_huifu_et,msg_huifu_send;
    String info,cid,pid;

    /**
     * Comes from the "ids" extra and is sent with both the list and reply requests.
     */
    String  lid;
    /**
     * Read from the intent with a default of 1, so the field's initial 0 is only used before
     * onCreate.
     */
    int type = 0;
    /**
     * Set on each reply-button tap and read later in the dialog callback; only the last tapped row
     * is kept.
     */
    Map item;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_huifu);

        initView();
        initListener();

        mTitle.setText("全部留言");

        lid = getIntent().getStringExtra("ids");
        type = getIntent().getIntExtra("type",1);
        user = new GetSystemConfig(this).getUserInfo();

        adapter = new MessageHuiFuAdapter();
        adapter.setOnclickListener(this);
        msg_huifu_list.setAdapter(adapter);
        // Runs after initListener enabled pull-up loading, so this later call wins and only
        // pull-down stays active.
        msg_huifu_list.setPullLoadEnabled(false);
        getData();
    }

    private void initListener() {
        msg_huifu_list.setPullRefreshEnabled(true);
        msg_huifu_list.setPullLoadEnabled(true);
        msg_huifu_list.setOnRefreshListener(this);
        mRelaBack.setOnClickListener(this);
    }

    private void initView() {
        mRelaBack = (RelativeLayout) findViewById(R.id.title_layout_left);
        mTitle = (TextView) findViewById(R.id.title_topbar);

        msg_huifu_list = (PullToRefreshListView) findViewById(R.id.msg_huifu_list);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    /**
     * Always reloads the whole list without paging, so both pull directions do the same thing.
     */
    public void getData() {
        RequestInterface.commentList(this, "getDataBack",lid,type+"");
    }

    public void getDataBack(String back) {
        Map map = (Map) ParseJosnUtil.getDataFromJson(back, this, Map.class);
        if(MapUtils.isNotEmpty(map)){
            // The list under "data" is passed with isClear true, so it replaces the current rows.
            List<Map> list = (ArrayList<Map>) MapUtils.getObject(map, "data");
            adapter.notifyDataSetChanged(list,true);
        }
        // Runs for every reply, empty or not, so both refresh indicators stop even when the
        // request failed.
        msg_huifu_list.setHasMoreData(false);
        msg_huifu_list.onPullUpRefreshComplete();
        msg_huifu_list.onPullDownRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.message_huifu_but:
                Object tag = v.getTag();
                // The tag is the row position the adapter stored on the button.
                if (tag != null && tag instanceof Integer) {
                    int pos = (Integer) tag;
                    item = adapter.getItem(pos);


                    // The dialog and its text views are created on the first tap and reused
                    // afterwards; msg_huifu_et is null before then.
                    if (mDialog == null) {

                        View view = LayoutInflater.from(this).inflate(R.layout.view_msg_huifu, null);
                        msg_huifu_et = (TextView) view.findViewById(R.id.msg_huifu_et);
                        msg_huifu_send = (TextView) view.findViewById(R.id.msg_huifu_send);
                        String[] buts = {"回复", "取消"};
                        mDialog = DialogUtils.setDialog(1, view, buts, this, this);
                    }

                    mDialog.show();
                }
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            // The reply targets the tapped row: its id becomes pid and its uid becomes cid.
            pid = MapUtils.getString(item,"id");
            cid = MapUtils.getString(item, "uid");
            info = msg_huifu_et.getText().toString().trim();
            if(StringUtils.isBlank(info)){
                ToastUtil.show(this,"请输入回复内容");
                // mark the dialog as not showing so the button click leaves it open
                try {
                    // This assumes the dialog's direct superclass declares mShowing; if not, the
                    // exception is swallowed and nothing changes.
                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog,false);
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }else{
                try {
                    // Sets mShowing back to true before dismiss, undoing a false left by an
                    // earlier blank attempt, so the dialog really closes.
                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog,true);
                    dialog.dismiss();
                } catch (Exception e) {

                }
                // Sent after the dialog is closed; the reply goes to sendBack.
                RequestInterface.commentAdd(this,"sendBack",user.getToken(),lid,cid,pid,info,type+"");
            }
        }else{
            // Any other button closes the dialog the same way without sending anything.
            try {
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog,true);
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * A non-empty reply shows a toast and reloads the full list so the new reply appears.
     */
    public void sendBack(String back){
        Map map = (Map) ParseJosnUtil.getDataFromJson(back, this, Map.class);
        if(MapUtils.isNotEmpty(map)){
            ToastUtil.show(this,"回复成功");
            getData();
        }
    }
}
