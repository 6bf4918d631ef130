/*
 * Asks the server for a prepay order for the payment screen and reports the parsed answer back to
 * the attached view. zhifu posts the money, order id, type and user id, then sorts the reply. A
 * parsed body with rescode 0 goes to payBack, and a nonzero rescode goes to payError with the
 * server's message. A body that does not parse, or either kind of network failure, goes to
 * payError with a fixed text.
 */
package com.yj.school.views.pay.presenter;

import android.content.Context;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.model.WeChatPayBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.pay.presenter.view.IPayInfoView;

import java.util.HashMap;
import java.util.Map;

public class PayInfoPresenter extends BasePresenter<IPayInfoView> {

    Context mContext;

    public PayInfoPresenter(IPayInfoView mvpView, Context context) {
        // The view is attached first, so mvpView is already set when the network callbacks arrive.
        attachView(mvpView);
        mContext = context;
    }

    /**
     * 请求预支付订单
     *
     * @param workId 订单id
     * @param type   类型
     * @param money  金额
     * @param userId 用户id
     */
    public void zhifu(long workId, int type, String money, String userId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("money", money);
        // The caller's workId is sent under the key orderId, and money stays the string the screen
        // received.
        map.put("orderId", workId);
        map.put("type", type);
        map.put("userid", userId);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/pay/prepayMoney", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                WeChatPayBean weChatPayBean = (WeChatPayBean) JsonUtils.getBeanFromJson(result, WeChatPayBean.class);
                if (weChatPayBean == null) {
                    mvpView.payError("支付失败");
                } else {
                    // Only rescode 0 counts as success; for example, rescode 1 sends getErrMsg()
                    // to payError.
                    if (weChatPayBean.getRescode() == 0) {
                        mvpView.payBack(weChatPayBean);
                    } else {
                        mvpView.payError(weChatPayBean.getErrMsg());
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                mvpView.payError("支付失败");
            }

            @Override
            public void onFailure(Exception e, String msg) {
                mvpView.payError("支付失败");
            }
        });
    }
}
