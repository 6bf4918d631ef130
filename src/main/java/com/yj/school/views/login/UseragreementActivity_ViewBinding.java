/*
 * Binds UseragreementActivity's title text and a LinearLayout held in the field webview. Taps on
 * the left title area go to onViewClicked(), which takes no view argument. unbind clears both
 * fields and that one listener and can run only once.
 */
package com.yj.school.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class UseragreementActivity_ViewBinding implements Unbinder {
  private UseragreementActivity target;

  private View titleLayoutLeftView;

  @UiThread
  public UseragreementActivity_ViewBinding(UseragreementActivity target) {
    // The decor view is the search root, so both ids and title_layout_left must be in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseragreementActivity_ViewBinding(final UseragreementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another class. The webview id must
    // resolve to a LinearLayout, as cast here.
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'onViewClicked'");
    titleLayoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, which works because title_layout_left is the only
        // view wired to this method.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseragreementActivity target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTopbar = null;
    target.webview = null;

    // Removing the listener drops the anonymous class that holds the activity.
    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
  }
}
