/*
 * Connects PayInfoActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view by id under the source view
 * and stores it in the matching activity field. It also attaches debounced click listeners to the
 * back area and the save button, and both call onViewClicked. Those two clicked views are kept in
 * their own fields so that unbind can remove their listeners after it nulls the activity fields.
 */
package com.yj.school.views.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class PayInfoActivity_ViewBinding implements Unbinder {
  private PayInfoActivity target;

  private View view2131297751;

  private View view2131297941;

  @UiThread
  public PayInfoActivity_ViewBinding(PayInfoActivity target) {
    // With no source given, the window's decor view is searched, so the views are found only after
    // the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayInfoActivity_ViewBinding(final PayInfoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts the description string in the exception it raises when this id is missing,
    // so a layout without it fails at bind time.
    view = Utils.findRequiredView(source, R.id.title_layout_left, "field 'titleLayoutLeft' and method 'onViewClicked'");
    target.titleLayoutLeft = Utils.castView(view, R.id.title_layout_left, "field 'titleLayoutLeft'", RelativeLayout.class);
    view2131297751 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    target.zhifuJineEt = Utils.findRequiredViewAsType(source, R.id.zhifu_jine_et, "field 'zhifuJineEt'", TextView.class);
    target.zhifuWxRb = Utils.findRequiredViewAsType(source, R.id.zhifu_wx_rb, "field 'zhifuWxRb'", RadioButton.class);
    target.zhifuZhifubaoRb = Utils.findRequiredViewAsType(source, R.id.zhifu_zhifubao_rb, "field 'zhifuZhifubaoRb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.zhifu_save_btn, "field 'zhifuSaveBtn' and method 'onViewClicked'");
    target.zhifuSaveBtn = Utils.castView(view, R.id.zhifu_save_btn, "field 'zhifuSaveBtn'", TextView.class);
    view2131297941 = view;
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
    PayInfoActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutLeft = null;
    target.titleTopbar = null;
    target.zhifuJineEt = null;
    target.zhifuWxRb = null;
    target.zhifuZhifubaoRb = null;
    target.zhifuSaveBtn = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener objects.
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131297941.setOnClickListener(null);
    view2131297941 = null;
  }
}
