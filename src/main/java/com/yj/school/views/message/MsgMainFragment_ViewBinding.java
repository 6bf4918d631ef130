/*
 * Binds a MsgMainFragment to views under a root: the title TextView and the back RelativeLayout
 * become fragment fields, and three list entries get click listeners that call the fragment's
 * onViewClicked(View). unbind nulls those fields, removes the three listeners and the binding's
 * own references, and throws if it has already run.
 */
package com.yj.school.views.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

public class MsgMainFragment_ViewBinding implements Unbinder {
  private MsgMainFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners; backView is only
   * stored as a field and gets no listener here.
   */
  private View msgListHfView;

  private View msgListSpView;

  private View msgListSysView;

  @UiThread
  public MsgMainFragment_ViewBinding(final MsgMainFragment target, View source) {
    this.target = target;

    View view;
    target.title_topbar = Utils.findRequiredViewAsType(source, R.id.title_topbar, "field 'title_topbar'", TextView.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.title_layout_left, "field 'backView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.msg_list_hf, "method 'onViewClicked'");
    msgListHfView = view;
    // Clicks on any debounced view are ignored until the main thread has run the re-enable step
    // posted by the previous one, so a double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_list_sp, "method 'onViewClicked'");
    msgListSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_list_sys, "method 'onViewClicked'");
    msgListSysView = view;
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
    MsgMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_topbar = null;
    target.backView = null;

    msgListHfView.setOnClickListener(null);
    msgListHfView = null;
    msgListSpView.setOnClickListener(null);
    msgListSpView = null;
    msgListSysView.setOnClickListener(null);
    msgListSysView = null;
  }
}
