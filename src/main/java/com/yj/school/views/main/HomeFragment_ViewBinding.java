/*
 * Connects a HomeFragment to views under a root view: a ViewPager, a TextView, a GridView and a
 * ListView are cast into the fragment's fields, and twelve more views get click listeners that all
 * call the fragment's onViewClicked(View). The binding holds on to those twelve views so that
 * unbind can strip their listeners. unbind clears the fragment's four fields and the binding's own
 * references, and it refuses to run twice.
 */
package com.yj.school.views.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

/**
 * Bound by BaseFragment against the fragment view, so there is no decor-view constructor.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is non-null from construction until unbind, and unbind uses null to
   * detect a repeated call.
   */
  private HomeFragment target;

  /**
   * Each of these twelve fields is the clickable view for one id, kept so unbind can call
   * setOnClickListener(null) on it; without them the listeners, which capture the fragment, would
   * stay attached to the views.
   */
  private View mainHomeSearchView;

  private View mainHomeSignView;

  private View mainButJjView;

  private View mainButKjView;

  private View mainButHdView;

  private View mainButTtView;

  private View mainButHzView;

  private View mainButZzView;

  private View mainButJzView;

  private View mainButGlView;

  private View homeJzMoreImgView;

  private View homeJjMoreImgView;

  /**
   * Must be called on the main thread with a source that contains all sixteen ids; the first
   * missing id throws an exception whose message names the field or method, and any fields bound
   * before it stay set.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup casts to the named class, so the layout must declare vp_ad as a support
    // ViewPager; a view of another type fails here, with the field name in the message.
    target.vpAd = Utils.findRequiredViewAsType(source, R.id.vp_ad, "field 'vpAd'", ViewPager.class);
    target.mainAdNum = Utils.findRequiredViewAsType(source, R.id.main_ad_num, "field 'mainAdNum'", TextView.class);
    target.mainJjGrid = Utils.findRequiredViewAsType(source, R.id.main_jj_grid, "field 'mainJjGrid'", GridView.class);
    target.mainJzList = Utils.findRequiredViewAsType(source, R.id.main_jz_list, "field 'mainJzList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.main_home_search, "method 'onViewClicked'");
    mainHomeSearchView = view;
    // The debounced listener shares one flag with every other debounced listener, so after a tap
    // on any of these views further taps are ignored until the main thread runs the posted
    // re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve views route to the same method, which receives the tapped view and has to
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_home_sign, "method 'onViewClicked'");
    mainHomeSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_jj, "method 'onViewClicked'");
    mainButJjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_kj, "method 'onViewClicked'");
    mainButKjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_hd, "method 'onViewClicked'");
    mainButHdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_tt, "method 'onViewClicked'");
    mainButTtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_hz, "method 'onViewClicked'");
    mainButHzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_zz, "method 'onViewClicked'");
    mainButZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_jz, "method 'onViewClicked'");
    mainButJzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_gl, "method 'onViewClicked'");
    mainButGlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jz_more_img, "method 'onViewClicked'");
    homeJzMoreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jj_more_img, "method 'onViewClicked'");
    homeJjMoreImgView = view;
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
    HomeFragment target = this.target;
    // this.target is nulled on the line after this check, so the check throws on every call after
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds these views, so code that uses them after unbind
    // fails with a NullPointerException instead of acting on detached views.
    target.vpAd = null;
    target.mainAdNum = null;
    target.mainJjGrid = null;
    target.mainJzList = null;

    // Each listener is removed before its field is cleared, since the field is the binding's only
    // handle on that view.
    mainHomeSearchView.setOnClickListener(null);
    mainHomeSearchView = null;
    mainHomeSignView.setOnClickListener(null);
    mainHomeSignView = null;
    mainButJjView.setOnClickListener(null);
    mainButJjView = null;
    mainButKjView.setOnClickListener(null);
    mainButKjView = null;
    mainButHdView.setOnClickListener(null);
    mainButHdView = null;
    mainButTtView.setOnClickListener(null);
    mainButTtView = null;
    mainButHzView.setOnClickListener(null);
    mainButHzView = null;
    mainButZzView.setOnClickListener(null);
    mainButZzView = null;
    mainButJzView.setOnClickListener(null);
    mainButJzView = null;
    mainButGlView.setOnClickListener(null);
    mainButGlView = null;
    homeJzMoreImgView.setOnClickListener(null);
    homeJzMoreImgView = null;
    homeJjMoreImgView.setOnClickListener(null);
    homeJjMoreImgView = null;
  }
}
