/*
 * Fetches the school activity list from the server and passes it to an IDyView. The view is
 * attached in the constructor, and getDyList then posts a request. On success it parses the JSON
 * into DyListBean and forwards its data list through mvpView.setDyData.
 */
package com.yj.school.views.lucky.presenter;

import android.content.Context;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.base.MyApplication;
import com.yj.school.model.DyListBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.lucky.presenter.view.IDyView;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态的业务逻辑处理
 */

public class DyPresenter extends BasePresenter<IDyView> {

    /**
     * The Context argument is not kept; the request later builds its URL from
     * MyApplication.mcontext.
     */
    public DyPresenter(IDyView mvpView, Context context){

        attachView(mvpView);
    }

    //获取当前所有学校动态
    public void getDyList(){

        Map<String, Object> map = new HashMap<>();
        // POSTs an empty parameter map to the base address from the apiaddr string resource plus
        // the list path.
        NetUtil.request(NetUtil.RequestMethod.POST, MyApplication.mcontext.getString(R.string.apiaddr)+"/api/schooldy/list", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                // The list reaches the view only when both the transport status and the body's
                // rescode equal 0; any other value is dropped silently.
                if(statusCode==0){
                    DyListBean films = JsonUtils.getBeanFromJson(json,DyListBean.class);
                    if(films.getRescode() == 0) {
                        // mvpView is the view stored by attachView in the constructor.
                        mvpView.setDyData(films.getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String msg) {

            }
        });

    }
}
