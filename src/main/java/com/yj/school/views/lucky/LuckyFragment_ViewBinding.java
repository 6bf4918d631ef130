/*
 * Wires a LuckyFragment to views found by id under a given root: ten views are cast and stored in
 * the fragment's own fields, and six more get click listeners that all forward to the fragment's
 * onViewClicked(View), which has to tell them apart by the clicked view. The binding keeps the six
 * clickable views itself so that unbind can detach their listeners. unbind then nulls every field
 * it set and drops the fragment, and it can succeed only once per binding.
 */
package com.yj.school.views.lucky;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

/**
 * Binds LuckyFragment's level views and history list inside the fragment's view; the six tiles go to onViewClicked.
 */
public class LuckyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private LuckyFragment target;

  /**
   * This field and the five below keep each clickable view so unbind can remove its listener,
   * which holds a reference to the fragment.
   */
  private View luckyItemLyView;

  private View luckyItemDyView;

  private View luckyItemYpView;

  private View luckyItemGzView;

  private View luckyItemCfView;

  private View luckyGlView;

  /**
   * Must run on the main thread after a layout holding all sixteen ids has been inflated under
   * source; a missing id makes the lookup throw an exception that names the field or method.
   */
  @UiThread
  public LuckyFragment_ViewBinding(final LuckyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds the view and casts it to the declared type, so a layout that uses
    // another widget class for an id fails here rather than later.
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.lucky_level_img, "field 'levelImg'", ImageView.class);
    target.luckyDj = Utils.findRequiredViewAsType(source, R.id.lucky_dj, "field 'luckyDj'", TextView.class);
    target.luckyPlay = Utils.findRequiredViewAsType(source, R.id.lucky_play, "field 'luckyPlay'", ImageView.class);
    target.luckyV2 = Utils.findRequiredViewAsType(source, R.id.lucky_v2, "field 'luckyV2'", ImageView.class);
    target.luckyV3 = Utils.findRequiredViewAsType(source, R.id.lucky_v3, "field 'luckyV3'", ImageView.class);
    target.luckyV4 = Utils.findRequiredViewAsType(source, R.id.lucky_v4, "field 'luckyV4'", ImageView.class);
    target.luckyProOne = Utils.findRequiredViewAsType(source, R.id.lucky_pro_one, "field 'luckyProOne'", ProgressBar.class);
    target.luckyJyTv = Utils.findRequiredViewAsType(source, R.id.lucky_jy_tv, "field 'luckyJyTv'", TextView.class);
    target.luckyJyz = Utils.findRequiredViewAsType(source, R.id.lucky_jyz, "field 'luckyJyz'", TextView.class);
    target.luckyHistoryList = Utils.findRequiredViewAsType(source, R.id.lucky_history_list, "field 'luckyHistoryList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lucky_item_ly, "method 'onViewClicked'");
    luckyItemLyView = view;
    // A debounced click blocks further clicks on every debounced view until the main thread has
    // run a posted re-enable step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lucky_item_dy, "method 'onViewClicked'");
    luckyItemDyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lucky_item_yp, "method 'onViewClicked'");
    luckyItemYpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lucky_item_gz, "method 'onViewClicked'");
    luckyItemGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lucky_item_cf, "method 'onViewClicked'");
    luckyItemCfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lucky_gl, "method 'onViewClicked'");
    luckyGlView = view;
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
    LuckyFragment target = this.target;
    // The first call clears target, so a second call lands here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelImg = null;
    target.luckyDj = null;
    target.luckyPlay = null;
    target.luckyV2 = null;
    target.luckyV3 = null;
    target.luckyV4 = null;
    target.luckyProOne = null;
    target.luckyJyTv = null;
    target.luckyJyz = null;
    target.luckyHistoryList = null;

    // Removing each listener lets the fragment be collected even if the view tree outlives it; the
    // view field is nulled right after for the same reason.
    luckyItemLyView.setOnClickListener(null);
    luckyItemLyView = null;
    luckyItemDyView.setOnClickListener(null);
    luckyItemDyView = null;
    luckyItemYpView.setOnClickListener(null);
    luckyItemYpView = null;
    luckyItemGzView.setOnClickListener(null);
    luckyItemGzView = null;
    luckyItemCfView.setOnClickListener(null);
    luckyItemCfView = null;
    luckyGlView.setOnClickListener(null);
    luckyGlView = null;
  }
}
