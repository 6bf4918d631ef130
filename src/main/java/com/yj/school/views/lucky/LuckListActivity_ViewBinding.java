/*
 * Binds LuckListActivity's views from a root view. It looks up the left title layout, the title
 * text and the RecyclerView by id and stores them in the activity's fields. Clicks on the left
 * layout go through a debouncing listener to onViewClicked. unbind undoes this once: it nulls the
 * fields and detaches the listener.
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

public class LuckListActivity_ViewBinding implements Unbinder {
  private LuckListActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's own field has
   * been nulled.
   */
  private View titleLayoutLeftView;

  @UiThread
  public LuckListActivity_ViewBinding(LuckListActivity target) {
    // The window's decor view is the search root, so any id in the activity's content hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckListActivity_ViewBinding(final LuckListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_layout_left, "field 'titleLayoutLeft' and method 'onViewClicked'");
    target.titleLayoutLeft = Utils.castView(view, R.id.title_layout_left, "field 'titleLayoutLeft'", RelativeLayout.class);
    titleLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    target.luckListRecycle = Utils.findRequiredViewAsType(source, R.id.luck_list_recycle, "field 'luckListRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckListActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutLeft = null;
    target.titleTopbar = null;
    target.luckListRecycle = null;

    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
  }
}
