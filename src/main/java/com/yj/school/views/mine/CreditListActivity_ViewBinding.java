/*
 * Finds the recycler list and title text in an activity's view tree, stores them into the
 * activity's fields, and sends clicks on the left title area to the activity's click(). unbind()
 * later nulls those fields and detaches the listener, and it may run only once.
 */
package com.yj.school.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

/**
 * Binds CreditListActivity's list and title; the left title area calls click().
 */
public class CreditListActivity_ViewBinding implements Unbinder {
  private CreditListActivity target;

  private View titleLayoutLeftView;

  @UiThread
  public CreditListActivity_ViewBinding(CreditListActivity target) {
    // With no explicit root, the whole window's decor view is searched, so the activity's layout
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditListActivity_ViewBinding(final CreditListActivity target, View source) {
    this.target = target;

    View view;
    target.creditListRecycler = Utils.findRequiredViewAsType(source, R.id.credit_list_recycler, "field 'creditListRecycler'", RecyclerView.class);
    target.title_topbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'title_topbar'", TextView.class);
    // The description string only feeds the exception message thrown when this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'click'");
    titleLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditListActivity target = this.target;
    // A second unbind() fails fast here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditListRecycler = null;
    target.title_topbar = null;

    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
  }
}
