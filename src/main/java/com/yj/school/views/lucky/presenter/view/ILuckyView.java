package com.yj.school.views.lucky.presenter.view;

/**
 * 幸运三会主界面的IView
 */

public interface ILuckyView {

}
