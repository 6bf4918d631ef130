// Stand-in for the navigation SDK's base of its info panels: a ViewGroup that holds one inflated
// panel, the turn icons by icon type, and the calls the panels (hw, hx) override or inherit.
package com.amap.api.col.ln3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.amap.api.navi.model.InnerNaviInfo;
import com.yj.school.R;

/**
 * Base of the navigation info panels. A subclass inflates its layout and adds it with addView.
 */
public abstract class ht extends FrameLayout {

    /**
     * Turn icons indexed by the icon type of InnerNaviInfo, 0 to 19.
     */
    protected final int[] a = new int[] { R.drawable.navi_turn_00, R.drawable.navi_turn_01, R.drawable.navi_turn_02, R.drawable.navi_turn_03, R.drawable.navi_turn_04, R.drawable.navi_turn_05, R.drawable.navi_turn_06, R.drawable.navi_turn_07, R.drawable.navi_turn_08, R.drawable.navi_turn_09, R.drawable.navi_turn_10, R.drawable.navi_turn_11, R.drawable.navi_turn_12, R.drawable.navi_turn_13, R.drawable.navi_turn_14, R.drawable.navi_turn_15, R.drawable.navi_turn_16, R.drawable.navi_turn_17, R.drawable.navi_turn_18, R.drawable.navi_turn_19 };

    public ht(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Shows the distance, road and turn icon of the current step. */
    public abstract void a(InnerNaviInfo naviInfo);

    /** true shows the expanded part of the panel, false the collapsed one. */
    public abstract void a(boolean isExpand);

    /** Frees the panel's bitmap and views; the last call on the panel. */
    public abstract void b();

    /** Shows or hides the barrier icon. */
    public abstract void c(boolean isBarrier);

    /** Walking mode. A panel without a speed button has nothing to switch. */
    public void b(boolean isFootwalk) {
    }

    /** Speed level 1 to 3. A panel without a speed button has nothing to show it on. */
    public void a(int speedLevel) {
    }

    /** The speed button, or null for a panel that has none. */
    public Button a() {
        return null;
    }
}
