/*
 * Finds the title text in an activity's layout and stores it in the activity, and forwards
 * debounced clicks on the left title area to onViewClicked(View). unbind() later clears both and
 * may run only once.
 */
package com.yj.school.views.mine.dy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

/**
 * Binds MyDyListActivity's title; the left title area goes to onViewClicked.
 */
public class MyDyListActivity_ViewBinding implements Unbinder {
  private MyDyListActivity target;

  private View titleLayoutLeftView;

  @UiThread
  public MyDyListActivity_ViewBinding(MyDyListActivity target) {
    // This searches the whole window, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDyListActivity_ViewBinding(final MyDyListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'onViewClicked'");
    titleLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDyListActivity target = this.target;
    // A second call fails here instead of dereferencing the nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTopbar = null;

    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
  }
}
