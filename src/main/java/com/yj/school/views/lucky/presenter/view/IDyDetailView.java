package com.yj.school.views.lucky.presenter.view;

/**
 * 动态详情的IView
 */

public interface IDyDetailView {

}
