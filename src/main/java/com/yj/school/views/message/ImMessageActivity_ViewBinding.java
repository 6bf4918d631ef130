package com.yj.school.views.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class ImMessageActivity_ViewBinding implements Unbinder {
  private ImMessageActivity target;

  private View titleLayoutLeftView;

  @UiThread
  public ImMessageActivity_ViewBinding(ImMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImMessageActivity_ViewBinding(final ImMessageActivity target, View source) {
    this.target = target;

    View view;
    // Only the back area is bound. Other views are looked up by the activity itself.
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'click'");
    titleLayoutLeftView = view;
    // Debounced, so a quick double tap finishes only once.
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
    ImMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the activity reference held by the click handler.
    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
  }
}
