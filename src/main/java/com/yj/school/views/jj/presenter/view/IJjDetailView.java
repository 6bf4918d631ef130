/*
 * Callbacks for a detail screen: a tutor, its comments, a result code for getScBack, and the
 * sign-up outcome and current sign-up state.
 */
package com.yj.school.views.jj.presenter.view;

import com.yj.school.model.ParttimeCommentBean;
import com.yj.school.model.TutorBean;

import java.util.List;

public interface IJjDetailView {
	public void setTutorData(TutorBean tutorBean);
	public void setCommentData(List<ParttimeCommentBean.Comment> commentBean);
	public void getScBack(int rescode);
	public void baoMingSuc();
	public void baoMingFail(String message);
	public void getBaoMingState(boolean signedUp);
}
