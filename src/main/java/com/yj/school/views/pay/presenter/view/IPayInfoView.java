/*
 * Results the pay presenter hands back: a prepay order or an error text.
 */
package com.yj.school.views.pay.presenter.view;

import com.yj.school.model.WeChatPayBean;

public interface IPayInfoView {
    void payBack(WeChatPayBean weChatPayBean);
    void payError(String errMsg);
}
