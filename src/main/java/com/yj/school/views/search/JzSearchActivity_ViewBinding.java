/*
 * Stores the keyword edit field and the pull-to-refresh result list from an activity's layout into
 * the activity's fields. Clicks on the back area and on the search text button, debounced, both
 * reach onViewClicked(View), which must branch on the view id. unbind() reverses all of this once
 * and throws on a second call.
 */
package com.yj.school.views.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;

/**
 * Binds JzSearchActivity's keyword field and result list; back and the search button go to onViewClicked.
 */
public class JzSearchActivity_ViewBinding implements Unbinder {
  private JzSearchActivity target;

  private View titleLayoutLeftView;

  private View seachButTxtView;

  @UiThread
  public JzSearchActivity_ViewBinding(JzSearchActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JzSearchActivity_ViewBinding(final JzSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchFloorEdit = Utils.findRequiredViewAsType(source, R.id.search_floor_edit, "field 'searchFloorEdit'", EditText.class);
    // The generic listView id must belong to a PullToRefreshListView in this layout, or the cast
    // check throws with this description.
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'onViewClicked'");
    titleLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One handler receives both clicks, so adding another button here means another id case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.seach_but_txt, "method 'onViewClicked'");
    seachButTxtView = view;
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
    JzSearchActivity target = this.target;
    // A repeated call fails here rather than touching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFloorEdit = null;
    target.smoothListView = null;

    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
    seachButTxtView.setOnClickListener(null);
    seachButTxtView = null;
  }
}
