/*
 * Fragment that shows a paged list of the user's part-time jobs, filtered by the "type" and
 * "jobtype" arguments, and lets the user open a job, cancel a signup or submit a rating. getData
 * posts page, limit, status and ids, merges the answer into `list` and notifies the
 * FloorListAdapter that was given that list. Pull-down resets to page 1 and pull-up asks for the
 * next page. Row buttons reach the fragment through FloorListAdapter.OnViewClick: click opens a
 * rating dialog whose buttons return to this fragment's onClick, and tc confirms before calling
 * quxiao. After a server answer, quxiao and pingjia both request a fresh refresh.
 */
package com.yj.school.views.mine.jianzhi;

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
import com.yj.school.model.PartTimeListBean;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.utils.DateUtil;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.pullrefresh.PullToRefreshBase;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.jz.JzDetailActivity;
import com.yj.school.views.main.FloorListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LouPanFragment extends Fragment implements PullToRefreshBase.OnRefreshListener, View.OnClickListener {


    PullToRefreshListView listView ;
    FloorListAdapter adapter ;
    /**
     * 1-based page number: reset by pull-down, raised by pull-up, and lowered again when a request
     * for a page above 1 fails.
     */
    int pageIndex = 1 ;
    /**
     * Page size sent as limit, and also the threshold that decides whether more pages exist.
     */
    int num = 20 ;
    User user ;
    /**
     * Sent as the status filter and handed to the adapter; defaults to 1 when no "type" argument
     * is given.
     */
    int mType = 1;

    List<ParttimejobBean> list = new ArrayList<>() ;
    Context _context ;
    /**
     * Sent as jobtype with every list request; defaults to 1.
     */
    int jobtype = 1 ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_lou_pan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _context = getActivity();

        Bundle argument = getArguments();
        // jobtype is read only when "type" is present, so a bundle holding only jobtype keeps both
        // defaults; Bundle.getInt yields 0 for a missing jobtype key.
        if (argument != null){
            if (argument.containsKey("type")){
                mType =  argument.getInt("type");
                jobtype =  argument.getInt("jobtype");
            }
        }

        listView = (PullToRefreshListView) view.findViewById(R.id.my_loupan_list);
        listView.setPullRefreshEnabled(true);
        listView.setPullLoadEnabled(true);
        listView.setOnRefreshListener(this);

        // Must be set before the refresh below starts, because getData reads user.getUserid().
        user  = new GetSystemConfig(getActivity()).getUserInfo();
        adapter = new FloorListAdapter(getActivity(),list,mType);
        listView.setAdapter(adapter);
        listView.doPullRefreshing(true,500);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on positions beyond the loaded jobs are ignored.
                if (position < list.size()){
                    ParttimejobBean job = list.get(position);
                    Intent intent = new Intent();
                    intent.setClass(_context, JzDetailActivity.class);
                    // Opens the detail screen with the tapped job and the isSeacher flag set to
                    // true.
                    intent.putExtra("parttime",job);
                    intent.putExtra("isSeacher",true);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnViewClick(new FloorListAdapter.OnViewClick() {
            @Override
            public void click(View v,int position) {
                if (position < list.size()){
                    // Remembered so onClick knows which job to rate when the OK button is pressed.
                    selectPosition = position ;
                    // Built once; later clicks show the same dialog with the same EditText and
                    // RatingBar.
                    if (alertDialog == null){
                        View view = LayoutInflater.from(_context).inflate(R.layout.view_pingjia_dialog,null);
                        contentEt = (EditText) view.findViewById(R.id.pingjia_content);
                        ratingBar = (RatingBar) view.findViewById(R.id.pingjia_star);
                        TextView cancel = (TextView) view.findViewById(R.id.pingjia_cancel);
                        // Both buttons route to this fragment's onClick, which tells them apart by
                        // view id.
                        cancel.setOnClickListener(LouPanFragment.this);
                        TextView ok = (TextView) view.findViewById(R.id.pingjia_ok);
                        ok.setOnClickListener(LouPanFragment.this);
                        // No dialog buttons and no listener are passed; only the two buttons in
                        // the custom layout act.
                        alertDialog = DialogUtils.setDialog(DialogUtils.STYLE_ZEERO_BUTTON, view, new String[]{}, null, _context);
                    }
                    alertDialog.show();
                }
            }

            @Override
            public void tc(int position) {
                // Stored before the dialog opens because the dialog callbacks read selectPosition
                // when the user answers.
                selectPosition = position ;
                ParttimejobBean job = adapter.getItem(position);
                job.getBmtime() ;
                // When comparetimeymdhm reports true for the job's work time against the current
                // time, the warning dialog for an admitted signup appears and confirming sends
                // type 1; otherwise a plain confirmation sends type 2.
                if(DateUtil.comparetimeymdhm(job.getWorktime(), DateUtil.dateToString(new Date()))){
                    View view = LayoutInflater.from(_context).inflate(R.layout.dialog_lockuser_tip, null);
                    TextView tipTxt = (TextView) view.findViewById(R.id.lockuser_tip);
                    TextView tipTwoTxt = (TextView) view.findViewById(R.id.lockuser_tip_two);
                    tipTxt.setText("您已被录取，此时取消将扣除一定信誉分，是否取消报名？");
                    Dialog tcDialog =   DialogUtils.setDialog(DialogUtils.STYLE_TWO_BUTTON, view, new String[]{"是", "否"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button cancels; the other button does nothing.
                            if (which == Dialog.BUTTON_POSITIVE) {
                                quxiao(selectPosition,1);
                            }
                        }
                    }, _context);
                    tcDialog.show();
                }else{
                    Dialog tcDialog =   DialogUtils.setDialog(_context,DialogUtils.STYLE_TWO_BUTTON, "取消报名将解除报名状态，您确定要取消报名？", new String[]{"是", "否"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == Dialog.BUTTON_POSITIVE) {
                                quxiao(selectPosition,2);
                            }
                        }
                    });

                    tcDialog.show();
                }

            }
        });
    }

    /**
     * Reloads the list from page 1 after any server answer, whether accepted or not. Network
     * failures only show a toast.
     */
    public void quxiao(int position,int type){
        // The job is read from the adapter at request time, using the position saved by tc.
        ParttimejobBean job = adapter.getItem(position);
        Map<String,Object> param = new HashMap<>();
        //type：1为录取并取消，2为未录取
        param.put("parttimeid",job.getId());
        param.put("userid",user.getUserid() );
        param.put("type",type );

        // Posts the job id, user id and cancel type; the server's answer decides the toast text.
        NetUtil.request(NetUtil.RequestMethod.POST,
                _context.getString(R.string.apiaddr) + "/api/parttimejob/quxiao", param, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        BaseBean result = JsonUtils.getBeanFromJson(json, BaseBean.class);
                        if (result.getRescode() == 0){

                            ToastUtil.show(_context,"取消成功");

                        }else{
                            ToastUtil.show(_context,"取消失败");
                        }
                        listView.doPullRefreshing(true, 100);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // Network failures only show a toast; the list is not reloaded.
                        ToastUtil.show(_context,errorMsg);
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        ToastUtil.show(_context,errorMsg);

                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always starts over from page 1, which also makes getData clear the list on
        // success.
        pageIndex =1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Raised before the request, so after page 1 the next pull-up asks for page 2.
        pageIndex++;
        getData();
    }

    public void getData(  ){
        Map<String, Object> param = new HashMap<>();
        param.put("page",pageIndex);
        param.put("limit",num);
        param.put("status",mType);
        param.put("userid",user.getUserid() );
        param.put("jobtype",jobtype);
        NetUtil.request(NetUtil.RequestMethod.POST,
                _context.getString(R.string.apiaddr) + "/api/parttimejob/myparttimejoblist", param, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        PartTimeListBean jobList = JsonUtils.getBeanFromJson(json, PartTimeListBean.class);
                        // On a nonzero rescode the list and pageIndex are left unchanged, but the
                        // adapter is still notified and the spinners still stop.
                        if (jobList.getRescode() == 0){
                            List<ParttimejobBean>  parttimejob = jobList.getParttimejob();
                            // Page 1 replaces the list and later pages append, e.g. page 3 adds
                            // its 20 jobs after the 40 already shown.
                            if (pageIndex == 1){
                                list.clear();
                            }

                            if (parttimejob != null){
                                list.addAll(parttimejob);
                                // A short page ends paging: with num 20, receiving 20 keeps
                                // pull-up available, while receiving 7 or a null list turns it
                                // off.
                                if (parttimejob.size()<num){
                                    listView.setHasMoreData(false);
                                }else{
                                    listView.setHasMoreData(true);
                                }
                            }else{
                                listView.setHasMoreData(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        listView.onPullUpRefreshComplete();
                        listView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        ToastUtil.show(_context,errorMsg);
                        // A failed pull-up asks for the same page again next time.
                        if (pageIndex > 1){
                            pageIndex--;
                        }
                        listView.onPullUpRefreshComplete();
                        listView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        // Passes -1 so exceptions get the same toast, page rollback and spinner
                        // stop as status failures.
                        onFailure(-1, errorMsg);
                    }
                });
    }

    /**
     * Rating dialog state shared between the OnViewClick callbacks and onClick; created lazily on
     * the first row click.
     */
    AlertDialog alertDialog ;
    /**
     * Index into the list, set by click and tc and read later by onClick and the cancel dialog
     * callbacks.
     */
    int selectPosition ;

    EditText contentEt ;
    RatingBar ratingBar ;

    @Override
    public void onClick(View v) {
        // Handles only the rating dialog's cancel and OK buttons.
        switch (v.getId()){
            case R.id.pingjia_cancel :
                alertDialog.dismiss();
                break;
            case R.id.pingjia_ok :
                String content = contentEt.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty.
                if (StringUtils.isEmpty(content)){
                    ToastUtil.show(_context,"请输入评价");
                    return;
                }

                float rating = ratingBar.getRating();
                // Ratings below 1, such as 0 or 0.5, are rejected with a toast and the dialog
                // stays open.
                if ( rating < 1 ){
                    ToastUtil.show(_context,"请选择星级");
                    return;
                }

                // Closed before sending; the typed text and stars remain in the reused views for
                // the next time it opens.
                alertDialog.dismiss();

                ParttimejobBean job = list.get(selectPosition);
                long id = job.getId();
                // The cast drops any fraction, so 3.5 stars is sent as 3.
                pingjia(id,(int)rating,content);
                break;
        }

    }

    /**
     * Posts the job id, star count, text and user id.
     */
    public void pingjia(long id , int star ,String content){
        Map<String, Object> param = new HashMap<>();
        param.put("parttimeid",id );
        param.put("star",star);
        param.put("content",content);
        param.put("userid",user.getUserid());
        NetUtil.request(NetUtil.RequestMethod.POST,
                _context.getString(R.string.apiaddr) + "/api/parttimejob/pingjia", param, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        BaseBean result = JsonUtils.getBeanFromJson(json, BaseBean.class);
                        if (result.getRescode()==0){
                            ToastUtil.show(_context,"评价成功");
                        }else{
                            ToastUtil.show(_context,"评价失败");
                        }
                        // Reloads from page 1 whether or not the evaluation was accepted.
                        listView.doPullRefreshing(true, 100);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        // Network failures only show a toast; the list is not reloaded.
                        ToastUtil.show(_context,errorMsg);
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        ToastUtil.show(_context,errorMsg);

                    }
                });

    }


}
