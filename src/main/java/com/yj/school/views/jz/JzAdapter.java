/*
 * Binds part-time job beans to list rows and pads the list with blank beans so that it fills at
 * least one screen. setData either replaces the rows or appends a page after dropping the earlier
 * padding, then pads again. An empty result becomes a single blank bean plus the isNoData flag,
 * which getView draws as one tall no-data layout. Other blank beans, those with id below 1, keep
 * their row space but are drawn invisible. Each row view carries a ViewHolder as its tag, so it
 * can be reused.
 */
package com.yj.school.views.jz;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.stick.adapter.BaseListAdapter;
import com.yj.school.stick.util.DensityUtil;
import com.yj.school.utils.DateUtil;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class JzAdapter extends BaseListAdapter<ParttimejobBean> {

	/**
	 * Rows needed to fill one screen; being static, every constructor call overwrites it for all
	 * adapters.
	 */
	public static int ONE_SCREEN_COUNT = 6;
	private int mScreenHeight; // 屏幕高度
	ImageManager imageManager;
	/**
	 * Height given to the single no-data row.
	 */
	private int mHeight;      // 无数据时条目高度
	private boolean isNoData = false;
	
	public JzAdapter(Activity context) {
		super(context);
		imageManager = new ImageManager(context);
		mScreenHeight = DensityUtil.getWindowHeight(context);
		// Screen height less 150dp, divided by a 110dp row, plus 2; for example a 2000px screen at
		// density 3 gives (2000-450)/330 = 4 by integer division, then 6.
		ONE_SCREEN_COUNT = (mScreenHeight -DensityUtil.dip2px(context, 150)) / DensityUtil.dip2px(context, 110) + 2;
		// The no-data row fills the screen less 100dp; the other constructor uses the full screen
		// height.
		mHeight = mScreenHeight - DensityUtil.dip2px(mContext, 100);
	}

	/**
	 * The type argument is never read; this constructor differs only in giving the no-data row the
	 * full screen height.
	 */
	public JzAdapter(Activity context,int type) {
		super(context);
		imageManager = new ImageManager(context);
		mScreenHeight = DensityUtil.getWindowHeight(context);
		ONE_SCREEN_COUNT = (mScreenHeight -DensityUtil.dip2px(context, 150)) / DensityUtil.dip2px(context, 110) + 2;
		mHeight = mScreenHeight;
	}
	
	public void setData(List<ParttimejobBean> list,boolean isClean) {
		// Copying into a new list lets a null list act as an empty page.
		List<ParttimejobBean> templist=new ArrayList<ParttimejobBean>();
		if(list!=null){
			templist.addAll(list);
		}
		if(isClean){
			getData().clear();
		}else{
			// The placeholder and no-data rows go first, so the new rows follow the earlier ones.
			Iterator<ParttimejobBean> it=getData().iterator();
			while(it.hasNext()){
				// Rows count as blank when their id is below 1, the same test getView uses to hide
				// them.
				if(it.next().getId()<1){
					it.remove();
				}
			}
		}
		addALL(templist);
		// Recomputed on every call, so rows arriving after a no-data state clear the flag.
		isNoData = false;
		if (getData().size() == 0) {
			isNoData = true;
			// One blank bean makes getCount return 1, so the list draws the single no-data row.
			getData().add(new ParttimejobBean());
		}else if (getData().size() < ONE_SCREEN_COUNT) {
			// Pads with blank rows; for example 4 real rows with ONE_SCREEN_COUNT 6 adds 2 blanks,
			// which the next appending setData removes again.
			getData().addAll(createEmptyList(ONE_SCREEN_COUNT - getData().size()));
		}
		notifyDataSetChanged();
	}
	
	public List<ParttimejobBean> createEmptyList(int size) {
		List<ParttimejobBean> emptyList = new ArrayList<ParttimejobBean>();
		// A size of zero or less returns an empty list.
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				emptyList.add(new ParttimejobBean());
			}
		}
		return emptyList;
	}

	@Override
	public int getCount() {
		return getData() != null ? getData().size():0;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, whatever its position.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// In the no-data state the view is always inflated fresh, never reused, and its root is
		// forced to mHeight.
		if (isNoData) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_no_data_layout, null);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeight);
			LinearLayout rootView = (LinearLayout) convertView.findViewById(R.id.rl_root_view);
			rootView.setLayoutParams(params);
		} else {
			ViewHolder holder;
			// A recycled view is reused only if it is a RelativeLayout; any other view gets a
			// newly inflated row and holder.
			if (convertView == null || !(convertView instanceof RelativeLayout)) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_parttime_list, null);
				holder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
				holder.textTitleBlack = (TextView) convertView.findViewById(R.id.text_title_black);
				holder.textTitle = (TextView) convertView.findViewById(R.id.text_title_);
				holder.time_type_img = (ImageView) convertView.findViewById(R.id.time_type_img);
				holder.textProxy = (TextView) convertView.findViewById(R.id.text_proxy);
				holder.unitName = (TextView) convertView.findViewById(R.id.unitName);
				holder.textPosition = (TextView) convertView.findViewById(R.id.text_position);
				holder.imgTJ = (ImageView) convertView.findViewById(R.id.tui_j);
				holder.floor_adapter_main = (RelativeLayout) convertView.findViewById(R.id.floor_adapter_main);
				holder.js_zhouqi = (TextView) convertView.findViewById(R.id.js_zhouqi);
				holder.text_title_hot = (ImageView) convertView.findViewById(R.id.text_title_hot);
				holder.parttime_list_money = (TextView) convertView.findViewById(R.id.parttime_list_money);
				holder.parttime_list_date = (TextView) convertView.findViewById(R.id.parttime_list_date);
				holder.parttime_list_time = (TextView) convertView.findViewById(R.id.parttime_list_time);
				holder.parttime_list_settype = (TextView) convertView.findViewById(R.id.parttime_list_settype);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ParttimejobBean job = getItem(position);
			// 补位的空条目不显示内容
			if (job.getId() < 1) {
				// INVISIBLE rather than GONE keeps the padded row's height, so the list still
				// fills the screen.
				holder.floor_adapter_main.setVisibility(View.INVISIBLE);
			} else {
				holder.floor_adapter_main.setVisibility(View.VISIBLE);

				String city = job.getCity();
				holder.textTitleBlack.setText(city);

				String name = job.getName();
				holder.textTitle.setText(name);

				holder.textPosition.setText(job.getAddress() == null ? "" : job.getAddress());
				holder.textProxy.setText(job.getDetail() == null ? "" : job.getDetail());
				holder.unitName.setText(job.getUnitName() == null ? "" : job.getUnitName());

				holder.parttime_list_money.setText(job.getUnitName());
				holder.parttime_list_settype.setText(job.getSettlementtype());//结算方式
				holder.js_zhouqi.setText(job.getSettlementtype());
				
				// 创建日期显示为 X月X日
				String[] dateParts = DateUtil.stringformatMMdd(job.getCreateTime()).split("-");
				// A formatted value such as "03-15" splits into two parts and shows as 03月15日; a
				// value without "-" is shown unchanged.
				if(dateParts.length>1){
					holder.parttime_list_date.setText(dateParts[0] + "月" + dateParts[1] + "日");
				}else{
					holder.parttime_list_date.setText(DateUtil.stringformatMMdd(job.getCreateTime()));
				}

				String startTime = "";
				if (StringUtils.isNotBlank(job.getWorktime())) {//工作时间 start
					// The time is taken from after the first space, keeping hour and minute;
					// "<date> 09:30:00" gives "09:30", and a value without a space or colon leaves
					// this side empty.
					String dateTime[] = job.getWorktime().split(" ");
					if (dateTime.length > 1) {
						String timeParts[] = dateTime[1].split(":");
						if (timeParts.length > 1) {
							startTime += timeParts[0] + ":" + timeParts[1];
						}
					}
				}
				String endTime = "";
				if (StringUtils.isNotBlank(job.getWorkendtime())) {//工作时间 end
					String dateTime[] = job.getWorkendtime().split(" ");
					if (dateTime.length > 1) {
						String timeParts[] = dateTime[1].split(":");
						if (timeParts.length > 1) {
							endTime += timeParts[0] + ":" + timeParts[1];
						}
					}
				}

				// Either side may be empty, in which case only the separator and the other time
				// show.
				holder.parttime_list_time.setText(startTime + " -- " + endTime);

				// 按工作类型显示图标
				int workType = job.getWorktype();
				// Work types 4, 2 and 3 have their own icons; any other value falls through to
				// main_pc.
				if (workType == 4) {
					holder.imgPic.setImageResource(R.drawable.main_book);
				} else if (workType == 2) {
					holder.imgPic.setImageResource(R.drawable.main_color);
				} else if (workType == 3) {
					holder.imgPic.setImageResource(R.drawable.main_mic);
				} else {
					holder.imgPic.setImageResource(R.drawable.main_pc);
				}
				// 置顶时间为今天时显示热门标记
				if (StringUtils.isNotBlank(job.getTopTime())
						&& job.getTopTime().startsWith(DateUtil.dateToString_yyyy_MM_dd(new Date()))) {
					holder.text_title_hot.setVisibility(View.VISIBLE);
				} else {
					holder.text_title_hot.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}


	/**
	 * Caches the row's child views so findViewById runs only once for each inflated row.
	 */
	class ViewHolder {
		ImageView time_type_img,
		text_title_hot,//hot
		imgPic,//大图
		imgTJ; //推荐
		TextView textTitleBlack,//城市
		textTitle;//名称
		TextView parttime_list_money,//金额
		parttime_list_date,//日期
		parttime_list_time,//时间
		parttime_list_settype;//结算方式
		
		TextView unitName,
		textPosition,//地址
		textProxy,//内容
		js_zhouqi;//结算周期
		RelativeLayout floor_adapter_main;//container
	}


}
