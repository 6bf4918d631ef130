/*
 * Callbacks that a detail screen implements to receive one part-time job's data: the job itself,
 * sign-up success, failure and state, a User record, a company identity record, an integer result
 * for getScBack, and the comment list, with fail carrying an error message.
 */
package com.yj.school.views.jz.presenter.view;

import com.yj.libbase.system.bean.User;
import com.yj.school.model.CompanyBean;
import com.yj.school.model.ParttimeCommentBean;
import com.yj.school.model.ParttimejobBean;

import java.util.List;

public interface IJzDetailView {
    abstract void setInfo(ParttimejobBean info);

    abstract void fail(String message);

    abstract void baoMingSuc();

    abstract void baoMingFail(String message);

    abstract void getBaoMingState(boolean state);

    abstract void getSellerMsg(User info);

    abstract void getCompayMsg(CompanyBean.SchoolBusUserIdentityVo info);

    abstract void getScBack(int code);

    abstract void setCommentData(List<ParttimeCommentBean.Comment> data);

}
