/*
 * Holds a reference to the view interface, set by attachView and used by subclasses through
 * mvpView.
 */
package com.yj.school.base;

/**
 * Presenter 基类，V 为页面回调接口
 */
public class BasePresenter<V> {

    protected V mvpView;

    /**
     * Nothing here clears mvpView, so the presenter keeps the view after it is gone.
     */
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }
}
