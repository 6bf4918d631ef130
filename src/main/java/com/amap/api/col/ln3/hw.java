package com.amap.api.col.ln3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.InnerNaviInfo;
import com.yj.school.R;

/**
 * Navigation info panel with an expanded part (d) and a collapsed part (e). Both show the same
 * turn icon.
 */
public class hw extends ht {
	private RelativeLayout d;
	private RelativeLayout e;
	private ImageView f;
	private TextView g;
	private TextView h;
	private ImageView i;
	private TextView j;
	private TextView k;
	private TextView m;
	private TextView n;
	private TextView o;
	private Button l;
	private ImageView c;
	private Bitmap b;
	private String p = "#FFFFFF";
	private String q = "#FFFFFF";

	public hw(Context context) {
		this(context, null);
	}

	public hw(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		a(context);
	}

	@Override
	public void a(InnerNaviInfo naviInfo)
	{
		hp.a("JDOE", "更新--NaviInfoLayout_L");

		// Only the visible part (0 is VISIBLE) gets new distance and road text. The hidden part
		// keeps old values until it is shown and updated again.
		if (this.d.getVisibility() == 0) {
			this.g.setText(ic.a(naviInfo.getCurStepRetainDistance()));
			this.h.setText(naviInfo.getNextRoadName());

			// Remaining time and distance are built as HTML, with p and q passed as colours, then
			// parsed to styled text.
			Spanned timeText = Html.fromHtml(ic.a(ic.b(naviInfo
				.getPathRetainTime()), this.p, this.q));
			Spanned distanceText = Html.fromHtml(ic.a(naviInfo.getPathRetainDistance(), this.p, this.q));

			this.m.setText(timeText);
			this.n.setText(distanceText);
		}
		if (this.e.getVisibility() == 0) {
			this.j.setText(ic.a(naviInfo.getCurStepRetainDistance()));
			this.k.setText(naviInfo.getNextRoadName());
		}

		byte[] iconData = naviInfo.getIconData();
		int iconType = naviInfo.getIconType();
		// Icon types above 19 leave the current icon in place. For the rest, engine-supplied bytes
		// take priority over the resource found through a[iconType].
		if (iconType <= 19) {
			if (iconData != null) {
				hp.a("BaseNaviInfoLayout", "更新--NaviInfoLayout_L  引擎bitmap图片");

				this.b = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
			}
			else {
				hp.a("BaseNaviInfoLayout", "更新--NaviInfoLayout_L  资源bitmap图片");

				this.b = BitmapFactory.decodeResource(ie.a(), a[iconType]);
			}
			// One bitmap is shared by both parts, so recycling it in b() affects both.
			this.f.setImageBitmap(this.b);
			this.i.setImageBitmap(this.b);
		}
	}

	@Override
	public void a(boolean isExpand)
	{
		// 8 is GONE, so exactly one of the two parts takes up space at a time.
		if (!isExpand) {
			this.e.setVisibility(0);
			this.d.setVisibility(8);
		}
		else {
			this.e.setVisibility(8);
			this.d.setVisibility(0);
		}
	}

	@Override
	public void b(boolean isFootwalk)
	{
		super.b(isFootwalk);
		AMapNavi naviInstance = AMapNavi.getInstance(this.getContext());
		// Navigation type 2 and walking both show button l in place of time and distance.
		if ((naviInstance != null) && (naviInstance.getNaviType() == 2)) {
			this.l.setVisibility(0);
			this.m.setVisibility(8);
			this.o.setVisibility(8);
			this.n.setVisibility(8);
		}
		else if (isFootwalk) {
			this.l.setVisibility(0);
			this.m.setVisibility(8);
			this.o.setVisibility(8);
			this.n.setVisibility(8);
		}
		else {
			this.l.setVisibility(8);
			this.m.setVisibility(0);
			this.o.setVisibility(0);
			this.n.setVisibility(0);
		}
	}

	@Override
	public void b()
	{
		// Recycles the bitmap once and clears every view field. The other methods dereference
		// these fields, so this must be the last call on the view.
		if (this.b != null) {
			hp.a("BaseNaviInfoLayout", "更新--NaviInfoLayout_L  回收bitmap图片");
			this.b.recycle();
			this.b = null;
		}
		this.b = null;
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
		this.n = null;
		this.o = null;
	}

	@Override
	public void a(int speedLevel)
	{
		// Only levels 1 to 3 change the label; any other value keeps the previous text.
		switch (speedLevel) {
		case 1:
			this.l.setText("低速");
			break;
		case 2:
			this.l.setText("中速");
			break;
		case 3:
			this.l.setText("高速");
			break;
		default:
			break;
		}
	}

	@Override
	public Button a()
	{
		return this.l;
	}

	@Override
	public void c(boolean isBarrier)
	{
		if (isBarrier)
			this.c.setVisibility(0);
		else
			this.c.setVisibility(8);
	}

	private void a(Context context)
	{
		// Inflates the layout and binds all fields. Every other method depends on the fields set
		// here.
		LinearLayout layout = (LinearLayout) ie.a(context, 2130903053, null);

		this.c = ((ImageView)layout.findViewById(R.id.barrier));

		this.d = ((RelativeLayout)layout.findViewById(R.id.base_title));

		this.e = ((RelativeLayout)layout.findViewById(R.id.bind_rl_phone_phone));

		this.f = ((ImageView)layout.findViewById(R.id.bind_bd_code));

		this.g = ((TextView)layout.findViewById(R.id.beginning));

		this.h = ((TextView)layout.findViewById(R.id.bind_btn_resend));

		this.i = ((ImageView)layout.findViewById(R.id.blocking));

		this.j = ((TextView)layout.findViewById(R.id.bmapView));

		this.k = ((TextView)layout.findViewById(R.id.bottom_layout));

		this.l = ((Button)layout.findViewById(R.id.bind_group_btn));

		this.m = ((TextView)layout.findViewById(R.id.bind_ed_phone_no));

		this.n = ((TextView)layout.findViewById(R.id.bind_ed_code));

		this.o = ((TextView)layout.findViewById(R.id.bind_del_phoneno));

		addView(layout);
	}
}
