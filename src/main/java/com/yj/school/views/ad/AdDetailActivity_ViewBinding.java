/*
 * Connects AdDetailActivity's fields and click handler to views. The constructor finds each
 * required id in the source view, casts it into the target field, and attaches click listeners
 * that call onViewClicked. unbind reverses this by clearing the fields and removing the listeners.
 */
package com.yj.school.views.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class AdDetailActivity_ViewBinding implements Unbinder {
  private AdDetailActivity target;

  private View titleLayoutLeftView;
  private View titleTopbarView;

  @UiThread
  public AdDetailActivity_ViewBinding(AdDetailActivity target) {
    // When only the activity is given, its window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDetailActivity_ViewBinding(final AdDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.title_layout_left, "field 'titleLayoutLeft' and method 'onViewClicked'");
    target.titleLayoutLeft = Utils.castView(view, R.id.title_layout_left, "field 'titleLayoutLeft'", RelativeLayout.class);
    titleLayoutLeftView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_topbar, "field 'titleTopbar' and method 'onViewClicked'");
    target.titleTopbar = Utils.castView(view, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    titleTopbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adDetailTitle = Utils.findRequiredViewAsType(source, R.id.ad_detail_title, "field 'adDetailTitle'", TextView.class);
    target.adDetailImg = Utils.findRequiredViewAsType(source, R.id.ad_detail_img, "field 'adDetailImg'", ImageView.class);
    target.adDetailContent = Utils.findRequiredViewAsType(source, R.id.ad_detail_content, "field 'adDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDetailActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutLeft = null;
    target.titleTopbar = null;
    target.adDetailTitle = null;
    target.adDetailImg = null;
    target.adDetailContent = null;

    // The views were kept only so that their listeners, which reference the activity, can be
    // removed here.
    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
    titleTopbarView.setOnClickListener(null);
    titleTopbarView = null;
  }
}
