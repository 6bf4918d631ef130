/*
 * Binds a list of ParttimejobBean to rows of item_floor_list and reuses inflated rows through a
 * ViewHolder stored as the row's tag. Each row shows the job name, address, education, a work-type
 * icon (or the job's own picture), the creation date as month and day, and the start and end hour
 * of work. mType chooses the row's action: value 1 shows one button that calls the listener's tc,
 * and any other value shows a pair of review labels picked by the job's star count. The
 * OnViewClick listener comes from setOnViewClick, and each tap reads it at that moment, not when
 * the row was bound.
 */
package com.yj.school.views.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yj.school.R;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.utils.DateUtil;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FloorListAdapter extends BaseAdapter {
    private Activity context;
    private List<ParttimejobBean> list;
    ImageManager imageManager;
    OnViewClick onViewClick;

    /**
     * Row mode fixed at construction: 1 shows the text_tc button, and every other value shows the
     * review labels instead.
     */
    int mType;
    public FloorListAdapter(Activity context, List<ParttimejobBean> list,int mType) {
        super();
        this.context = context;
        imageManager = new ImageManager(context);
        this.list = list;
        this.mType=mType;

    }

    @Override
    public int getCount() {

        // A null list counts as zero rows, so getItem and getView are not asked for any position.
        return list != null ? list.size() : 0;
    }

    @Override
    public ParttimejobBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view is reused only when it is a RelativeLayout, which is the form that
        // carries the holder tag; anything else is replaced by a freshly inflated row.
        if (convertView == null || !(convertView instanceof RelativeLayout)) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_floor_list, null);
            holder.imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.textTitleBlack = (TextView) convertView.findViewById(R.id.text_title_black);
            holder.textTitle = (TextView) convertView.findViewById(R.id.text_title_);
            holder.textProxy = (TextView) convertView.findViewById(R.id.text_proxy);
            holder.textPosition = (TextView) convertView.findViewById(R.id.text_position);
            holder.imgTJ = (ImageView) convertView.findViewById(R.id.tui_j);
            holder.floor_adapter_main = (RelativeLayout) convertView.findViewById(R.id.floor_adapter_main);
            holder.text_pj=(TextView)convertView.findViewById(R.id.text_pj);
            holder.text_pj_finish=(TextView)convertView.findViewById(R.id.text_pj_finish);
            holder.text_tc=(TextView)convertView.findViewById(R.id.text_tc);
            holder.parttime_list_date=(TextView)convertView.findViewById(R.id.parttime_list_date);
            holder.parttime_list_time=(TextView)convertView.findViewById(R.id.parttime_list_time);

            // The holder is kept as the tag so the else branch below can skip every findViewById
            // on reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ParttimejobBean job=  list.get(position);
        holder.floor_adapter_main.setVisibility(View.VISIBLE);
        String name = job.getName();
        holder.textTitle.setText(name);
        // A null address or education is shown as empty text, so a recycled row does not keep the
        // previous job's value.
        holder.textPosition.setText(job.getAddress() == null ? "" : job.getAddress());
        holder.textProxy.setText(job.getEducation() == null ? "" : job.getEducation());

        String url = job.getImgurl();
        // A recycled row drops the pending load of the item it showed before.
        Glide.clear(holder.imgPic);

        if (mType==1){
            holder.text_pj.setVisibility(View.GONE);
            holder.text_pj_finish.setVisibility(View.GONE);
            holder.text_tc.setVisibility(View.VISIBLE);
            // The listener is rebuilt on every bind so that it captures this row's position and
            // not the one the recycled view showed before.
            holder.text_tc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick.tc(position);
                }
            });
        }else {
            holder.text_tc.setVisibility(View.GONE);
            // A star count above 0 shows only the finished label, which gets no listener; 0 or
            // below shows the clickable review label.
            if (job.getStar()>0){
                holder.text_pj.setVisibility(View.GONE);
                holder.text_pj_finish.setVisibility(View.VISIBLE);
            }else {
                holder.text_pj.setVisibility(View.VISIBLE);
                holder.text_pj_finish.setVisibility(View.GONE);

            }
            // The review label's tap reaches click only when a listener is set; with none it does
            // nothing.
            holder.text_pj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClick!=null){
                        onViewClick.click(v,position);
                    }
                }
            });

        }

        // Work type 4, 2 and 3 pick the book, color and mic icons; any other value, including 0,
        // gets the pc icon. A row with a picture of its own then loads it in the icon's place.
        int type=job.getWorktype();
        if (type==4){
            holder.imgPic.setImageResource(R.drawable.main_book);
        }else if (type==2){
            holder.imgPic.setImageResource(R.drawable.main_color);
        }else if (type==3){
            holder.imgPic.setImageResource(R.drawable.main_mic);
        }else {
            holder.imgPic.setImageResource(R.drawable.main_pc);
        }
        // isNotBlank rejects null, empty and whitespace-only URLs, so those rows keep the
        // work-type icon set just above.
        if (StringUtils.isNotBlank(url)) {
            imageManager.loadUrlImage(url, holder.imgPic);
        }


        // The formatted creation date is split on '-': for example "03-15" becomes "03月15日". With
        // no dash, the formatted text is shown unchanged.
        String[] time=DateUtil.stringformatMMdd(job.getCreateTime()).split("-");
        if (time.length>1){
            holder.parttime_list_date.setText(time[0]+"月"+time[1]+"日");
        }else {
            holder.parttime_list_date.setText(DateUtil.stringformatMMdd(job.getCreateTime()));
        }
        // The start value is split on a space and its second part on ':', keeping hour and minute:
        // a second part of "09:30:00" gives "09:30". A blank or differently shaped value leaves
        // this empty.
        String worktime="";
        if (StringUtils.isNotBlank(job.getWorktime())){
            String[] worktimes=job.getWorktime().split(" ");
            if (worktimes.length>1){
                String[] hourMinute=worktimes[1].split(":");
                if (hourMinute.length>1){
                    worktime+=hourMinute[0]+":"+hourMinute[1];
                }
            }
        }

        // The end hour is taken the same way as the start hour, and it stays empty when the value
        // does not fit that shape.
        String workendtime="";
        if (StringUtils.isNotBlank(job.getWorkendtime())){
            String[] workendtimes=job.getWorkendtime().split(" ");
            if (workendtimes.length>1){
                String[] hourMinute=workendtimes[1].split(":");
                if (hourMinute.length>1){
                    workendtime+=hourMinute[0]+":"+hourMinute[1];
                }
            }
        }


        // Either side may be empty, so a job with only a start hour shows "09:30 -- ".
        holder.parttime_list_time.setText(worktime+" -- "+workendtime);

        return convertView;
    }


    class ViewHolder {
        RelativeLayout floor_adapter_main;
        ImageView imgPic;
        TextView textTitle;
        TextView textTitleBlack;
        TextView textProxy;
        TextView textPosition;
        ImageView imgTJ;
        TextView text_pj,text_pj_finish,text_tc;
        TextView parttime_list_date,parttime_list_time;
    }
    /**
     * click receives the tapped review label and its row position; tc receives only the row
     * position of the mode-1 button.
     */
    public  interface OnViewClick{
        void click(View v,int position);
        void tc(int position);

    }
    public void setOnViewClick(OnViewClick onViewClick){
        this.onViewClick=onViewClick;
    }
}
