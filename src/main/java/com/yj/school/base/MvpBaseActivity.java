package com.yj.school.base;

import android.os.Bundle;

import com.yj.school.utils.toast.ToastUtil;

/**
 * MVP 页面基类，onCreate 中通过 createPresenter 创建 mPresenter
 */
public abstract class MvpBaseActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    /**
     * May return null for a page without a presenter.
     */
    protected abstract P createPresenter();

    /**
     * 底部吐司
     */
    public void t_bottom(String msg) {
        ToastUtil.t_bottom(msg, getApplicationContext());
    }
}
