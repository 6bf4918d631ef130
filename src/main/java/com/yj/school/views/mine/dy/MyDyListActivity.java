/*
 * Screen that lists the current user's orders and lets the user confirm one with a password. On
 * start it sets up a pull-to-refresh list with only pull-down enabled, attaches a MyDyAdapter and
 * triggers a refresh; getData posts the user id and replaces all adapter rows with the returned
 * orders. Tapping an order whose status is not "2" opens one reusable dialog. Its confirm button
 * sends the tapped order's id and the MD5 of the entered password through toHexiao, which on
 * success closes the dialog and reloads the list.
 */
package com.yj.school.views.mine.dy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.DyOrderBean;
import com.yj.school.model.DyOrderListBean;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.DigestMD5;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDyListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{


    PullToRefreshListView listView ;
    MyDyAdapter adapter ;
    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    /**
     * Loaded once in onCreate; its userid is sent with both requests.
     */
    User user;

    /**
     * Built on the first qualifying tap and reused afterwards, so its views and listeners are
     * created only once.
     */
    AlertDialog dialog ;

    /**
     * Views inside the dialog layout, looked up when the dialog is first built.
     */
    TextView dy_view_cancel ;
    TextView dy_view_sure  ;
    EditText dy_view_et ;

    // 当前点击的订单id
    long selectItemId ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dy_list);
        ButterKnife.bind(this);
        user = new GetSystemConfig(this).getUserInfo();
        titleTopbar.setText("订单列表");
        listView = (PullToRefreshListView) findViewById(R.id.my_loupan_list);
        listView.setPullRefreshEnabled(true);
        // Pull-up stays off because getData sends no page and always asks for the whole list.
        listView.setPullLoadEnabled(false);
        listView.setOnRefreshListener(this);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DyOrderBean order = adapter.getItem(position);
                    // Orders with status "2" ignore taps; any other status, including a missing
                    // one, opens the dialog.
                    if(!("2".equals(order.getStatus()))){
                        order.getPwd();
                        // Kept in a field because the confirm listener is created only with the
                        // first dialog and reads this value at click time, so a later tap on
                        // another order sends that order's id.
                        selectItemId = order.getId();

                        if (dialog == null){
                            View viewDialog = LayoutInflater.from(_context).inflate(R.layout.dialog_dy_view,null);
                            dy_view_et = (EditText) viewDialog.findViewById(R.id.dy_view_et);
                            dy_view_cancel = (TextView) viewDialog.findViewById(R.id.dy_view_cancel);
                            dy_view_sure = (TextView) viewDialog.findViewById(R.id.dy_view_sure);
                            String [] buts = {"确定","取消"};
                            // The dialog's own button listener does nothing; cancel and confirm
                            // are handled by the two TextViews of the custom layout below.
                            dialog = DialogUtils.setDialog(DialogUtils.STYLE_ZEERO_BUTTON, viewDialog, buts, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }, _context);
                            dy_view_cancel.setOnClickListener(new View.OnClickListener() {  //取消操作
                                @Override
                                public void onClick(View v) {
                                   dialog.dismiss();
                                }
                            });
                            dy_view_sure.setOnClickListener(new View.OnClickListener() {    //确定
                                @Override
                                public void onClick(View v) {
                                    String pwd = dy_view_et.getText().toString().trim();
                                    // A trimmed empty entry only shows a toast and leaves the
                                    // dialog open.
                                    if (TextUtils.isEmpty(pwd)){
                                        ToastUtil.show(_context,"请输入密码！");
                                    }else {
                                        // The password goes to the server as its MD5 digest.
                                        toHexiao(selectItemId,DigestMD5.md5(pwd));
                                    }
                                }
                            });
                        }
                        dialog.show();

                    }
                }
            });


        // The item listener above reads the adapter field only at tap time, so creating the
        // adapter after it is fine.
        adapter = new MyDyAdapter();
        listView.setAdapter(adapter);
        // Triggers the initial refresh of the list through the refresh view.
        listView.doPullRefreshing(true,500);
    }


    /**
     * @param id   订单id
     * @param pwd  密码
     */
    private void toHexiao(long id, String pwd) {
        // Sends the user id, the order id as dyid and the already hashed password.
        Map<String,Object> param = new HashMap<>();
        param.put("userid",user.getUserid());
        param.put("dyid",id);
        param.put("pwd",pwd);

        NetUtil.request(NetUtil.RequestMethod.POST,
                getString(R.string.apiaddr) + "/api/schooldy/lookDy", param, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        BaseBean baseBean = JsonUtils.getBeanFromJson(json, BaseBean.class);
                      // On rescode 0 the toast and dismiss happen only if the dialog is still
                      // showing, but the list reloads either way so the rows match the server.
                      if (baseBean.getRescode() == 0){
                          if (dialog !=null && dialog.isShowing()){
                              ToastUtil.show(_context,"确认完成！");
                              dialog.dismiss();
                          }
                          getData();
                      }else {
                          // Any other rescode shows the server's message and leaves the dialog
                          // open for another try.
                          ToastUtil.show(_context,baseBean.getErrmsg());
                      }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // Network failures only show a toast; the dialog and list stay as they
                        // are.
                        ToastUtil.show(_context,errorMsg);
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        ToastUtil.show(_context,errorMsg);
                    }
                });

    }

    @OnClick({R.id.title_layout_left})
    public void onViewClicked(View view) {
        // Only the top bar's left button is bound, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up is disabled in onCreate; if it fires anyway it reloads the full list like
        // pull-down.
        getData();
    }

    /**
     * Posts the user id and, on rescode 0 with a non-null list, replaces every adapter row; a
     * nonzero rescode or a null list leaves the current rows as they are.
     */
    public void getData(  ){
        Map<String, Object> param = new HashMap<>();
        param.put("userid",user.getUserid() );
        NetUtil.request(NetUtil.RequestMethod.POST,
                getString(R.string.apiaddr) + "/api/schooldy/getDyorderList", param, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        DyOrderListBean orderList = JsonUtils.getBeanFromJson(json, DyOrderListBean.class);
                        if (orderList.getRescode() == 0){
                          List<DyOrderBean>  orders = orderList.getData();

                            if (orders != null){
                                // false means replace, since each response carries the whole list
                                // rather than one page.
                                adapter.notifyDataSetChanged(orders,false);

                            }

                        }

                        // Both indicators are completed after every parsed answer so the refresh
                        // spinner stops whatever the rescode.
                        listView.onPullUpRefreshComplete();
                        listView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        ToastUtil.show(_context,errorMsg);
                        listView.onPullUpRefreshComplete();
                        listView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        // Passes -1 as the status so exceptions get the same toast and spinner
                        // stop as status failures.
                        onFailure(-1, errorMsg);
                    }
                });
    }

}
