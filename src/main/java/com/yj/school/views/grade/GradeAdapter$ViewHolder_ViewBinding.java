/*
 * Connects a GradeAdapter.ViewHolder to the views inside one list row. The constructor looks up
 * six child views by id and stores them in the holder's fields, and unbind later clears them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name.
 */
package com.yj.school.views.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yj.school.R;

public class GradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private GradeAdapter.ViewHolder target;

  @UiThread
  public GradeAdapter$ViewHolder_ViewBinding(GradeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or if the view has another type; the
    // quoted text names the field in that error message.
    target.adapterGradeNum = Utils.findRequiredViewAsType(source, R.id.adapter_grade_num, "field 'adapterGradeNum'", TextView.class);
    target.adapterGradeName = Utils.findRequiredViewAsType(source, R.id.adapter_grade_name, "field 'adapterGradeName'", TextView.class);
    target.adapterGradeSchool = Utils.findRequiredViewAsType(source, R.id.adapter_grade_school, "field 'adapterGradeSchool'", TextView.class);
    target.adapterGradeHeart = Utils.findRequiredViewAsType(source, R.id.adapter_grade_heart, "field 'adapterGradeHeart'", TextView.class);
    target.adapterGradeValue = Utils.findRequiredViewAsType(source, R.id.adapter_grade_value, "field 'adapterGradeValue'", TextView.class);
    target.adapterGradeImg = Utils.findRequiredViewAsType(source, R.id.adapter_grade_img, "field 'adapterGradeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterGradeNum = null;
    target.adapterGradeName = null;
    target.adapterGradeSchool = null;
    target.adapterGradeHeart = null;
    target.adapterGradeValue = null;
    target.adapterGradeImg = null;
  }
}
