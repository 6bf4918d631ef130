/*
 * Wires a fragment's profile screen by finding thirteen clickable views inside the fragment's
 * inflated view. The avatar image and the credit text are also stored in the fragment's own
 * fields. Every click goes to the single onClicks(View) handler, which must tell the rows apart by
 * the clicked view's id. Each view is also held in a private field of this binder, so that
 * unbind() can later detach its listener; unbind() may be called only once.
 */
package com.yj.school.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

/**
 * Binds MineFragment's avatar and credit views inside the fragment's view; every row goes to onClicks.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these private fields holds one clickable view only so that unbind() can clear its
   * listener; the fragment itself never receives them.
   */
  private View mineConnectLayView;

  private View mineCreditView;

  private View mineDyLayView;

  private View mineJianliLayView;

  private View mineJianzhiLayView;

  private View mineLoupanView;

  private View mineJindouListView;

  private View mineRenzhengTvView;

  private View mineMyJindouView;

  private View mineToturLayView;

  private View mineSettingLayView;

  private View mineShareView;

  private View mineTouxiangImgView;

  /**
   * There is no one-argument constructor here, so source must be the fragment's root view, since a
   * fragment has no window of its own to search.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once as a plain View and then cast to ImageView, so one reference
    // serves both the field and the click listener. A missing id or a wrong widget type throws
    // with this description in the message.
    view = Utils.findRequiredView(source, R.id.mine_touxiang_img, "field 'mineTouxiangImg' and method 'onClicks'");
    target.mineTouxiangImg = Utils.castView(view, R.id.mine_touxiang_img, "field 'mineTouxiangImg'", ImageView.class);
    mineTouxiangImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which is what lets one handler serve all thirteen rows.
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_credit, "field 'mine_credit' and method 'onClicks'");
    target.mine_credit = Utils.castView(view, R.id.mine_credit, "field 'mine_credit'", TextView.class);
    mineCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // From here on the rows are click-only: the fragment gets no field for them, just the onClicks
    // call.
    view = Utils.findRequiredView(source, R.id.mine_connect_lay, "method 'onClicks'");
    mineConnectLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dy_lay, "method 'onClicks'");
    mineDyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jianli_lay, "method 'onClicks'");
    mineJianliLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jianzhi_lay, "method 'onClicks'");
    mineJianzhiLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_loupan, "method 'onClicks'");
    mineLoupanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jindou_list, "method 'onClicks'");
    mineJindouListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_renzheng_tv, "method 'onClicks'");
    mineRenzhengTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_my_jindou, "method 'onClicks'");
    mineMyJindouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_totur_lay, "method 'onClicks'");
    mineToturLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_lay, "method 'onClicks'");
    mineSettingLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share, "method 'onClicks'");
    mineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields first leaves it holding no view reference once the binding is
    // released.
    target.mineTouxiangImg = null;
    target.mine_credit = null;

    // Each listener is removed before its field is dropped, so the views no longer point back to
    // the fragment through the anonymous listeners.
    mineConnectLayView.setOnClickListener(null);
    mineConnectLayView = null;
    mineCreditView.setOnClickListener(null);
    mineCreditView = null;
    mineDyLayView.setOnClickListener(null);
    mineDyLayView = null;
    mineJianliLayView.setOnClickListener(null);
    mineJianliLayView = null;
    mineJianzhiLayView.setOnClickListener(null);
    mineJianzhiLayView = null;
    mineLoupanView.setOnClickListener(null);
    mineLoupanView = null;
    mineJindouListView.setOnClickListener(null);
    mineJindouListView = null;
    mineRenzhengTvView.setOnClickListener(null);
    mineRenzhengTvView = null;
    mineMyJindouView.setOnClickListener(null);
    mineMyJindouView = null;
    mineToturLayView.setOnClickListener(null);
    mineToturLayView = null;
    mineSettingLayView.setOnClickListener(null);
    mineSettingLayView = null;
    mineShareView.setOnClickListener(null);
    mineShareView = null;
    // The avatar is detached last although it was bound first; the order does not matter, because
    // each view is handled independently.
    mineTouxiangImgView.setOnClickListener(null);
    mineTouxiangImgView = null;
  }
}
