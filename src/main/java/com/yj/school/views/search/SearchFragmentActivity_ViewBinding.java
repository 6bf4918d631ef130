/*
 * Binds the two tab label texts into an activity's fields and makes the two surrounding tab areas
 * clickable. Each area forwards the clicked view to onViewClicked(View), which can switch tabs by
 * id. The labels are fields so the activity can update them, while the tab areas are kept only
 * here so that unbind() can detach their listeners.
 */
package com.yj.school.views.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

/**
 * Binds SearchFragmentActivity's two tab labels; the two tab areas go to onViewClicked.
 */
public class SearchFragmentActivity_ViewBinding implements Unbinder {
  private SearchFragmentActivity target;

  private View searchFragmentJjLayView;

  private View searchFragmentJzLayView;

  @UiThread
  public SearchFragmentActivity_ViewBinding(SearchFragmentActivity target) {
    // The whole window is searched here, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFragmentActivity_ViewBinding(final SearchFragmentActivity target, View source) {
    this.target = target;

    View view;
    target.searchFragmentJjTv = Utils.findRequiredViewAsType(source, R.id.search_fragment_jj_tv, "field 'searchFragmentJjTv'", TextView.class);
    target.searchFragmentJzTv = Utils.findRequiredViewAsType(source, R.id.search_fragment_jz_tv, "field 'searchFragmentJzTv'", TextView.class);
    // Both areas share one handler, so that handler, not this binder, decides what each tab does.
    view = Utils.findRequiredView(source, R.id.search_fragment_jj_lay, "method 'onViewClicked'");
    searchFragmentJjLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_fragment_jz_lay, "method 'onViewClicked'");
    searchFragmentJzLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragmentActivity target = this.target;
    // Nulling target first makes any later unbind() throw above instead of reaching the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFragmentJjTv = null;
    target.searchFragmentJzTv = null;

    // Removing the listeners lets the views drop their reference to the activity held by the
    // anonymous listeners.
    searchFragmentJjLayView.setOnClickListener(null);
    searchFragmentJjLayView = null;
    searchFragmentJzLayView.setOnClickListener(null);
    searchFragmentJzLayView = null;
  }
}
