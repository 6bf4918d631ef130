/*
 * Fetches one user's profile and passes it to an attached IMineView. The constructor attaches the
 * view. getUserInfo posts the id, parses the JSON reply into a UserSubBean and hands the whole
 * bean to the view's getUserInfo.
 */
package com.yj.school.views.mine.presenter;

import com.yj.school.base.BasePresenter;
import com.yj.school.model.UserSubBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.KeyString;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.mine.presenter.view.IMineView;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<IMineView> {
    public MinePresenter(IMineView view) {
        super();
        this.attachView(view);
    }

    /**
     * Asynchronous: the method returns before the reply arrives, and the parsed result reaches the
     * screen only through the callback.
     */
    public void getUserInfo(String userid) {
        Map<String, Object> param = new HashMap<>();
        param.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST,
                KeyString.getInterAddr("/api/user/info"),
                param, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        UserSubBean userInfo = JsonUtils.getBeanFromJson(json, UserSubBean.class);
                        // The parsed bean is passed on whole, and the view reads whatever fields
                        // it needs.
                        mvpView.getUserInfo(userInfo);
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
