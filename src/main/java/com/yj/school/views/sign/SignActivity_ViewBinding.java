/*
 * Connects SignActivity's fields to the views with matching ids and routes clicks on the sign
 * button and the back area to onViewClicked. The root is either a given view or the window's decor
 * view. unbind reverses every step: it clears the fields, removes both listeners and drops the
 * activity reference, so a second unbind fails.
 */
package com.yj.school.views.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View signButView;

  private View titleLayoutLeftView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Looks views up from the decor view, so the layout must already be set. SignActivity calls
    // setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.signOne = Utils.findRequiredViewAsType(source, R.id.sign_one, "field 'signOne'", TextView.class);
    target.signTwo = Utils.findRequiredViewAsType(source, R.id.sign_two, "field 'signTwo'", TextView.class);
    target.signThree = Utils.findRequiredViewAsType(source, R.id.sign_three, "field 'signThree'", TextView.class);
    target.signFour = Utils.findRequiredViewAsType(source, R.id.sign_four, "field 'signFour'", TextView.class);
    target.signFive = Utils.findRequiredViewAsType(source, R.id.sign_five, "field 'signFive'", TextView.class);
    target.signSix = Utils.findRequiredViewAsType(source, R.id.sign_six, "field 'signSix'", TextView.class);
    target.signSeven = Utils.findRequiredViewAsType(source, R.id.sign_seven, "field 'signSeven'", TextView.class);
    // One lookup serves both the signBut field and the click handler.
    view = Utils.findRequiredView(source, R.id.sign_but, "field 'signBut' and method 'onViewClicked'");
    target.signBut = Utils.castView(view, R.id.sign_but, "field 'signBut'", Button.class);
    // Kept so that unbind can detach the listener later.
    signButView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // adds to the button's own disabling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTopbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'titleTopbar'", TextView.class);
    target.signOneCl = Utils.findRequiredView(source, R.id.sign_one_cl, "field 'signOneCl'");
    target.signOneCl2 = Utils.findRequiredView(source, R.id.sign_one_cl2, "field 'signOneCl2'");
    target.signOneCl3 = Utils.findRequiredView(source, R.id.sign_one_cl3, "field 'signOneCl3'");
    target.signOneCl4 = Utils.findRequiredView(source, R.id.sign_one_cl4, "field 'signOneCl4'");
    target.signOneCl5 = Utils.findRequiredView(source, R.id.sign_one_cl5, "field 'signOneCl5'");
    target.signOneCl6 = Utils.findRequiredView(source, R.id.sign_one_cl6, "field 'signOneCl6'");
    target.signOneCl7 = Utils.findRequiredView(source, R.id.sign_one_cl7, "field 'signOneCl7'");
    // The back area is not stored in any activity field; it only gets a click listener.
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
    SignActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind hits the check above.
    this.target = null;

    target.signOne = null;
    target.signTwo = null;
    target.signThree = null;
    target.signFour = null;
    target.signFive = null;
    target.signSix = null;
    target.signSeven = null;
    target.signBut = null;
    target.titleTopbar = null;
    target.signOneCl = null;
    target.signOneCl2 = null;
    target.signOneCl3 = null;
    target.signOneCl4 = null;
    target.signOneCl5 = null;
    target.signOneCl6 = null;
    target.signOneCl7 = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    signButView.setOnClickListener(null);
    signButView = null;
    titleLayoutLeftView.setOnClickListener(null);
    titleLayoutLeftView = null;
  }
}
