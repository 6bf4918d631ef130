package com.yj.school.views.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yj.school.R;

public class ImFragmentActivity_ViewBinding implements Unbinder {
  private ImFragmentActivity target;

  @UiThread
  public ImFragmentActivity_ViewBinding(ImFragmentActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImFragmentActivity_ViewBinding(ImFragmentActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here rather than leaving a null field.
    target.imNum = Utils.findRequiredViewAsType(source, R.id.im_num, "field 'imNum'", TextView.class);
    target.imTime = Utils.findRequiredViewAsType(source, R.id.im_time, "field 'imTime'", TextView.class);
    target.imGonggaoTv = Utils.findRequiredViewAsType(source, R.id.im_gonggao_tv, "field 'imGonggaoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImFragmentActivity target = this.target;
    // A second unbind throws. target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imNum = null;
    target.imTime = null;
    target.imGonggaoTv = null;
  }
}
