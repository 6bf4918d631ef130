/*
 * Loads the home screen data. getIndexData POSTs an empty parameter map to the index endpoint
 * under the apiaddr base and parses the reply into an IndexBean. When rescode is 0, it pushes the
 * banner, tutor and part-time job lists to the view. The view is attached in the constructor, so
 * mvpView is set before any reply can arrive.
 */
package com.yj.school.views.main.presenter;

import android.content.Context;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.model.IndexBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.main.presenter.view.IHomeView;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeView> {
    private Context mContext;

    public HomePresenter(IHomeView homeView,Context context){
        attachView(homeView);
        mContext = context;
    }

    public void getIndexData(){

        Map<String,Object> param = new HashMap<>();

        NetUtil.request(NetUtil.RequestMethod.POST,
                mContext.getString(R.string.apiaddr) + "/api/index/index",
                param, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        IndexBean index = JsonUtils.getBeanFromJson(json,IndexBean.class);
                        // Only a rescode of 0 updates the view. Any other code, like either
                        // failure callback, leaves the view unchanged.
                        if(index.getRescode()==0){
                            mvpView.setAds(index.getBanner());
                            mvpView.setTutor(index.getTutor());
                            mvpView.setParttimeJob(index.getParttimejob());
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
