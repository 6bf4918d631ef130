/*
 * Sets up a fragment's view in a fixed order. It inflates getLayoutId, binds views with
 * ButterKnife, creates mPresenter and then calls setData. Subclasses supply the three abstract
 * methods, and the order lets setData use both the bound views and the presenter.
 */
package com.yj.school.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载 getLayoutId 的布局并绑定 ButterKnife，再创建 mPresenter，最后调用 setData
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;

    protected Context _context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set from getActivity on each onCreateView; it holds the Activity, not the application
        // context.
        _context = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // createPresenter runs again every time the view is recreated, so the presenter is
        // replaced each time.
        mPresenter = createPresenter();
        setData();
        return view;
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    /**
     * Runs once per created view, after the views are bound and mPresenter exists.
     */
    public abstract void setData();
}
