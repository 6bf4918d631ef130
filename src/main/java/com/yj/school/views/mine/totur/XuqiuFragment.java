/*
 * Loads the current user's tutoring jobs for one status into a pull-to-refresh list, one page of
 * 20 at a time, and opens JjDetailActivity when a row is tapped. Two adapter callbacks act on a
 * row: click opens a reusable rating dialog, and tc asks the user to confirm cancelling a sign-up.
 * The row is remembered in selectPosition between opening a dialog and confirming it. Ratings go
 * through pingjia and cancellations through quxiao. Both post via send, which shows the outcome
 * and reloads the list from page 1.
 */
package com.yj.school.views.mine.totur;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.model.TutorBean;
import com.yj.school.model.TutorListBean;
import com.yj.school.utils.DateUtil;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.demand.ListNeedInfoAdapter;
import com.yj.school.views.jj.JjDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class XuqiuFragment extends Fragment implements PullToRefreshBase.OnRefreshListener, View.OnClickListener {
    PullToRefreshListView listView;
    ListNeedInfoAdapter adapter;
    /**
     * A 1-based page number. Pull-down resets it to 1, pull-up raises it before loading, and a
     * failed pull-up lowers it again.
     */
    int pageIndex = 1;
    /**
     * The page size, sent as limit. A reply with fewer items than this marks the end of the data.
     */
    int num = 20;
    /**
     * Sent as status in the list request. It is 1 unless the "type" argument replaces it in
     * onViewCreated.
     */
    int mType = 1;
    User user;
    Context _context;
    List<TutorBean> list = new ArrayList<>();
    AlertDialog alertDialog;
    EditText contentEt;
    RatingBar ratingBar;
    /**
     * The row that a rating or cancellation refers to. It is set when a dialog opens and read when
     * the dialog is confirmed, because the dialog callbacks don't carry a position.
     */
    int selectPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xuqiu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _context = getActivity();
        Bundle argument = getArguments();
        if (argument != null && argument.containsKey("type")) {
            mType = argument.getInt("type");
        }
        listView = (PullToRefreshListView) view.findViewById(R.id.my_loupan_list);
        listView.setPullRefreshEnabled(true);
        listView.setPullLoadEnabled(true);
        listView.setOnRefreshListener(this);

        // The user has to be loaded before the first refresh, because getData, pingjia and quxiao
        // all send user.getUserid().
        user = new GetSystemConfig(getActivity()).getUserInfo();

        adapter = new ListNeedInfoAdapter(list, getActivity(), mType);
        listView.setAdapter(adapter);
        // The first page is loaded by starting the list's pull-down refresh rather than by calling
        // getData directly.
        listView.doPullRefreshing(true, 500);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TutorBean tutor = adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(_context, JjDetailActivity.class);
                intent.putExtra("tutor", tutor);

                // The detail screen gets the tapped TutorBean and an isSeacher flag of true.
                intent.putExtra("isSeacher", true);
                startActivity(intent);
            }
        });
        adapter.setOnViewClick(new ListNeedInfoAdapter.OnViewClick() {
            @Override
            public void click(View view, int position) {
                // A click on a position past the loaded items is ignored.
                if (position < list.size()) {
                    selectPosition = position;
                    // The dialog is built on first use and then reused. Its cancel and ok buttons
                    // both go to this fragment's onClick.
                    if (alertDialog == null) {
                        View dialogView = LayoutInflater.from(_context).inflate(R.layout.view_pingjia_dialog, null);
                        contentEt = (EditText) dialogView.findViewById(R.id.pingjia_content);
                        ratingBar = (RatingBar) dialogView.findViewById(R.id.pingjia_star);
                        TextView cancel = (TextView) dialogView.findViewById(R.id.pingjia_cancel);
                        cancel.setOnClickListener(XuqiuFragment.this);
                        TextView ok = (TextView) dialogView.findViewById(R.id.pingjia_ok);
                        ok.setOnClickListener(XuqiuFragment.this);
                        alertDialog = DialogUtils.setDialog(DialogUtils.STYLE_ZEERO_BUTTON, dialogView, new String[0], null, _context);
                    }
                    alertDialog.show();
                }
            }

            //取消报名
            @Override
            public void tc(int position) {
                selectPosition = position;
                TutorBean tutor = adapter.getItem(position);
                String bmting = tutor.getBmtime();
                long sinceSignUp = DateUtil.calLastedTime(bmting);
                // 1800000 is half an hour in milliseconds, matching the half-hour warning in the
                // message. Past that, cancelling is sent with type 1; otherwise the shorter dialog
                // sends type 2.
                if (sinceSignUp > 1800000) {
                    View view = LayoutInflater.from(_context).inflate(R.layout.dialog_lockuser_tip, null);
                    TextView tipTxt = (TextView) view.findViewById(R.id.lockuser_tip);
                    TextView tipTwoTxt = (TextView) view.findViewById(R.id.lockuser_tip_two);
                    tipTxt.setText("由于您已超出半个小时时间若取消将会面临冻结处罚,是否取消报名？");
                    Dialog tcDialog = DialogUtils.setDialog(DialogUtils.STYLE_TWO_BUTTON, view, new String[]{"是", "否"},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == AlertDialog.BUTTON_POSITIVE) {
                                        // Only the "是" button, which is the positive one, cancels;
                                        // "否" just closes the dialog.
                                        quxiao(selectPosition, 1);
                                    }
                                }
                            }, _context);
                    tcDialog.show();
                } else {
                    Dialog tcDialog = DialogUtils.setDialog(_context, DialogUtils.STYLE_TWO_BUTTON, "取消报名将解除报名状态，您确定要取消报名？",
                            new String[]{"是", "否"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == AlertDialog.BUTTON_POSITIVE) {
                                        quxiao(selectPosition, 2);
                                    }
                                }
                            });
                    tcDialog.show();
                }

            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down always starts over from page 1; the old rows are cleared only once that page
        // arrives.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page number rises before the request; onFailure lowers it again if the request
        // fails.
        pageIndex++;
        getData();
    }

    /**
     * Request fields: page (1-based), limit (num, 20), status (mType), the current user's id and
     * the tutoring job type.
     */
    public void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageIndex);
        param.put("limit", num);
        param.put("status", mType);
        param.put("userid", user.getUserid());
        param.put("jobtype", 2);
        NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/parttimejob/myparttimejoblist", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                TutorListBean tutorList = JsonUtils.getBeanFromJson(json, TutorListBean.class);
                // Rows change only when rescode is 0 and a list is present. Page 1 replaces the
                // old rows and later pages are appended.
                if (tutorList.getRescode() == 0 && tutorList.getTutorlist() != null) {
                    if (pageIndex == 1) {
                        list.clear();
                    }
                    list.addAll(tutorList.getTutorlist());
                    // A full page means there may be more. For example, 20 items keep pull-up
                    // loading on, while 7 turn it off.
                    listView.setHasMoreData(tutorList.getTutorlist().size() >= num);
                }
                // The adapter is refreshed and both refresh indicators are closed even when
                // rescode is not 0. Both are closed because this callback can't tell whether a
                // pull-up or a pull-down started the request.
                adapter.notifyDataSetChanged();
                listView.onPullUpRefreshComplete();
                listView.onPullDownRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.show(_context, errorMsg);
                // A failed pull-up asks for the same page again next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                listView.onPullUpRefreshComplete();
                listView.onPullDownRefreshComplete();
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                // An exception is reported like an HTTP failure with status -1, so it also toasts
                // and steps the page back.
                onFailure(-1, errorMsg);
            }
        });
    }

    /**
     * Posts a rating or cancellation, shows ok or fail by the reply's rescode, and reloads from
     * page 1.
     */
    private void send(String path, Map<String, Object> param, final String ok, final String fail) {
        NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + path, param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                BaseBean result = JsonUtils.getBeanFromJson(json, BaseBean.class);
                ToastUtil.show(_context, result.getRescode() == 0 ? ok : fail);
                // After any parsed reply, success or not, the list reloads through a pull-down
                // refresh so it shows the server's current state.
                listView.doPullRefreshing(true, 100);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed request only shows the error; the list is not reloaded.
                ToastUtil.show(_context, errorMsg);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                ToastUtil.show(_context, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pingjia_cancel:
                alertDialog.dismiss();
                break;
            case R.id.pingjia_ok:
                // The checks run in order: empty text first, then the star rating. On either
                // failure a toast is shown and the dialog stays open.
                String content = contentEt.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.show(_context, "请输入评价");
                    break;
                }
                float rating = ratingBar.getRating();
                if (rating < 1) {
                    ToastUtil.show(_context, "请选择星级");
                    break;
                }
                alertDialog.dismiss();
                // The item is taken from the fragment's own list here, while quxiao goes through
                // adapter.getItem.
                TutorBean tutor = list.get(selectPosition);
                // The rating is cut to a whole number, so 3.5 stars are sent as 3.
                pingjia(tutor.getId(), (int) rating, content);
                break;
        }
    }

    public void pingjia(long id, int star, String content) {
        Map<String, Object> param = new HashMap<>();
        param.put("parttimeid", id);
        param.put("star", star);
        param.put("content", content);
        param.put("userid", user.getUserid());
        send("/api/parttimejob/pingjia", param, "评价成功", "评价失败");
    }

    /**
     * The selectPosition parameter hides the field of the same name; both callers pass the field's
     * value.
     */
    public void quxiao(int selectPosition, int type) {
        TutorBean tutor = adapter.getItem(selectPosition);
        Map<String, Object> param = new HashMap<>();
        param.put("parttimeid", tutor.getId());
        param.put("userid", user.getUserid());
        // type is 1 for a cancel made after the half-hour limit and 2 for one made before it, as
        // chosen in tc.
        param.put("type", type);
        send("/api/parttimejob/quxiao", param, "取消成功", "取消失败");
    }
}
