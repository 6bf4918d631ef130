/*
 * Looks up each widget of the detail screen by resource id from a source view, stores it in the
 * matching field of the JzDetailActivity, and sends taps on the clickable ones to that activity's
 * single onViewClicked. The constructor fills the activity's fields and keeps the clickable views
 * in this binding's own fields. unbind() then nulls the activity's fields and uses the kept views
 * to detach their listeners. It works only once per binding, because it clears target and refuses
 * a second call.
 */
package com.yj.school.views.jz;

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

/**
 * Binds the detail screen's views into the fields of a JzDetailActivity and wires five of them to
 * its onViewClicked; unbind() reverses both.
 */
public class JzDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(). It is null afterwards, which is how a repeated unbind() is detected.
   */
  private JzDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view. The four view fields
   * below serve the same purpose.
   */
  private View view2131296831;

  private View view2131296860;

  private View view2131296882;

  /**
   * Holds the second image view for listener removal. It is the same object as
   * target.jz_detail_imgs2 until unbind().
   */
  private View viewJzDetailImgs2;

  private View viewJzDetailImgs3;

  @UiThread
  public JzDetailActivity_ViewBinding(JzDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set. Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JzDetailActivity_ViewBinding(final JzDetailActivity target, View source) {
    this.target = target;

    View view;
    // statusView is stored as a plain View with no cast. Each findRequired call throws
    // IllegalStateException naming the quoted field when the id is absent, so a layout missing any
    // of these ids fails here rather than later through a null field.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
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
    // This field is cast to ImageView while its neighbours are TextViews. If the layout's widget
    // has another type, the cast throws and the quoted description names the field.
    target.jjDetailNewPositionTitle = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_position_title, "field 'jjDetailNewPositionTitle'", ImageView.class);
    target.jjDetailNewPosition = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_position, "field 'jjDetailNewPosition'", TextView.class);
    target.jjDetailNewTtTitle = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_tt_title, "field 'jjDetailNewTtTitle'", TextView.class);
    target.jjDetailNewDetail = Utils.findRequiredViewAsType(source, R.id.jj_detail_new_detail, "field 'jjDetailNewDetail'", TextView.class);
    // For clickable views, the lookup and the cast are split so the raw View can be kept in a
    // field and given a listener. The description names both the field and the method, so a
    // missing id reports both bindings.
    view = Utils.findRequiredView(source, R.id.jj_detail_bm_but, "field 'jjDetailBmBut' and method 'onViewClicked'");
    target.jjDetailBmBut = Utils.castView(view, R.id.jj_detail_bm_but, "field 'jjDetailBmBut'", TextView.class);
    view2131296831 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been released
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method and passes the tapped view, so onViewClicked
        // must tell the buttons and images apart by the view's id.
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
    // Only stored; no adapter or items are attached by this binding.
    target.jzDetailComment = Utils.findRequiredViewAsType(source, R.id.jz_detail_comment, "field 'jzDetailComment'", ListView.class);
    view = Utils.findRequiredView(source, R.id.jz_detail_imgs1, "field 'jz_detail_imgs1' and method 'onViewClicked'");
    target.jz_detail_imgs1 = Utils.castView(view, R.id.jz_detail_imgs1, "field 'jz_detail_imgs1'", ImageView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jz_detail_imgs2, "field 'jz_detail_imgs2' and method 'onViewClicked'");
    target.jz_detail_imgs2 = Utils.castView(view, R.id.jz_detail_imgs2, "field 'jz_detail_imgs2'", ImageView.class);
    viewJzDetailImgs2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third image follows the same find, cast, keep and listen steps as the two before it.
    view = Utils.findRequiredView(source, R.id.jz_detail_imgs3, "field 'jz_detail_imgs3' and method 'onViewClicked'");
    target.jz_detail_imgs3 = Utils.castView(view, R.id.jz_detail_imgs3, "field 'jz_detail_imgs3'", ImageView.class);
    viewJzDetailImgs3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain lookups with no listeners, so unbind() only has to null them.
    target.jz_detail_fuli = Utils.findRequiredViewAsType(source, R.id.jz_detail_fuli, "field 'jz_detail_fuli'", TextView.class);
    target.detailCompanyTitle = Utils.findRequiredViewAsType(source, R.id.detail_company_title, "field 'detailCompanyTitle'", TextView.class);
    target.detailCompanyName = Utils.findRequiredViewAsType(source, R.id.detail_company_name, "field 'detailCompanyName'", TextView.class);
    target.detailCompanyTx = Utils.findRequiredViewAsType(source, R.id.detail_company_tx, "field 'detailCompanyTx'", ImageView.class);
    target.detailCompanySeller = Utils.findRequiredViewAsType(source, R.id.detail_company_seller, "field 'detailCompanySeller'", TextView.class);
    target.detailCompanyHpl = Utils.findRequiredViewAsType(source, R.id.detail_company_hpl, "field 'detailCompanyHpl'", TextView.class);
    target.detailTimeTitle = Utils.findRequiredViewAsType(source, R.id.detail_time_title, "field 'detailTimeTitle'", TextView.class);
    target.detailTimeStart = Utils.findRequiredViewAsType(source, R.id.detail_time_start, "field 'detailTimeStart'", TextView.class);
    target.detailTimeEnd = Utils.findRequiredViewAsType(source, R.id.detail_time_end, "field 'detailTimeEnd'", TextView.class);
    target.detailTimeS = Utils.findRequiredViewAsType(source, R.id.detail_time_s, "field 'detailTimeS'", TextView.class);
    target.detailTimeE = Utils.findRequiredViewAsType(source, R.id.detail_time_e, "field 'detailTimeE'", TextView.class);
    target.jjDetailWorkTitle = Utils.findRequiredViewAsType(source, R.id.jj_detail_work_title, "field 'jjDetailWorkTitle'", TextView.class);
    target.detailCredit = Utils.findRequiredViewAsType(source, R.id.detail_credit, "field 'detailCredit'", TextView.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind() to call this version, or the listeners
   * below would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are nulled. A second
    // unbind() then sees null and throws.
    JzDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding its views after unbind. Code that reads
    // them later gets null instead of a stale view.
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
    target.jjDetailNewDetail = null;
    target.jjDetailBmBut = null;
    target.jjDetailScBut = null;
    target.jzDetailComment = null;
    target.jz_detail_imgs1 = null;
    target.jz_detail_imgs2 = null;
    target.jz_detail_imgs3 = null;
    target.jz_detail_fuli = null;
    target.detailCompanyTitle = null;
    target.detailCompanyName = null;
    target.detailCompanyTx = null;
    target.detailCompanySeller = null;
    target.detailCompanyHpl = null;
    target.detailTimeTitle = null;
    target.detailTimeStart = null;
    target.detailTimeEnd = null;
    target.detailTimeS = null;
    target.detailTimeE = null;
    target.jjDetailWorkTitle = null;
    target.detailCredit = null;

    // Each anonymous listener captures target, so detaching it keeps a view that outlives the
    // binding from reaching the activity. These fields are non-null here because the constructor
    // assigns all five before it returns.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    viewJzDetailImgs2.setOnClickListener(null);
    viewJzDetailImgs2 = null;
    viewJzDetailImgs3.setOnClickListener(null);
    viewJzDetailImgs3 = null;
  }
}
