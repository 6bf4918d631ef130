/*
 * Presenter for the detail view that holds a context plus paging values; its constructor attaches
 * no view.
 */
package com.yj.school.views.jj.presenter;

import android.content.Context;

import com.yj.school.base.BasePresenter;
import com.yj.school.views.jj.presenter.view.IJjDetailView;

public class JjDetailPresenter extends BasePresenter<IJjDetailView> {
	
	Context mContext;
	int page=1;
	int pageSize=10;
	public JjDetailPresenter() {
	}
}
