/*
 * Loads a user's credit list from the server and passes it to an attached ICreditListView. The
 * constructor attaches the view through BasePresenter. getCreditList posts the user id, parses the
 * JSON reply into a CreditListBean and hands its data list to the view's loadSuc.
 */
package com.yj.school.views.mine.presenter;

import com.yj.school.base.BasePresenter;
import com.yj.school.model.CreditListBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.KeyString;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.mine.presenter.view.ICreditListView;

import java.util.HashMap;
import java.util.Map;

public class CreditListPresenter extends BasePresenter<ICreditListView> {

    public CreditListPresenter(ICreditListView view) {
        super();
        attachView(view);
    }

    /**
     * Posts the id under the key userid and returns at once. The list arrives later through the
     * callback, so a caller sees the result only through loadSuc.
     */
    public void getCreditList(String userId) {
        Map<String, Object> param = new HashMap<>();
        param.put("userid", userId);
        NetUtil.request(NetUtil.RequestMethod.POST,
                KeyString.getInterAddr("/api/user/getcreditlist"),
                param, new NetUtil.RequestCallBack() {
                    public void onSuccess(int statusCode, String json) {
                        CreditListBean creditList = JsonUtils.getBeanFromJson(json, CreditListBean.class);
                        // mvpView is inherited from BasePresenter. Only the entry list is
                        // forwarded, not the whole parsed bean.
                        mvpView.loadSuc(creditList.getData());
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
