/*
 * Binds an IMsgMainView to this presenter at construction through attachView and adds nothing
 * further.
 */
package com.yj.school.views.message.presenter;

import com.yj.school.base.BasePresenter;
import com.yj.school.views.message.presenter.view.IMsgMainView;

public class MsgMainPresenter extends BasePresenter<IMsgMainView>
{
    public MsgMainPresenter(IMsgMainView msgMainView)
    {
        attachView(msgMainView);
    }




}
