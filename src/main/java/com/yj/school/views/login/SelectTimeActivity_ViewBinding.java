/*
 * Binds SelectTimeActivity's 21 check boxes, one_one through seven_three, into its fields and
 * routes their clicks, plus the click on time_send, to onViewClicked(View). Every box goes through
 * the same four steps: find the required view, cast it into the CheckBox field, keep the view
 * privately, then set a debouncing listener that passes the clicked view on. The 22 kept views let
 * unbind remove every listener after it nulls the 21 fields, and unbind may run only once.
 */
package com.yj.school.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yj.school.R;

/**
 * Each check box is both a field and a click target; only time_send acts on the click.
 */
public class SelectTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private SelectTimeActivity target;

  /**
   * One kept view for each listener set below, 22 in all. They let unbind reach every clicked view
   * even after the activity's fields are cleared.
   */
  private View oneOneView;

  private View oneTwoView;

  private View oneThreeView;

  private View twoOneView;

  private View twoTwoView;

  private View twoThreeView;

  private View threeOneView;

  private View threeTwoView;

  private View threeThreeView;

  private View fourOneView;

  private View fourTwoView;

  private View fourThreeView;

  private View fiveOneView;

  private View fiveTwoView;

  private View fiveThreeView;

  private View sixOneView;

  private View sixTwoView;

  private View sixThreeView;

  private View sevenOneView;

  private View sevenTwoView;

  private View sevenThreeView;

  private View timeSendView;

  @UiThread
  public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeActivity_ViewBinding(final SelectTimeActivity target, View source) {
    // target is final so the anonymous listeners can capture it, and each listener keeps the
    // activity reachable until unbind removes it.
    this.target = target;

    // Reused for every lookup. Each value is copied into its kept field before the next lookup
    // overwrites it.
    View view;
    // Throws, naming field oneOne and method onViewClicked, if one_one is missing from source.
    view = Utils.findRequiredView(source, R.id.one_one, "field 'oneOne' and method 'onViewClicked'");
    // Throws if one_one is not a CheckBox. The field gets the same view object that is kept below,
    // only typed as a CheckBox.
    target.oneOne = Utils.castView(view, R.id.one_one, "field 'oneOne'", CheckBox.class);
    // Kept before the listener is set so unbind can remove that same listener later.
    oneOneView = view;
    // Every box shares onViewClicked and passes the clicked view, so the activity must branch on
    // the id to know which box was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // one_two follows the same four steps, as does every box up to seven_three.
    view = Utils.findRequiredView(source, R.id.one_two, "field 'oneTwo' and method 'onViewClicked'");
    target.oneTwo = Utils.castView(view, R.id.one_two, "field 'oneTwo'", CheckBox.class);
    oneTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_three, "field 'oneThree' and method 'onViewClicked'");
    target.oneThree = Utils.castView(view, R.id.one_three, "field 'oneThree'", CheckBox.class);
    oneThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // two_one through seven_three repeat this pattern. Adding a box means adding its activity
    // field, the lookup, cast, kept view and listener here, and both clears in unbind; a missed
    // clear leaves a listener holding the activity.
    view = Utils.findRequiredView(source, R.id.two_one, "field 'twoOne' and method 'onViewClicked'");
    target.twoOne = Utils.castView(view, R.id.two_one, "field 'twoOne'", CheckBox.class);
    twoOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_two, "field 'twoTwo' and method 'onViewClicked'");
    target.twoTwo = Utils.castView(view, R.id.two_two, "field 'twoTwo'", CheckBox.class);
    twoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_three, "field 'twoThree' and method 'onViewClicked'");
    target.twoThree = Utils.castView(view, R.id.two_three, "field 'twoThree'", CheckBox.class);
    twoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_one, "field 'threeOne' and method 'onViewClicked'");
    target.threeOne = Utils.castView(view, R.id.three_one, "field 'threeOne'", CheckBox.class);
    threeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_two, "field 'threeTwo' and method 'onViewClicked'");
    target.threeTwo = Utils.castView(view, R.id.three_two, "field 'threeTwo'", CheckBox.class);
    threeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_three, "field 'threeThree' and method 'onViewClicked'");
    target.threeThree = Utils.castView(view, R.id.three_three, "field 'threeThree'", CheckBox.class);
    threeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A CheckBox flips its checked state before its click listener runs, so onViewClicked already
    // sees the new state of the tapped box.
    view = Utils.findRequiredView(source, R.id.four_one, "field 'fourOne' and method 'onViewClicked'");
    target.fourOne = Utils.castView(view, R.id.four_one, "field 'fourOne'", CheckBox.class);
    fourOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_two, "field 'fourTwo' and method 'onViewClicked'");
    target.fourTwo = Utils.castView(view, R.id.four_two, "field 'fourTwo'", CheckBox.class);
    fourTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_three, "field 'fourThree' and method 'onViewClicked'");
    target.fourThree = Utils.castView(view, R.id.four_three, "field 'fourThree'", CheckBox.class);
    fourThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Because the cast is checked per id, changing one of these views in the layout to another
    // widget type makes binding throw at startup, not at first click.
    view = Utils.findRequiredView(source, R.id.five_one, "field 'fiveOne' and method 'onViewClicked'");
    target.fiveOne = Utils.castView(view, R.id.five_one, "field 'fiveOne'", CheckBox.class);
    fiveOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_two, "field 'fiveTwo' and method 'onViewClicked'");
    target.fiveTwo = Utils.castView(view, R.id.five_two, "field 'fiveTwo'", CheckBox.class);
    fiveTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_three, "field 'fiveThree' and method 'onViewClicked'");
    target.fiveThree = Utils.castView(view, R.id.five_three, "field 'fiveThree'", CheckBox.class);
    fiveThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_one, "field 'sixOne' and method 'onViewClicked'");
    target.sixOne = Utils.castView(view, R.id.six_one, "field 'sixOne'", CheckBox.class);
    sixOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_two, "field 'sixTwo' and method 'onViewClicked'");
    target.sixTwo = Utils.castView(view, R.id.six_two, "field 'sixTwo'", CheckBox.class);
    sixTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_three, "field 'sixThree' and method 'onViewClicked'");
    target.sixThree = Utils.castView(view, R.id.six_three, "field 'sixThree'", CheckBox.class);
    sixThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Order of the lookups does not matter to the result; each id is looked up separately in
    // source.
    view = Utils.findRequiredView(source, R.id.seven_one, "field 'sevenOne' and method 'onViewClicked'");
    target.sevenOne = Utils.castView(view, R.id.seven_one, "field 'sevenOne'", CheckBox.class);
    sevenOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_two, "field 'sevenTwo' and method 'onViewClicked'");
    target.sevenTwo = Utils.castView(view, R.id.seven_two, "field 'sevenTwo'", CheckBox.class);
    sevenTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_three, "field 'sevenThree' and method 'onViewClicked'");
    target.sevenThree = Utils.castView(view, R.id.seven_three, "field 'sevenThree'", CheckBox.class);
    sevenThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // time_send is bound for its click only. No activity field is set, so nothing of the
    // activity's is nulled for it in unbind.
    view = Utils.findRequiredView(source, R.id.time_send, "method 'onViewClicked'");
    timeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // It shares onViewClicked with the boxes, so that method must tell it apart by the
        // time_send id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy keeps the activity for the clears below after this.target is nulled.
    SelectTimeActivity target = this.target;
    // A second call throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 21 CheckBox fields, so activity code that reads them after unbind gets null.
    target.oneOne = null;
    target.oneTwo = null;
    target.oneThree = null;
    target.twoOne = null;
    target.twoTwo = null;
    target.twoThree = null;
    target.threeOne = null;
    target.threeTwo = null;
    target.threeThree = null;
    target.fourOne = null;
    target.fourTwo = null;
    target.fourThree = null;
    target.fiveOne = null;
    target.fiveTwo = null;
    target.fiveThree = null;
    target.sixOne = null;
    target.sixTwo = null;
    target.sixThree = null;
    target.sevenOne = null;
    target.sevenTwo = null;
    target.sevenThree = null;

    // Listeners are removed as well because each holds the activity. Each kept view is dropped
    // only after its listener is cleared.
    oneOneView.setOnClickListener(null);
    oneOneView = null;
    oneTwoView.setOnClickListener(null);
    oneTwoView = null;
    oneThreeView.setOnClickListener(null);
    oneThreeView = null;
    twoOneView.setOnClickListener(null);
    twoOneView = null;
    twoTwoView.setOnClickListener(null);
    twoTwoView = null;
    twoThreeView.setOnClickListener(null);
    twoThreeView = null;
    threeOneView.setOnClickListener(null);
    threeOneView = null;
    threeTwoView.setOnClickListener(null);
    threeTwoView = null;
    threeThreeView.setOnClickListener(null);
    threeThreeView = null;
    fourOneView.setOnClickListener(null);
    fourOneView = null;
    fourTwoView.setOnClickListener(null);
    fourTwoView = null;
    fourThreeView.setOnClickListener(null);
    fourThreeView = null;
    fiveOneView.setOnClickListener(null);
    fiveOneView = null;
    fiveTwoView.setOnClickListener(null);
    fiveTwoView = null;
    fiveThreeView.setOnClickListener(null);
    fiveThreeView = null;
    sixOneView.setOnClickListener(null);
    sixOneView = null;
    sixTwoView.setOnClickListener(null);
    sixTwoView = null;
    sixThreeView.setOnClickListener(null);
    sixThreeView = null;
    sevenOneView.setOnClickListener(null);
    sevenOneView = null;
    sevenTwoView.setOnClickListener(null);
    sevenTwoView = null;
    sevenThreeView.setOnClickListener(null);
    sevenThreeView = null;
    // time_send comes last. Its listener is cleared here even though it never had an activity
    // field.
    timeSendView.setOnClickListener(null);
    timeSendView = null;
  }
}
