package com.amap.api.col.ln3;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Horizontal row of lane images. Each lane is one fixed-size ImageView, and a separator image sits
 * between neighbouring lanes.
 */
public class hu extends LinearLayout
{
    private final int[] c;
    private final int[] d;
    private int e;
    private int f;
    private int g;
    private int h;
    private int i;
    LinearLayout.LayoutParams a;
    LinearLayout.LayoutParams b;

    public hu(Context context)
    {
        this(context, null);
    }

    public hu(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        // Plain lane images, indexed by lane type. There are 15 entries, so a lane type must be 0
        // to 14; 15 itself is the end marker used in a(byte[], byte[]).
        this.c = new int[] { 2130837613, 2130837614, 2130837615, 2130837616, 2130837617, 2130837618, 2130837619, 2130837620, 2130837621, 2130837622, 2130837623, 2130837624, 2130837625, 2130837626, 2130837627 };
        // Images indexed by the selected value rather than the lane type. They are used for lane
        // types that have no combined image, so a selected value must also be 0 to 14.
        this.d = new int[] { 2130837628, 2130837629, 2130837615, 2130837632, 2130837617, 2130837635, 2130837619, 2130837620, 2130837641, 2130837622, 2130837623, 2130837624, 2130837625, 2130837650, 2130837627 };
        this.e = 0;
        this.f = 0;
        this.g = 0;
        this.h = 0;
        this.i = 0;
        a(context);
    }

    private void a(Context context)
    {
        // Separators use wrap-content width and lanes a fixed 22dp width; both are 39dp high.
        // Gravity 81 is BOTTOM | CENTER_HORIZONTAL.
        this.a = new LinearLayout.LayoutParams(-2, a(context, 39));
        this.b = new LinearLayout.LayoutParams(a(context, 22), a(context, 39));
        this.a.gravity = 81;
        this.b.gravity = 81;
        this.e = a(context, 22);
        this.f = a(context, 39);

        setGravity(1);
    }

    /**
     * Rebuilds the row from scratch on every call. selectedLanes must be at least as long as the
     * lane count. For example, types {1, 3, 15, 0} give a count of 2, so two lanes and one
     * separator.
     */
    public void a(byte[] laneTypes, byte[] selectedLanes)
    {
        removeAllViews();

        // With no 15 in the array, every entry is a lane; an empty array leaves the row empty.
        int count = laneTypes.length;

        // a lane type of 15 ends the list
        for (int index = 0; index < laneTypes.length; index++) {
            if (laneTypes[index] == 15) {
                count = index;
                break;
            }
        }

        this.i = count;

        for (int index = 0; index < count; index++) {
            byte laneType = laneTypes[index];
            byte selected = selectedLanes[index];
            int resolved = a(laneType, selected);
            // -1 means no image was chosen for the selection, so the plain image for the lane type
            // is used.
            int imageRes = resolved == -1 ? this.c[laneType] : resolved;
            // The background depends on position: one shape for a single lane, and others for the
            // first, last and middle lanes. With 3 lanes, index 0 is first, 1 is middle and 2 is
            // last.
            View view = a(imageRes, count == 1 ? 2130837687 : (count > 1) && (index == 0) ? 2130837686 : (count > 1) && (index == count - 1) ? 2130837688 : 2130837685);

            addView(view, this.b);
            // Separators go only between lanes, so n lanes get n - 1 separators.
            if ((count > 1) && (index < count - 1))
                addView(a(), this.a);
        }
    }

    private View a(int imageRes, int backgroundRes)
    {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(ie.a().getDrawable(imageRes));
        imageView.setBackgroundDrawable(ie.a().getDrawable(backgroundRes));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    private View a() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(ie.a().getDrawable(2130837682));
        imageView.setBackgroundColor(-16739841);
        return imageView;
    }

    private int a(byte laneType, byte selected)
    {
        // Lane types with combined images always resolve to an image here. Other types use
        // d[selected], or -1 when selected is 15.
        return a(laneType) ? b((int) laneType, (int) selected) : b(laneType, selected) ? this.d[selected] : -1;
    }

    // lane types that have a combined image for each selected direction
    private boolean a(int laneType)
    {
        return (laneType == 14) || (laneType == 2) || (laneType == 4) || (laneType == 9) || (laneType == 10) || (laneType == 11) || (laneType == 12) || (laneType == 6) || (laneType == 7);
    }

    // combined image for a lane type and its selected direction, else the plain lane image
    private int b(int laneType, int selected)
    {
        // Only the listed type and selection pairs have a combined image. Any other pair falls
        // back to c[laneType].
        int imageRes = -1;

        if (laneType == 10) {
            if (selected == 0)
                imageRes = 2130837644;
            else if (selected == 8)
                imageRes = 2130837645;
        }
        else if (laneType == 9) {
            if (selected == 0)
                imageRes = 2130837642;
            else if (selected == 5)
                imageRes = 2130837643;
        }
        else if (laneType == 2) {
            if (selected == 0)
                imageRes = 2130837630;
            else if (selected == 1)
                imageRes = 2130837631;
        }
        else if (laneType == 4) {
            if (selected == 0)
                imageRes = 2130837633;
            else if (selected == 3)
                imageRes = 2130837634;
        }
        else if (laneType == 6) {
            if (selected == 1)
                imageRes = 2130837636;
            else if (selected == 3)
                imageRes = 2130837637;
        }
        else if (laneType == 7) {
            if (selected == 0)
                imageRes = 2130837638;
            else if (selected == 1)
                imageRes = 2130837639;
            else if (selected == 3)
                imageRes = 2130837640;
        }
        else if (laneType == 11) {
            if (selected == 5)
                imageRes = 2130837647;
            else if (selected == 1)
                imageRes = 2130837646;
        }
        else if (laneType == 12) {
            if (selected == 8)
                imageRes = 2130837649;
            else if (selected == 3)
                imageRes = 2130837648;
        }
        else if (laneType == 14) {
            if (selected == 1)
                imageRes = 2130837651;
            else if (selected == 5) {
                imageRes = 2130837652;
            }
        }

        if (imageRes == -1)
            imageRes = this.c[laneType];
        return imageRes;
    }

    /**
     * A selected value of 15 means no selection; the lane type plays no part.
     */
    private boolean b(byte laneType, byte selected) {
        if (selected == 15) {
            return false;
        }
        return true;
    }

    /**
     * Converts dp to px (unit 1 is COMPLEX_UNIT_DIP), truncating toward zero. At density 2.0, 22dp
     * gives 44px. A null context or a failed conversion returns the dp value unchanged.
     */
    private int a(Context context, int dipValue) {
        int pxValue = dipValue;
        if(dipValue == 0) {
            pxValue = 0;
        } else {
            if(context == null) {
                pxValue = dipValue;
            } else {
                try {
                    pxValue = (int)TypedValue.applyDimension(1, (float)dipValue, context.getResources().getDisplayMetrics());
                } catch (Exception e) {
                    e.printStackTrace();
                    ji.b(e, "AMapNaviView", "dp2px(int dipValue)");
                }
            }
        }

        return pxValue;
    }
}
