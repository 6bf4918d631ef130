/*
 * Copies GradeActivity's views from a source view into the activity's fields and routes four
 * clicks to its click method; unbind undoes both steps. The private View fields keep each clicked
 * view so unbind can remove its listener, because every listener holds the activity.
 */
package com.yj.school.views.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

/**
 * Binds GradeActivity's list and the three header labels; the labels and grade_back all go to click.
 */
public class GradeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private GradeActivity target;

  private View gradeMonthView;

  private View gradeBackView;

  private View gradeSumView;

  private View gradeCityView;

  @UiThread
  public GradeActivity_ViewBinding(GradeActivity target) {
    // Binding from the activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeActivity_ViewBinding(final GradeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if grade_recycle is missing from source or is not a RecyclerView. The string names
    // the field in that error.
    target.gradeRecycle = Utils.findRequiredViewAsType(source, R.id.grade_recycle, "field 'gradeRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.grade_month, "field 'gradeMonth' and method 'click'");
    target.gradeMonth = Utils.castView(view, R.id.grade_month, "field 'gradeMonth'", TextView.class);
    gradeMonthView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so one tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so click must branch on its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_city, "field 'gradeCity' and method 'click'");
    target.gradeCity = Utils.castView(view, R.id.grade_city, "field 'gradeCity'", TextView.class);
    gradeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_sum, "field 'gradeSum' and method 'click'");
    target.gradeSum = Utils.castView(view, R.id.grade_sum, "field 'gradeSum'", TextView.class);
    gradeSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // grade_back is bound for its click only and has no field in the activity, so unbind clears
    // its listener but no field.
    view = Utils.findRequiredView(source, R.id.grade_back, "method 'click'");
    gradeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the activity reachable for the clears below once this.target is nulled.
    GradeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeRecycle = null;
    target.gradeMonth = null;
    target.gradeCity = null;
    target.gradeSum = null;

    // Removing listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    gradeMonthView.setOnClickListener(null);
    gradeMonthView = null;
    gradeBackView.setOnClickListener(null);
    gradeBackView = null;
    gradeSumView.setOnClickListener(null);
    gradeSumView = null;
    gradeCityView.setOnClickListener(null);
    gradeCityView = null;
  }
}
