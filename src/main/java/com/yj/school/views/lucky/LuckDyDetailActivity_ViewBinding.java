/*
 * Binds the six display views of LuckDyDetailActivity by id under a root view. It sends clicks on
 * the dy_detail_bm_but view to onViewClicked, which takes no View argument. unbind nulls every
 * bound field and removes that click listener.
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

public class LuckDyDetailActivity_ViewBinding implements Unbinder {
  private LuckDyDetailActivity target;

  /**
   * Keeps the button view, which has no field in the activity, so unbind can still reach it to
   * remove the listener.
   */
  private View view2131296525;

  @UiThread
  public LuckDyDetailActivity_ViewBinding(LuckDyDetailActivity target) {
    // The window's decor view is the search root, so it must already hold the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDyDetailActivity_ViewBinding(final LuckDyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts to the given class. If the layout uses a different widget
    // type for an id, binding fails here rather than at first use.
    target.dyDetailImg = Utils.findRequiredViewAsType(source, R.id.dy_detail_img, "field 'dyDetailImg'", ImageView.class);
    target.dyDetailTile = Utils.findRequiredViewAsType(source, R.id.dy_detail_tile, "field 'dyDetailTile'", TextView.class);
    target.dyDetailPosition = Utils.findRequiredViewAsType(source, R.id.dy_detail_position, "field 'dyDetailPosition'", TextView.class);
    target.dyDetailTel = Utils.findRequiredViewAsType(source, R.id.dy_detail_tel, "field 'dyDetailTel'", TextView.class);
    target.dyDetailTxfwJjr = Utils.findRequiredViewAsType(source, R.id.dy_detail_txfw_jjr, "field 'dyDetailTxfwJjr'", TextView.class);
    target.dyDetailTxfwJjrLay = Utils.findRequiredViewAsType(source, R.id.dy_detail_txfw_jjr_lay, "field 'dyDetailTxfwJjrLay'", LinearLayout.class);
    // The message names only the method because the button is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.dy_detail_bm_but, "method 'onViewClicked'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDyDetailActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dyDetailImg = null;
    target.dyDetailTile = null;
    target.dyDetailPosition = null;
    target.dyDetailTel = null;
    target.dyDetailTxfwJjr = null;
    target.dyDetailTxfwJjrLay = null;

    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
