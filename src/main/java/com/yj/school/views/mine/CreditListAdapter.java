/*
 * Shows credit records in a RecyclerView, one row per CreditListBean.Credit. setData replaces the
 * adapter's own list and triggers a full redraw. getItemCount reports that list's size, and
 * onBindViewHolder fills a ViewHolder, bound by ButterKnife, with name, creation time and a signed
 * credit value.
 */
package com.yj.school.views.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yj.school.R;
import com.yj.school.model.CreditListBean;

import java.util.ArrayList;
import java.util.List;

public class CreditListAdapter extends RecyclerView.Adapter<CreditListAdapter.ViewHolder>
{

    /**
     * The adapter owns this list: setData copies entries into it instead of keeping the caller's
     * list.
     */
    List<CreditListBean.Credit> datas = new ArrayList<>();
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_credit_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        CreditListBean.Credit item = datas.get(position);
        // Concatenating with "" turns any value into text, so a null name or time shows as "null".
        holder.creditListName.setText("" + item.getWorkname());
        holder.creditListTime.setText("" + item.getCreateTime());
        // The sign comes from type alone: credit 5 with type 1 shows "+5", and with any other type
        // "-5".
        if (item.getType() == 1) {
            holder.creditListValue.setText("+" + item.getCredit());
        } else {
            holder.creditListValue.setText("-" + item.getCredit());
        }
    }

    @Override
    public int getItemCount()
    {
        return datas.size();
    }

    public void setData(List<CreditListBean.Credit> data) {
        // Cleared first, so null or empty input empties the list rather than keeping old rows.
        datas.clear();
        if (data != null && data.size() > 0) {
            datas.addAll(data);
        }
        // Runs even when nothing was added, so the view redraws as empty.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.credit_list_name)
        TextView creditListName;
        @BindView(R.id.credit_list_time)
        TextView creditListTime;
        @BindView(R.id.credit_list_value)
        TextView creditListValue;
        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
