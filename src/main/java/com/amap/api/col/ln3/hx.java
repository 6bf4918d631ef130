package com.amap.api.col.ln3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.model.InnerNaviInfo;
import com.yj.school.R;

/**
 * Navigation info panel with two parts (c and d) that swap visibility. Both show the same turn
 * icon in e and i.
 */
public class hx extends ht
{
    private RelativeLayout c;
    private RelativeLayout d;
    private ImageView e;
    private ImageView m;
    private TextView f;
    private TextView g;
    private TextView h;
    private TextView j;
    private TextView l;
    private ImageView i;
    private TextView k;
    private Bitmap b;

    public hx(Context context)
    {
        this(context, null);
    }

    public hx(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        a(context);
    }

    @Override
    public void a(InnerNaviInfo naviInfo)
    {
        // Each text pair is updated only while both views of the pair are set.
        if ((this.f != null) && (this.h != null)) {
            this.f.setText(ic.a(naviInfo.getCurStepRetainDistance()));
            this.h.setText(naviInfo.getNextRoadName());
        }

        if ((this.j != null) && (this.l != null)) {
            this.j.setText(ic.a(naviInfo.getCurStepRetainDistance()));
            this.l.setText(naviInfo.getNextRoadName());
        }

        byte[] iconData = naviInfo.getIconData();
        int iconType = naviInfo.getIconType();
        // Icon types above 19 leave the current icon in place. Engine bytes take priority over the
        // resource found through a[iconType].
        if (iconType <= 19) {
            if (iconData != null)
                this.b = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
            else {
                this.b = BitmapFactory.decodeResource(ie.a(), a[iconType]);
            }
            this.i.setImageBitmap(this.b);
            this.e.setImageBitmap(this.b);
        }
    }

    @Override
    public void a(boolean isExpand)
    {
        // true shows d and removes c from layout (8 is GONE); false does the reverse.
        if (isExpand) {
            this.c.setVisibility(8);
            this.d.setVisibility(0);
        } else {
            this.c.setVisibility(0);
            this.d.setVisibility(8);
        }
    }

    @Override
    public void b()
    {
        // The bitmap is shared by e and i, so it is recycled once and then all view fields are
        // cleared.
        if (this.b != null) {
            this.b.recycle();
            this.b = null;
        }

        this.c = null;
        this.d = null;
        this.e = null;
        this.f = null;
        this.g = null;
        this.h = null;
        this.i = null;
        this.j = null;
        this.k = null;
        this.l = null;
        this.m = null;
    }

    @Override
    public void c(boolean isBarrier)
    {
        // 0 is VISIBLE and 8 is GONE, so a hidden barrier icon takes no space.
        if (isBarrier)
            this.m.setVisibility(0);
        else
            this.m.setVisibility(8);
    }

    private void a(Context context)
    {
        // Inflates the layout and binds all fields that the other methods use.
        LinearLayout layout = (LinearLayout) ie.a(context, 2130903054, null);

        this.c = ((RelativeLayout)layout.findViewById(R.id.btn_address));

        this.d = ((RelativeLayout)layout.findViewById(R.id.bt_imgselecter));

        this.m = ((ImageView)layout.findViewById(R.id.bt_commit));

        this.e = ((ImageView)layout.findViewById(R.id.btn_account));

        this.f = ((TextView)layout.findViewById(R.id.btn_add));

        this.g = ((TextView)layout.findViewById(R.id.btn_addImage));

        this.h = ((TextView)layout.findViewById(R.id.btn_addVideo));

        this.i = ((ImageView)layout.findViewById(R.id.btn_call));

        this.j = ((TextView)layout.findViewById(R.id.btn_all));

        this.k = ((TextView)layout.findViewById(R.id.bottom));

        this.l = ((TextView)layout.findViewById(R.id.btn_cancel));

        addView(layout);
    }
}
