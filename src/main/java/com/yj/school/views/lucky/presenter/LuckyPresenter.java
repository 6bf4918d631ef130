/*
 * Presenter for the lucky-three main screen that only attaches its ILuckyView through
 * BasePresenter and holds no other logic.
 */
package com.yj.school.views.lucky.presenter;

import android.content.Context;

import com.yj.school.base.BasePresenter;
import com.yj.school.views.lucky.presenter.view.ILuckyView;

/**
 * 幸运三会的业务逻辑处理
 */

public class LuckyPresenter extends BasePresenter<ILuckyView> {

    public LuckyPresenter(ILuckyView mvpView, Context context){

        attachView(mvpView);
    }
}
