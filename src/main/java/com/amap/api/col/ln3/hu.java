/*
 * Builds a horizontal strip of lane-guidance images from two parallel byte arrays, with one lane
 * type and one selection value per lane. Each call to a(byte[], byte[]) clears the strip and
 * rebuilds it. The list is cut at the first type 15, and each lane's image is chosen by
 * resolveImage from a combined picture, a selection picture or the plain lane picture. Each lane's
 * background frame is chosen by its position in the strip. Lanes use the fixed-size params b and
 * the separators between them use params a; both are built once by init in the constructor, with
 * dp2px turning their dp sizes into pixels.
 */
package com.amap.api.col.ln3;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yj.school.R;

public class hu extends LinearLayout
{
    /**
     * Plain lane pictures indexed by lane type; the 15 entries cover types 0 to 14, and type 15
     * never reaches this table because it ends the list first.
     */
    private final int[] laneImages;
    /**
     * Pictures indexed by the selection value; at indexes 2, 4, 6, 7, 9, 10, 11, 12 and 14 they
     * hold the same drawable as laneImages.
     */
    private final int[] selectedImages;
    private int laneWidth;
    private int laneHeight;
    private int g;
    private int h;
    /**
     * Number of lanes drawn by the latest call to a, set before any view is added.
     */
    private int laneCount;
    LinearLayout.LayoutParams a;
    LinearLayout.LayoutParams b;

    public hu(Context context)
    {
        this(context, null);
    }

    public hu(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.laneImages = new int[] { R.drawable.navi_lane_00, R.drawable.navi_lane_01, R.drawable.navi_lane_02, R.drawable.navi_lane_03, R.drawable.navi_lane_04, R.drawable.navi_lane_05, R.drawable.navi_lane_06, R.drawable.navi_lane_07, R.drawable.navi_lane_08, R.drawable.navi_lane_09, R.drawable.navi_lane_10, R.drawable.navi_lane_11, R.drawable.navi_lane_12, R.drawable.navi_lane_13, R.drawable.navi_lane_14 };
        this.selectedImages = new int[] { R.drawable.navi_lane_15, R.drawable.navi_lane_16, R.drawable.navi_lane_02, R.drawable.navi_lane_19, R.drawable.navi_lane_04, R.drawable.navi_lane_22, R.drawable.navi_lane_06, R.drawable.navi_lane_07, R.drawable.navi_lane_28, R.drawable.navi_lane_09, R.drawable.navi_lane_10, R.drawable.navi_lane_11, R.drawable.navi_lane_12, R.drawable.navi_lane_37, R.drawable.navi_lane_14 };
        this.laneWidth = 0;
        this.laneHeight = 0;
        this.g = 0;
        this.h = 0;
        this.laneCount = 0;
        init(context);
    }

    private void init(Context context)
    {
        // Separators use wrap-content width and lanes a fixed 22dp width; both are 39dp high.
        this.a = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp2px(context, 39));
        this.b = new LinearLayout.LayoutParams(dp2px(context, 22), dp2px(context, 39));
        // Bottom alignment lines lanes and separators up along their lower edge when their heights
        // differ.
        this.a.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.b.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // These hold the same pixel sizes that were given to the lane params b.
        this.laneWidth = dp2px(context, 22);
        this.laneHeight = dp2px(context, 39);

        // Centres the row of children within this layout's width.
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void a(byte[] laneTypes, byte[] selectedLanes)
    {
        // Clearing first makes every call a full rebuild, so repeated updates never append to the
        // previous strip.
        removeAllViews();

        // With no 15 in the array the whole array is drawn; for {1, 3, 15, 0} the loop below stops
        // at index 2, so count is 2 and the trailing 0 is ignored.
        int count = laneTypes.length;

        // a lane type of 15 ends the list
        for (int index = 0; index < laneTypes.length; index++) {
            if (laneTypes[index] == 15) {
                count = index;
                break;
            }
        }

        // selectedLanes must hold at least count entries, because the next loop reads it at the
        // same indexes.
        this.laneCount = count;

        for (int index = 0; index < count; index++) {
            byte laneType = laneTypes[index];
            byte selected = selectedLanes[index];
            int resolved = resolveImage(laneType, selected);
            // Traces: type 10 with selection 8 gives navi_lane_32; type 1 with selection 0 gives
            // selectedImages[0], navi_lane_15; type 1 with selection 15 resolves to -1 and falls
            // back to laneImages[1].
            int imageRes = resolved == -1 ? this.laneImages[laneType] : resolved;
            // Frame by position: one lane gets the single frame; with three lanes, index 0 gets
            // first, index 2 gets last and index 1 gets middle.
            View view = createLaneView(imageRes, count == 1 ? R.drawable.navi_lane_bg_single : (count > 1) && (index == 0) ? R.drawable.navi_lane_bg_first : (count > 1) && (index == count - 1) ? R.drawable.navi_lane_bg_last : R.drawable.navi_lane_bg_middle);

            // The same params object b is shared by every lane view, so all lanes share one fixed
            // size.
            addView(view, this.b);
            // Separators go only between lanes, so three lanes give two separators and five
            // children in all.
            if ((count > 1) && (index < count - 1))
                addView(createSeparator(), this.a);
        }
    }

