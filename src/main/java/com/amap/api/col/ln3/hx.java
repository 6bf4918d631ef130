/*
 * Shows a smaller navigation panel that is inflated once in init, with a collapsed part and an
 * expanded part that a(boolean) swaps. a(InnerNaviInfo) writes the step distance and next road
 * name to both parts whether shown or not, then decodes one turn bitmap that both turn icons
 * share. c(boolean) shows or hides the barrier icon. b() recycles that bitmap and clears every
 * view field, so it must be the last call on an instance.
 */
package com.amap.api.col.ln3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.model.InnerNaviInfo;
import com.yj.school.R;

/**
 * Navigation info panel with two parts (collapsed and expanded) that swap visibility. Both show
 * the same turn icon.
 */
public class hx extends ht
{
    private RelativeLayout collapsedPart;
    private RelativeLayout expandedPart;
    private ImageView collapsedTurnIcon;
    private ImageView barrierIcon;
    private TextView collapsedStepDistance;
    private TextView g;
    private TextView collapsedNextRoad;
    private TextView expandedStepDistance;
    private TextView expandedNextRoad;
    private ImageView expandedTurnIcon;
    private TextView k;
    /**
     * The bitmap shown by both turn icons; it is held here so b() can recycle it.
     */
    private Bitmap turnBitmap;

    public hx(Context context)
    {
        this(context, null);
    }

    public hx(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    @Override
    public void a(InnerNaviInfo naviInfo)
    {
        // Writing both parts on every update means the part that a(boolean) reveals already shows
        // current text.
        if ((this.collapsedStepDistance != null) && (this.collapsedNextRoad != null)) {
            this.collapsedStepDistance.setText(ic.a(naviInfo.getCurStepRetainDistance()));
            this.collapsedNextRoad.setText(naviInfo.getNextRoadName());
        }

        // Both parts get the same distance text from ic.a and the same road name.
        if ((this.expandedStepDistance != null) && (this.expandedNextRoad != null)) {
            this.expandedStepDistance.setText(ic.a(naviInfo.getCurStepRetainDistance()));
            this.expandedNextRoad.setText(naviInfo.getNextRoadName());
        }

        // Icon data from the engine is decoded first; a resource picked from a by icon type is
        // used only when the data is null.
        byte[] iconData = naviInfo.getIconData();
        int iconType = naviInfo.getIconType();
        // Icon types above 19 skip the icon update, so both icons keep their previous picture.
        if (iconType <= 19) {
            if (iconData != null)
                this.turnBitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
            else {
                this.turnBitmap = BitmapFactory.decodeResource(ie.a(), a[iconType]);
            }
            // Both icons get the same bitmap object, which is why b() recycles it only once.
            this.expandedTurnIcon.setImageBitmap(this.turnBitmap);
            this.collapsedTurnIcon.setImageBitmap(this.turnBitmap);
        }
    }

    @Override
    public void a(boolean isExpand)
    {
        // true shows the expanded part and removes the collapsed one from layout; false does the reverse.
        if (isExpand) {
            this.collapsedPart.setVisibility(View.GONE);
            this.expandedPart.setVisibility(View.VISIBLE);
        } else {
            this.collapsedPart.setVisibility(View.VISIBLE);
            this.expandedPart.setVisibility(View.GONE);
        }
    }

    @Override
    public void b()
    {
        // The bitmap is shared by both turn icons, so it is recycled once and then all view fields are
        // cleared.
        if (this.turnBitmap != null) {
            this.turnBitmap.recycle();
            this.turnBitmap = null;
        }

        this.collapsedPart = null;
        this.expandedPart = null;
        this.collapsedTurnIcon = null;
        this.collapsedStepDistance = null;
        this.g = null;
        this.collapsedNextRoad = null;
        this.expandedTurnIcon = null;
        this.expandedStepDistance = null;
        this.k = null;
        this.expandedNextRoad = null;
        this.barrierIcon = null;
    }

    @Override
    public void c(boolean isBarrier)
    {
        // A hidden barrier icon is GONE and takes no space.
        if (isBarrier)
            this.barrierIcon.setVisibility(View.VISIBLE);
        else
            this.barrierIcon.setVisibility(View.GONE);
    }

    private void init(Context context)
    {
        // The small panel layout supplies every view looked up below, all within the constructor.
        LinearLayout layout = (LinearLayout) ie.a(context, R.layout.navi_info_panel_small, null);

        this.collapsedPart = ((RelativeLayout)layout.findViewById(R.id.btn_address));

        this.expandedPart = ((RelativeLayout)layout.findViewById(R.id.bt_imgselecter));

        this.barrierIcon = ((ImageView)layout.findViewById(R.id.bt_commit));

        this.collapsedTurnIcon = ((ImageView)layout.findViewById(R.id.btn_account));

        this.collapsedStepDistance = ((TextView)layout.findViewById(R.id.btn_add));

        this.g = ((TextView)layout.findViewById(R.id.btn_addImage));

        this.collapsedNextRoad = ((TextView)layout.findViewById(R.id.btn_addVideo));

        this.expandedTurnIcon = ((ImageView)layout.findViewById(R.id.btn_call));

        this.expandedStepDistance = ((TextView)layout.findViewById(R.id.btn_all));

        this.k = ((TextView)layout.findViewById(R.id.bottom));

        this.expandedNextRoad = ((TextView)layout.findViewById(R.id.btn_cancel));

        // The inflated layout is added as a child only after all the field lookups are done.
        addView(layout);
    }
}
