/*
 * Declares no methods; MsgMainPresenter uses it only as the view type it attaches.
 */
package com.yj.school.views.message.presenter.view;

public interface IMsgMainView
{

}
