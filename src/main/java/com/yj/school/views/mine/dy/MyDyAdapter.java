/*
 * Binds order beans to list rows: each row shows the creation time, a masked order number, and
 * either a send marker or a viewing time depending on the order's status. The picture, name and
 * price come from the entry in ModelUtil.getDyUrl() whose "id" equals the order's type. Recycled
 * rows reuse a ViewHolder kept in the view tag. The owner fills the rows through the two-argument
 * notifyDataSetChanged, which either replaces or appends.
 */
package com.yj.school.views.mine.dy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.model.DyOrderBean;
import com.yj.school.stick.util.ModelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

public class MyDyAdapter extends BaseAdapter {


    /**
     * Rows read by getCount and getItem; they are changed through notifyDataSetChanged(List,
     * boolean), which also tells the list to redraw.
     */
    List<DyOrderBean> data = new ArrayList<>();

    /**
     * Lookup table loaded once in the constructor; getView reads each map by the keys id, url,
     * name, price and pwd.
     */
    List<Map<String,Object>> dyUrl = new ArrayList<>();

    public MyDyAdapter() {
        dyUrl = ModelUtil.getDyUrl();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public DyOrderBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a bean across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Inflates only when there is no recycled view, so findViewById runs once per inflated row
        // and later calls take the holder from the tag.
        if (convertView == null ){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dy_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DyOrderBean bean = getItem(position);
        viewHolder.dy_item_addtime.setText("购买时间:"+bean.getCreatetime());
        String orderid = bean.getOrderid();
        if (StringUtils.isNotBlank(orderid)){
            // Keeps the last five characters, e.g. "9876543210" is shown as "***43210".
            orderid = orderid.substring(orderid.length()-5);
            viewHolder.dy_item_order.setText("订单号: ***"+orderid);
        }
        // Status "1" shows the send view and hides the viewing time; any other value hides the
        // send view and shows the viewing time.
        if (bean.getStatus().equals("1")){
            viewHolder.dy_item_send.setVisibility(View.VISIBLE);
            viewHolder.dy_item_looktime.setVisibility(View.GONE);
        }else {
            viewHolder.dy_item_send.setVisibility(View.GONE);
            viewHolder.dy_item_looktime.setText("观影时间: "+bean.getLooktime());
            viewHolder.dy_item_looktime.setVisibility(View.VISIBLE);
        }
        String type = bean.getType();
        // Every entry whose id equals the order's type writes its image resource, name and price
        // into the row.
        for (Map<String, Object> dy : dyUrl) {
            if (StringUtils.equals(type, MapUtils.getString(dy,"id"))) {
                viewHolder.dy_item_img.setImageResource(MapUtils.getIntValue(dy,"url"));
                viewHolder.dy_item_name.setText(MapUtils.getString(dy,"name"));
                viewHolder.dy_item_price.setText(MapUtils.getString(dy,"price"));
                // Drawing a row also copies the matched entry's pwd onto the bean, so the bean
                // holds it once its row has been shown.
                bean.setPwd(MapUtils.getString(dy,"pwd"));
            }
        }
        return convertView;
    }

    /**
     * With isAppend false all rows are replaced, with true the new ones go after the old: 3 rows
     * plus 2 gives 5 with true and 2 with false.
     */
    public void notifyDataSetChanged( List<DyOrderBean> data ,boolean isAppend){
        if (!isAppend) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Holds the seven child views of one row, found once when the row is inflated.
     */
    class ViewHolder{
        ImageView dy_item_img;
        TextView dy_item_addtime;
        TextView dy_item_name;
        TextView dy_item_order;
        TextView dy_item_price;
        TextView dy_item_send;
        TextView dy_item_looktime;


        public ViewHolder(View view) {
            dy_item_img = (ImageView)view.findViewById(R.id.dy_item_img);
            dy_item_addtime = (TextView) view.findViewById(R.id.dy_item_addtime);
            dy_item_name = (TextView) view.findViewById(R.id.dy_item_name);
            dy_item_order = (TextView) view.findViewById(R.id.dy_item_order);
            dy_item_price = (TextView) view.findViewById(R.id.dy_item_price);
            dy_item_send= (TextView) view.findViewById(R.id.dy_item_send);
            dy_item_looktime=(TextView) view.findViewById(R.id.dy_item_looktime);
        }
    }
}
