/*
 * Looks up five views in the source and stores four of them in GlActivity's fields. The two
 * clickable ones are kept privately so unbind can remove their listeners. title_img_right is both
 * a field and a click target; title_layout_left is only a click target; title_topbar, webview and
 * title_tv_right are fields only. unbind clears the four fields and both listeners and may run
 * only once.
 */
package com.yj.school.views.lucky;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

/**
 * Binds GlActivity's title bar and the page container; the left title area and the right image go to onViewClicked.
 */
public class GlActivity_ViewBinding implements Unbinder {
  private GlActivity target;

  private View titleLayoutLeftView;

  private View titleImgRightView;

  @UiThread
  public GlActivity_ViewBinding(GlActivity target) {
    // The decor view is the search root for all five ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlActivity_ViewBinding(final GlActivity target, View source) {
    this.target = target;

    View view;
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    // webview must resolve to a LinearLayout, or binding throws.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
    // Looked up once, then used both as the ImageView field and as the click target.
    view = Utils.findRequiredView(source, R.id.title_img_right, "field 'titleImgRight' and method 'onViewClicked'");
    target.titleImgRight = Utils.castView(view, R.id.title_img_right, "field 'titleImgRight'", ImageView.class);
    titleImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onViewClicked must switch on its id to tell the
        // right image from the left title area.
        target.onViewClicked(p0);
      }
    });
    // title_tv_right is bound as a field only, so taps on it are not routed here.
    target.titleTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'onViewClicked'");
    titleLayoutLeftView = view;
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
    GlActivity target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTopbar = null;
    target.webview = null;
    target.titleImgRight = null;
    target.titleTvRight = null;

    // Listeners are removed because the anonymous classes hold the activity. Clearing the fields
    // alone would leave the views pointing back at it.
    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
    titleImgRightView.setOnClickListener(null);
    titleImgRightView = null;
  }
}
