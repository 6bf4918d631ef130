package com.yj.school.views.sign.presenter;

import android.content.Context;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.model.SignListBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.sign.presenter.view.ISignView;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到 Presenter
 *
 */
public class SignPresenter extends BasePresenter<ISignView> {
    Context mContext;

    public SignPresenter(ISignView view, Context context) {
        this.mContext = context;
        // Attaches the view that the network callbacks below notify.
        attachView(view);
    }

    /**
     * 签到
     *
     * @param userid id
     */
    public void sign(String userid) {
        // Both endpoints take only the user id as a POST parameter.
        Map<String, String> param = new HashMap<>();
        param.put("userid", userid);
        // The address is the apiaddr string resource followed by the path.
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/user/sign", param,
                new NetUtil.RequestCallBack() {
                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(int statusCode, String json) {
                        // Two checks must both pass: statusCode 0 from the transport, then rescode
                        // 0 in the parsed body. Otherwise the reply is dropped.
                        if (statusCode == 0) {
                            BaseBean baseBean = JsonUtils.getBeanFromJson(json, BaseBean.class);
                            if (baseBean.getRescode() == 0) {
                                mvpView.signSuc();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                    }
                });
    }

    /**
     * 获取签到规则
     *
     * @param userid id
     */
    public void getsignRule(String userid) {
        Map<String, String> param = new HashMap<>();
        param.put("userid", userid);
        // The path is spelled "getsingrule" and must match the server route exactly.
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/user/getsingrule", param,
                new NetUtil.RequestCallBack() {
                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(int statusCode, String json) {
                        if (statusCode == 0) {
                            SignListBean signListBean = JsonUtils.getBeanFromJson(json, SignListBean.class);
                            if (signListBean.getRescode() == 0) {
                                // Hands the whole parsed bean to the view, which reads issign,
                                // core, count and data from it.
                                mvpView.setSignRule(signListBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                    }
                });
    }
}
