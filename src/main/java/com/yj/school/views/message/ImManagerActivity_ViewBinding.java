package com.yj.school.views.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class ImManagerActivity_ViewBinding implements Unbinder {
  private ImManagerActivity target;

  private View titleLayoutLeftView;

  @UiThread
  public ImManagerActivity_ViewBinding(ImManagerActivity target) {
    // Decor view lookup requires setContentView to have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImManagerActivity_ViewBinding(final ImManagerActivity target, View source) {
    this.target = target;

    target.imManagerContent = Utils.findRequiredViewAsType(source, R.id.im_manager_content, "field 'imManagerContent'", TextView.class);
    target.imManagerStu = Utils.findRequiredViewAsType(source, R.id.im_manager_stu, "field 'imManagerStu'", GridView.class);
    target.title_topbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'title_topbar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'click'");
    titleLayoutLeftView = view;
    // Debouncing drops rapid repeat taps, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImManagerActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imManagerContent = null;
    target.imManagerStu = null;
    target.title_topbar = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
  }
}
