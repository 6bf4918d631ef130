/*
 * Connects LuckDyActivity's annotated fields to views found under a root view and routes clicks on
 * the left title area to onViewClicked. unbind clears those fields and the listener.
 */
package com.yj.school.views.lucky;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class LuckDyActivity_ViewBinding implements Unbinder {
  private LuckDyActivity target;

  private View view2131297751;

  @UiThread
  public LuckDyActivity_ViewBinding(LuckDyActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDyActivity_ViewBinding(final LuckDyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, naming the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.title_layout_left, "field 'titleLayoutLeft' and method 'onViewClicked'");
    target.titleLayoutLeft = Utils.castView(view, R.id.title_layout_left, "field 'titleLayoutLeft'", RelativeLayout.class);
    // The field view2131297751 keeps the same view so unbind can remove its listener after the
    // activity's field is cleared.
    view2131297751 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    target.luckListRecycle = Utils.findRequiredViewAsType(source, R.id.luck_list_recycle, "field 'luckListRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDyActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutLeft = null;
    target.titleTopbar = null;
    target.luckListRecycle = null;

    view2131297751.setOnClickListener(null);
    view2131297751 = null;
  }
}
