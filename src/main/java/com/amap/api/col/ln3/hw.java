/*
 * Shows turn-by-turn navigation details in a layout that is inflated once in init and then updated
 * in place. a(InnerNaviInfo) fills in step distance, next road and the turn icon, and fills in
 * remaining time and distance only on the visible part. a(boolean) swaps which of the two parts is
 * shown, b(boolean) chooses between the speed button and the remaining time and distance, and
 * a(int) sets the button's label. b() recycles the turn bitmap and drops every view reference, so
 * it must be the last call on an instance.
 */
package com.amap.api.col.ln3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.InnerNaviInfo;
import com.yj.school.R;

/**
 * Navigation info panel with an expanded part and a collapsed part. Both show the same
 * turn icon.
 */
public class hw extends ht {
	private RelativeLayout expandedPart;
	private RelativeLayout collapsedPart;
	private ImageView expandedTurnIcon;
	private TextView expandedStepDistance;
	private TextView expandedNextRoad;
	private ImageView collapsedTurnIcon;
	private TextView collapsedStepDistance;
	private TextView collapsedNextRoad;
	private TextView retainTime;
	private TextView retainDistance;
	private TextView retainSeparator;
	private Button speedButton;
	private ImageView barrierIcon;
	/**
	 * The one decoded turn picture that both turn icons display; it is kept here so b() can
	 * recycle it.
	 */
	private Bitmap turnBitmap;
	/**
	 * Colour strings are passed with each number to ic.a, and the result is parsed as HTML below.
	 */
	private String numberColor = "#FFFFFF";
	private String unitColor = "#FFFFFF";

	public hw(Context context) {
		this(context, null);
	}

