/*
 * Loads tutor ads and a filtered part-time job list over HTTP POST and passes the results to the
 * attached IJjView. The constructor attaches the view and keeps the context, which is used to
 * build each URL from the apiaddr string resource. getJjList restarts at page 1. getJjListMore
 * moves to the next page and steps back when that page fails to arrive. Both list calls send the
 * same filter fields and report whether more pages may exist.
 */
package com.yj.school.views.jj.presenter;

import android.content.Context;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.model.AdsBean;
import com.yj.school.model.JjSearchModel;
import com.yj.school.model.PartTimeListBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.jj.presenter.view.IJjView;

import java.util.HashMap;
import java.util.Map;

public class JjPresenter extends BasePresenter<IJjView> {
	
	Context mContext;
	/**
	 * Number of the last page requested; getJjList resets it and getJjListMore advances it,
	 * stepping it back on failure.
	 */
	int page=1;
	/**
	 * Sent as limit; a reply holding at least this many rows is taken to mean another page may
	 * follow.
	 */
	int pageSize=10;
	public JjPresenter(IJjView view,Context context){
		attachView(view);
		mContext=context;
	}
	/**
	 * Sends an empty parameter map; both failure callbacks do nothing, so the view simply gets no
	 * ads.
	 */
	public void getAdsData(){
		 Map param = new HashMap<String,Object>();
	  
	        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/tutor/tutorads", param, new NetUtil.RequestCallBack() {
				
				@Override
				public void onSuccess(int rescode, String json) {
					// The view is called only when the transport code and the code inside the body
					// are both 0.
					if(rescode==0){
						AdsBean adsBean = JsonUtils.getBeanFromJson(json,AdsBean.class);
						if(adsBean.getRescode()==0){
							mvpView.setAdData(adsBean.getTutorads());
						}
					}
				}
				
				@Override
				public void onFailure(Exception exception, String msg) {
				}
				
				@Override
				public void onFailure(int errorCode, String msg) {
				}
			});
	}
	/**
	 * 按筛选条件加载第一页列表
	 * 参数: type, worktype, grade, lesson, province(省), city(市), county(县), page(页码 默认1), limit(每页数量 默认10), jobtype
	 */
	public void getJjList(JjSearchModel model){
		// Resetting here makes a new filter start from page 1 even after several load-more calls.
		page=1;
		Map param = new HashMap<String,Object>();
        param.put("type", model.getType());
        param.put("worktype", model.getWorktype());
        // Null filter values are sent as empty strings rather than being left out of the map.
        param.put("grade", model.getGrade()==null?"":model.getGrade());
        param.put("lesson", model.getLesson()==null?"":model.getLesson());
        param.put("province", model.getSheng()==null?"":model.getSheng());
        param.put("city", model.getShi()==null?"":model.getShi());
        param.put("county", model.getXian()==null?"":model.getXian());
        param.put("page", page);
        param.put("limit", pageSize);
        param.put("jobtype", 2);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/parttimejoblist", param, new NetUtil.RequestCallBack() {
			
			@Override
			public void onSuccess(int rescode, String json) {
				// A nonzero transport code ends the callback without calling the view, so neither
				// data nor fail is delivered.
				if(rescode==0){
					PartTimeListBean bean = JsonUtils.getBeanFromJson(json,PartTimeListBean.class);
					if(bean.getRescode()==0){
						// true tells the view to replace its rows; for example 10 rows with
						// pageSize 10 gives hasMore true, while 7 rows gives false.
						mvpView.setTutorData(bean.getParttimejob(), true,
								pageSize <= bean.getParttimejob().size());
					}else{
						mvpView.fail(bean.getErrmsg());
					}
				}
			}
			
			@Override
			public void onFailure(Exception exception, String msg) {
				mvpView.fail(msg);
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				mvpView.fail(msg);
			}
		});
	}
	
	public void getJjListMore(JjSearchModel model){
		// Incremented before building the request, so after the first page this asks for page 2.
		page++;
		Map param = new HashMap<String,Object>();
        param.put("type", model.getType());
        param.put("worktype", model.getWorktype());
        param.put("grade", model.getGrade()==null?"":model.getGrade());
        param.put("lesson", model.getLesson()==null?"":model.getLesson());
        param.put("province", model.getSheng()==null?"":model.getSheng());
        param.put("city", model.getShi()==null?"":model.getShi());
        param.put("county", model.getXian()==null?"":model.getXian());
        param.put("page", page);
        param.put("limit", pageSize);
        param.put("jobtype", 2);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/parttimejoblist", param, new NetUtil.RequestCallBack() {
			
			@Override
			public void onSuccess(int rescode, String json) {
				if(rescode==0){
					PartTimeListBean bean = JsonUtils.getBeanFromJson(json,PartTimeListBean.class);
					if(bean.getRescode()==0){
						// false tells the view to append these rows to the ones already shown.
						mvpView.setTutorData(bean.getParttimejob(), false,pageSize <= bean.getParttimejob().size());
					}else{
						// A body error code rolls page back just like the transport failures
						// below, so page keeps matching the last page actually delivered.
						page--;
						mvpView.fail(bean.getErrmsg());
					}
				}
			}
			
			// A page that did not come is asked for again by the next load-more.
			@Override
			public void onFailure(Exception exception, String msg) {
				page--;
				mvpView.fail(msg);
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				page--;
				mvpView.fail(msg);
			}
		});
	}
}