    private View createLaneView(int imageRes, int backgroundRes)
    {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(ie.a().getDrawable(imageRes));
        imageView.setBackgroundDrawable(ie.a().getDrawable(backgroundRes));
        // CENTER_INSIDE shrinks a picture larger than the lane box to fit without cropping and
        // leaves smaller ones at their own size.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    private View createSeparator() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(ie.a().getDrawable(R.drawable.navi_lane_divider));
        imageView.setBackgroundColor(-16739841);
        return imageView;
    }

    private int resolveImage(byte laneType, byte selected)
    {
        // Lane types with combined images always resolve to an image here. Other types use
        // selectedImages[selected], or -1 when selected is 15.
        return hasCombinedImages(laneType) ? combinedImage(laneType, selected) : isSelected(laneType, selected) ? this.selectedImages[selected] : -1;
    }

    // lane types that have a combined image for each selected direction
    private boolean hasCombinedImages(int laneType)
    {
        return (laneType == 14) || (laneType == 2) || (laneType == 4) || (laneType == 9) || (laneType == 10) || (laneType == 11) || (laneType == 12) || (laneType == 6) || (laneType == 7);
    }

    // combined image for a lane type and its selected direction, else the plain lane image
    private int combinedImage(int laneType, int selected)
    {
        // Only the listed type and selection pairs have a combined image. Any other pair falls
        // back to laneImages[laneType].
        int imageRes = -1;

        // Trace: type 7 with selection 3 gives navi_lane_27, while type 7 with selection 5 matches
        // no branch and ends up as laneImages[7].
        if (laneType == 10) {
            if (selected == 0)
                imageRes = R.drawable.navi_lane_31;
            else if (selected == 8)
                imageRes = R.drawable.navi_lane_32;
        }
        else if (laneType == 9) {
            if (selected == 0)
                imageRes = R.drawable.navi_lane_29;
            else if (selected == 5)
                imageRes = R.drawable.navi_lane_30;
        }
        else if (laneType == 2) {
            if (selected == 0)
                imageRes = R.drawable.navi_lane_17;
            else if (selected == 1)
                imageRes = R.drawable.navi_lane_18;
        }
        else if (laneType == 4) {
            if (selected == 0)
                imageRes = R.drawable.navi_lane_20;
            else if (selected == 3)
                imageRes = R.drawable.navi_lane_21;
        }
        else if (laneType == 6) {
            if (selected == 1)
                imageRes = R.drawable.navi_lane_23;
            else if (selected == 3)
                imageRes = R.drawable.navi_lane_24;
        }
        else if (laneType == 7) {
            if (selected == 0)
                imageRes = R.drawable.navi_lane_25;
            else if (selected == 1)
                imageRes = R.drawable.navi_lane_26;
            else if (selected == 3)
                imageRes = R.drawable.navi_lane_27;
        }
        else if (laneType == 11) {
            if (selected == 5)
                imageRes = R.drawable.navi_lane_34;
            else if (selected == 1)
                imageRes = R.drawable.navi_lane_33;
        }
        else if (laneType == 12) {
            if (selected == 8)
                imageRes = R.drawable.navi_lane_36;
            else if (selected == 3)
                imageRes = R.drawable.navi_lane_35;
        }
        else if (laneType == 14) {
            if (selected == 1)
                imageRes = R.drawable.navi_lane_38;
            else if (selected == 5) {
                imageRes = R.drawable.navi_lane_39;
            }
        }

        if (imageRes == -1)
            imageRes = this.laneImages[laneType];
        return imageRes;
    }

    /**
     * Only the selection value is checked; the lane type plays no part in the result.
     */
    private boolean isSelected(byte laneType, byte selected) {
        if (selected == 15) {
            return false;
        }
        return true;
    }

    /**
     * Converts dp to px, truncating toward zero. At density 2.0, 22dp
     * gives 44px. A null context or a failed conversion returns the dp value unchanged.
     */
    private int dp2px(Context context, int dipValue) {
        int pxValue = dipValue;
        // Zero returns at once, without touching the context or resources.
        if(dipValue == 0) {
            pxValue = 0;
        } else {
            if(context == null) {
                pxValue = dipValue;
            } else {
                try {
                    // The float result is cast to int, so 1.5 dp at density 1.0 would become 1 px.
                    pxValue = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
                } catch (Exception e) {
                    e.printStackTrace();
                    ji.b(e, "AMapNaviView", "dp2px(int dipValue)");
                }
            }
        }

        return pxValue;
    }
}
