/*
 * Connects a CreditListAdapter.ViewHolder to its three text views. The constructor looks each one
 * up in the item view by id and assigns it to the holder's field. unbind clears those fields and
 * the stored holder.
 */
package com.yj.school.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yj.school.R;

public class CreditListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreditListAdapter.ViewHolder target;

  @UiThread
  public CreditListAdapter$ViewHolder_ViewBinding(CreditListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails, with the quoted field name in its message, if the id is absent or
    // the view is not a TextView.
    target.creditListName = Utils.findRequiredViewAsType(source, R.id.credit_list_name, "field 'creditListName'", TextView.class);
    target.creditListTime = Utils.findRequiredViewAsType(source, R.id.credit_list_time, "field 'creditListTime'", TextView.class);
    target.creditListValue = Utils.findRequiredViewAsType(source, R.id.credit_list_value, "field 'creditListValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditListAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditListName = null;
    target.creditListTime = null;
    target.creditListValue = null;
  }
}
