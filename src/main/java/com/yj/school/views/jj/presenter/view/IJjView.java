package com.yj.school.views.jj.presenter.view;

import com.yj.school.model.AdBean;
import com.yj.school.model.ParttimejobBean;

import java.util.List;

public interface IJjView {
	public void setAdData(List<AdBean> beans);
	/**
	 * isClean replaces the current rows instead of appending; hasMore allows another page load.
	 */
	public void setTutorData(List<ParttimejobBean> beans,boolean isClean,boolean hasMore);
	/**
	 * A list request that failed: the message to show, in place of the page.
	 */
	public void fail(String message);
}
