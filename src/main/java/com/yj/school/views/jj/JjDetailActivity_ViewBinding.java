/*
 * Connects JjDetailActivity's annotated fields and its click handler to the views under a given
 * root. The constructor looks up each id, checks its type and stores the view on the target. Three
 * of the views also get a listener that forwards to onViewClicked. unbind reverses this by
 * clearing the fields, removing the listeners and dropping the target, and a second call throws.
 */
package com.yj.school.views.jj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class JjDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can null the target's fields; a null value afterwards marks the
   * binding as cleared.
   */
  private JjDetailActivity target;

  /**
   * The three clickable views are kept so unbind can take their listeners off.
   */
  private View view2131296831;

  private View view2131296860;

  private View view2131296882;

  @UiThread
  public JjDetailActivity_ViewBinding(JjDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JjDetailActivity_ViewBinding(final JjDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
    // names the field in that message.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // The AsType variant also casts to the given class and throws when the view is of another
    // type.
    target.jjDetailNewTitle = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_title, "field 'jjDetailNewTitle'", TextView.class);
    target.jjDetailNewPeoplenumTitle = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_peoplenum_title, "field 'jjDetailNewPeoplenumTitle'", TextView.class);
    target.jjDetailNewPeoplenum = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_peoplenum, "field 'jjDetailNewPeoplenum'", TextView.class);
    target.jjDetailNewBmTitle = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_bm_title, "field 'jjDetailNewBmTitle'", TextView.class);
    target.jjDetailNewBm = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_bm, "field 'jjDetailNewBm'", TextView.class);
    target.jjDetailNewSettype = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_settype, "field 'jjDetailNewSettype'", TextView.class);
    target.jjDetailNewSex = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_sex, "field 'jjDetailNewSex'", TextView.class);
    target.jjDetailNewArea = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_area, "field 'jjDetailNewArea'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.jjDetailNewUnitPrice = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_unit_price, "field 'jjDetailNewUnitPrice'", TextView.class);
    target.jjDetailNewTime = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_time, "field 'jjDetailNewTime'", TextView.class);
    target.jjDetailNewLooks = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_looks, "field 'jjDetailNewLooks'", TextView.class);
    target.jjDetailNewPositionTitle = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_position_title, "field 'jjDetailNewPositionTitle'", ImageView.class);
    target.jjDetailNewPosition = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_position, "field 'jjDetailNewPosition'", TextView.class);
    target.jjDetailNewTtTitle = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_tt_title, "field 'jjDetailNewTtTitle'", TextView.class);
    target.jjDetailNewTtType = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_tt_type, "field 'jjDetailNewTtType'", TextView.class);
    target.jjDetailNewDetail = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_detail, "field 'jjDetailNewDetail'", TextView.class);
    // Looked up once, then cast for the field and given a listener, since this view is both a
    // field and a click target.
    view = Utils.findRequiredView(source, R.id.jj_detail_bm_but, "field 'jjDetailBmBut' and method 'onViewClicked'");
    target.jjDetailBmBut = Utils.castView(view, R.id.jj_detail_bm_but, "field 'jjDetailBmBut'", TextView.class);
    view2131296831 = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread runs,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jj_detail_sc_but, "field 'jjDetailScBut' and method 'onViewClicked'");
    target.jjDetailScBut = Utils.castView(view, R.id.jj_detail_sc_but, "field 'jjDetailScBut'", TextView.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jzDetailComment = Utils.findRequiredViewAsType(source, R.id.jz_detail_comment, "field 'jzDetailComment'", ListView.class);
    // This view only forwards clicks and has no field.
    view = Utils.findRequiredView(source, R.id.jz_detail_imgs1, "method 'onViewClicked'");
    view2131296882 = view;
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
    JjDetailActivity target = this.target;
    // A second unbind fails loudly rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the activity.
    this.target = null;

    target.statusView = null;
    target.jjDetailNewTitle = null;
    target.jjDetailNewPeoplenumTitle = null;
    target.jjDetailNewPeoplenum = null;
    target.jjDetailNewBmTitle = null;
    target.jjDetailNewBm = null;
    target.jjDetailNewSettype = null;
    target.jjDetailNewSex = null;
    target.jjDetailNewArea = null;
    target.toolbar = null;
    target.jjDetailNewUnitPrice = null;
    target.jjDetailNewTime = null;
    target.jjDetailNewLooks = null;
    target.jjDetailNewPositionTitle = null;
    target.jjDetailNewPosition = null;
    target.jjDetailNewTtTitle = null;
    target.jjDetailNewTtType = null;
    target.jjDetailNewDetail = null;
    target.jjDetailBmBut = null;
    target.jjDetailScBut = null;
    target.jzDetailComment = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
