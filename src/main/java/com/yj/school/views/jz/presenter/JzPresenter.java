/*
 * Loads the part-time job list screen: a banner ad list and a paged job list filtered by work
 * type, week, time, province, city, county and job type. The page counter is the state shared by
 * the two list methods. getJzList restarts it at 1, and getJzListMore advances it, winding it back
 * when a request fails. List results reach the view with a boolean that is true for a fresh load
 * and false for a follow-on page, plus a flag saying whether another page may exist.
 */
package com.yj.school.views.jz.presenter;

import android.content.Context;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.model.AdsBean;
import com.yj.school.model.PartTimeListBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.jz.presenter.view.IJzView;

import java.util.HashMap;
import java.util.Map;

public class JzPresenter extends BasePresenter<IJzView> {
    Context mContext;
    /**
     * Holds the 1-based number of the last page requested.
     */
    int page = 1;
    /**
     * Sent to the server as limit, and also used as the threshold that decides whether more pages
     * may exist.
     */
    int pageSize = 10;

    public JzPresenter(IJzView mvpView, Context context) {
        super();
        attachView(mvpView);
        mContext = context;
    }

    /**
     * Sends an empty parameter map. Failures and nonzero rescodes are not reported to the view.
     */
    public void getAdsData() {
        Map param = new HashMap<>();
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/tutor/tutorads", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    AdsBean adsBean = JsonUtils.getBeanFromJson(json, AdsBean.class);
                    if (adsBean.getRescode() == 0) {
                        mvpView.setAdData(adsBean.getTutorads());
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


    public void getJzList(int type, String week, int time, String provinceP, String cityC, String areaA, int jobtype) {
        // Resetting page before building the map means a changed filter always starts from page 1,
        // even after several load-mores.
        page = 1;
        Map param = new HashMap<>();
        param.put("worktype", type);
        param.put("week", week);
        param.put("time", time);
        param.put("province", provinceP);
        param.put("city", cityC);
        param.put("county", areaA);
        param.put("page", page);
        param.put("limit", pageSize);
        param.put("jobtype", jobtype);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/parttimejoblist", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    PartTimeListBean bean = JsonUtils.getBeanFromJson(json, PartTimeListBean.class);
                    if (bean.getRescode() == 0) {
                        // The last argument is true when at least pageSize rows came back. With
                        // pageSize 10, a page of 10 rows gives true and a page of 7 gives false.
                        mvpView.setPartTimeData(bean.getParttimejob(), true, pageSize <= bean.getParttimejob().size());
                    } else {
                        mvpView.fail(bean.getErrmsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Unlike the detail presenter, list failures are passed on to the view through
                // fail.
                mvpView.fail(errorMsg);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                mvpView.fail(errorMsg);
            }
        });
    }

    public void getJzListMore(int type, String week, int time, String provinceP, String cityC, String areaA, int jobtype) {
        // The increment happens before the map is built. With page 1 already shown, this request
        // asks for page 2.
        page++;
        Map param = new HashMap<>();
        param.put("worktype", type);
        param.put("week", week);
        param.put("time", time);
        param.put("province", provinceP);
        param.put("city", cityC);
        param.put("county", areaA);
        param.put("page", page);
        param.put("limit", pageSize);
        param.put("jobtype", jobtype);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/parttimejoblist", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    PartTimeListBean bean = JsonUtils.getBeanFromJson(json, PartTimeListBean.class);
                    if (bean.getRescode() == 0) {
                        mvpView.setPartTimeData(bean.getParttimejob(), false, pageSize <= bean.getParttimejob().size());
                    } else {
                        // A nonzero rescode also undoes the increment, so page again names the
                        // last page that loaded.
                        page--;
                        mvpView.fail(bean.getErrmsg());
                    }
                }
            }

            // A page that did not come is asked for again by the next load-more.
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                page--;
                mvpView.fail(errorMsg);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                page--;
                mvpView.fail(errorMsg);
            }
        });
    }

}