	public hw(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	@Override
	public void a(InnerNaviInfo naviInfo)
	{
		hp.a("JDOE", "更新--NaviInfoLayout_L");

		// Only the visible part gets new distance and road text. The hidden part
		// keeps old values until it is shown and updated again.
		if (this.expandedPart.getVisibility() == View.VISIBLE) {
			this.expandedStepDistance.setText(ic.a(naviInfo.getCurStepRetainDistance()));
			this.expandedNextRoad.setText(naviInfo.getNextRoadName());

			// Remaining time and distance are built as HTML in numberColor and unitColor, then
			// parsed to styled text.
			Spanned timeText = Html.fromHtml(ic.a(ic.b(naviInfo
				.getPathRetainTime()), this.numberColor, this.unitColor));
			// Unlike the time, the raw distance is passed straight to ic.a without ic.b first.
			Spanned distanceText = Html.fromHtml(ic.a(naviInfo.getPathRetainDistance(), this.numberColor, this.unitColor));

			this.retainTime.setText(timeText);
			this.retainDistance.setText(distanceText);
		}
		if (this.collapsedPart.getVisibility() == View.VISIBLE) {
			this.collapsedStepDistance.setText(ic.a(naviInfo.getCurStepRetainDistance()));
			this.collapsedNextRoad.setText(naviInfo.getNextRoadName());
		}

		// Icon data from the engine takes priority; a resource picked from a by icon type is used
		// only when the data is null.
		byte[] iconData = naviInfo.getIconData();
		int iconType = naviInfo.getIconType();
		// Icon types above 19 leave both turn icons showing whatever they showed before.
		if (iconType <= 19) {
			if (iconData != null) {
				hp.a("BaseNaviInfoLayout", "更新--NaviInfoLayout_L  引擎bitmap图片");

				// BitmapFactory returns null for bytes it cannot decode, and that null would then
				// clear both icons below.
				this.turnBitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
			}
			else {
				hp.a("BaseNaviInfoLayout", "更新--NaviInfoLayout_L  资源bitmap图片");

				this.turnBitmap = BitmapFactory.decodeResource(ie.a(), a[iconType]);
			}
			// The same bitmap goes to both icons, so the hidden part already shows the current
			// turn when a(boolean) reveals it.
			this.expandedTurnIcon.setImageBitmap(this.turnBitmap);
			this.collapsedTurnIcon.setImageBitmap(this.turnBitmap);
		}
	}

	@Override
	public void a(boolean isExpand)
	{
		// The other part is GONE, so exactly one of the two parts takes up space at a time.
		if (!isExpand) {
			this.collapsedPart.setVisibility(View.VISIBLE);
			this.expandedPart.setVisibility(View.GONE);
		}
		else {
			this.collapsedPart.setVisibility(View.GONE);
			this.expandedPart.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void b(boolean isFootwalk)
	{
		// The superclass handles the flag first; this override then sets only the views declared
		// here.
		super.b(isFootwalk);
		AMapNavi naviInstance = AMapNavi.getInstance(this.getContext());
		// Navigation type 2 and walking both show the speed button in place of time and distance.
		if ((naviInstance != null) && (naviInstance.getNaviType() == 2)) {
			this.speedButton.setVisibility(View.VISIBLE);
			this.retainTime.setVisibility(View.GONE);
			this.retainSeparator.setVisibility(View.GONE);
			this.retainDistance.setVisibility(View.GONE);
		}
		else if (isFootwalk) {
			this.speedButton.setVisibility(View.VISIBLE);
			this.retainTime.setVisibility(View.GONE);
			this.retainSeparator.setVisibility(View.GONE);
			this.retainDistance.setVisibility(View.GONE);
		}
		else {
			// Only driving with a type other than 2 shows the remaining time, separator and
			// distance.
			this.speedButton.setVisibility(View.GONE);
			this.retainTime.setVisibility(View.VISIBLE);
			this.retainSeparator.setVisibility(View.VISIBLE);
			this.retainDistance.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void b()
	{
		if (this.turnBitmap != null) {
			hp.a("BaseNaviInfoLayout", "更新--NaviInfoLayout_L  回收bitmap图片");
			// Recycling frees the pixel memory of the bitmap shared by both icons, so neither icon
			// may draw it afterwards.
			this.turnBitmap.recycle();
			this.turnBitmap = null;
		}
		this.turnBitmap = null;
		this.barrierIcon = null;
		this.expandedPart = null;
		this.collapsedPart = null;
		this.expandedTurnIcon = null;
		this.expandedStepDistance = null;
		this.expandedNextRoad = null;
		this.collapsedTurnIcon = null;
		this.collapsedStepDistance = null;
		this.collapsedNextRoad = null;
		this.speedButton = null;
		this.retainTime = null;
		this.retainDistance = null;
		this.retainSeparator = null;
	}

	@Override
	public void a(int speedLevel)
	{
		// Levels 1, 2 and 3 set the labels low speed, medium speed and high speed; any other level
		// keeps the current label.
		switch (speedLevel) {
		case 1:
			this.speedButton.setText("低速");
			break;
		case 2:
			this.speedButton.setText("中速");
			break;
		case 3:
			this.speedButton.setText("高速");
			break;
		default:
			break;
		}
	}

	@Override
	public Button a()
	{
		// This is the same button whose label a(int) sets and whose visibility b(boolean)
		// controls.
		return this.speedButton;
	}

	@Override
	public void c(boolean isBarrier)
	{
		if (isBarrier)
			this.barrierIcon.setVisibility(View.VISIBLE);
		else
			this.barrierIcon.setVisibility(View.GONE);
	}

	private void init(Context context)
	{
		// Every view field is looked up here, inside the constructor, so they are all set before
		// any update method runs.
		LinearLayout layout = (LinearLayout) ie.a(context, R.layout.navi_info_panel, null);

		this.barrierIcon = ((ImageView)layout.findViewById(R.id.barrier));

		this.expandedPart = ((RelativeLayout)layout.findViewById(R.id.base_title));

		this.collapsedPart = ((RelativeLayout)layout.findViewById(R.id.bind_rl_phone_phone));

		this.expandedTurnIcon = ((ImageView)layout.findViewById(R.id.bind_bd_code));

		this.expandedStepDistance = ((TextView)layout.findViewById(R.id.beginning));

		this.expandedNextRoad = ((TextView)layout.findViewById(R.id.bind_btn_resend));

		this.collapsedTurnIcon = ((ImageView)layout.findViewById(R.id.blocking));

		this.collapsedStepDistance = ((TextView)layout.findViewById(R.id.bmapView));

		this.collapsedNextRoad = ((TextView)layout.findViewById(R.id.bottom_layout));

		this.speedButton = ((Button)layout.findViewById(R.id.bind_group_btn));

		this.retainTime = ((TextView)layout.findViewById(R.id.bind_ed_phone_no));

		this.retainDistance = ((TextView)layout.findViewById(R.id.bind_ed_code));

		this.retainSeparator = ((TextView)layout.findViewById(R.id.bind_del_phoneno));

		// The inflated layout becomes this panel's child only after all its views have been found.
		addView(layout);
	}
}
