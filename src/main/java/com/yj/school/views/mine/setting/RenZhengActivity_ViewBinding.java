/*
 * Connects RenZhengActivity's annotated fields and click handler to views of its layout. The
 * two-argument constructor looks up each id, checks its type and assigns it. It also attaches a
 * debouncing listener that forwards clicks on the three clickable ids to onViewClicked, and keeps
 * those views so unbind can detach them. unbind clears every field and listener, and a second call
 * fails.
 */
package com.yj.school.views.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class RenZhengActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RenZhengActivity target;

  /**
   * Keeps the title_tv_right view so unbind can remove its listener.
   */
  private View view2131297756;

  /**
   * Keeps the edit_img view for the same reason.
   */
  private View view2131296580;

  /**
   * Keeps the title_layout_left view, which has no matching field in the activity.
   */
  private View view2131297751;

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    // The decor view covers the whole window, so ids in the content view are found. This works
    // because ButterKnife.bind runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengActivity_ViewBinding(final RenZhengActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and have the given type. The text names the field in
    // the error raised when it does not.
    target.renzhengNameEt = Utils.findRequiredViewAsType(source, R.id.renzheng_name_et, "field 'renzhengNameEt'", EditText.class);
    target.renzhengPhoneEt = Utils.findRequiredViewAsType(source, R.id.renzheng_phone_et, "field 'renzhengPhoneEt'", EditText.class);
    target.renzhengExpEt = Utils.findRequiredViewAsType(source, R.id.renzheng_exp_et, "field 'renzhengExpEt'", EditText.class);
    target.renzhengEduEt = Utils.findRequiredViewAsType(source, R.id.renzheng_edu_et, "field 'renzhengEduEt'", EditText.class);
    target.renzhengXxEt = Utils.findRequiredViewAsType(source, R.id.renzheng_xx_et, "field 'renzhengXxEt'", EditText.class);
    target.renzhengZyEt = Utils.findRequiredViewAsType(source, R.id.renzheng_zy_et, "field 'renzhengZyEt'", EditText.class);
    target.renzhengComEt = Utils.findRequiredViewAsType(source, R.id.renzheng_com_et, "field 'renzhengComEt'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'title'", TextView.class);
    // title_tv_right is both a field and a click target, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'title_tv_right' and method 'onViewClicked'");
    target.title_tv_right = Utils.castView(view, R.id.title_tv_right, "field 'title_tv_right'", TextView.class);
    view2131297756 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap on save sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_xingbie_sp = Utils.findRequiredViewAsType(source, R.id.edit_xingbie_sp, "field 'edit_xingbie_sp'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.edit_img, "field 'editImg' and method 'onViewClicked'");
    target.editImg = Utils.castView(view, R.id.edit_img, "field 'editImg'", ImageView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.renzheng_edu_sp = Utils.findRequiredViewAsType(source, R.id.renzheng_edu_sp, "field 'renzheng_edu_sp'", Spinner.class);
    // Only a click target: the view is kept here for unbind but assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.title_layout_left, "method 'onViewClicked'");
    view2131297751 = view;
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
    RenZhengActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renzhengNameEt = null;
    target.renzhengPhoneEt = null;
    target.renzhengExpEt = null;
    target.renzhengEduEt = null;
    target.renzhengXxEt = null;
    target.renzhengZyEt = null;
    target.renzhengComEt = null;
    target.title = null;
    target.title_tv_right = null;
    target.edit_xingbie_sp = null;
    target.editImg = null;
    target.renzheng_edu_sp = null;

    // Removing the listeners stops the kept views from referring back to the activity through the
    // anonymous listeners.
    view2131297756.setOnClickListener(null);
    view2131297756 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
  }
}
