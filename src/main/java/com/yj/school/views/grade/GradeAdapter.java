/*
 * Renders a list of Grade entries as RecyclerView rows. setData replaces the backing list and
 * triggers a full refresh. onCreateViewHolder inflates a row and binds its views through
 * ButterKnife, and onBindViewHolder copies one entry's name, school, love count, value and avatar
 * into those views. Row numbers start at 4 rather than 1.
 */
package com.yj.school.views.grade;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yj.school.R;
import com.yj.school.model.GradeListBean;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.ViewHolder> {

    /**
     * The adapter's own list; getItemCount and onBindViewHolder both read it, and setData refills
     * it in place.
     */
    List<GradeListBean.Grade> datas = new ArrayList<>();

    ImageManager imageManager;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The field is replaced each time a holder is created, so binding uses the manager from
        // the most recent creation. RecyclerView creates a holder before binding it, so the field
        // is set before the first bind.
        imageManager=new ImageManager(viewGroup.getContext());
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_grade_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        GradeListBean.Grade data = datas.get(position);
        viewHolder.adapterGradeName.setText(data.getName());
        // The shown rank is position plus 4: the first row (position 0) shows "4", and the tenth
        // (position 9) shows "13".
        viewHolder.adapterGradeNum.setText((position + 4) + "");
        viewHolder.adapterGradeSchool.setText(data.getSchool());
        viewHolder.adapterGradeHeart.setText(data.getLoveNum() + "");
        viewHolder.adapterGradeValue.setText(data.getValue());
        // Both branches set the bottom drawable, so a recycled holder never keeps the previous
        // entry's heart.
        if(data.isLove()){
            viewHolder.adapterGradeHeart.setCompoundDrawablesWithIntrinsicBounds(null, null, null, viewHolder.adapterGradeHeart.getResources().getDrawable(R.drawable.red_heart));
        }else{
            viewHolder.adapterGradeHeart.setCompoundDrawablesWithIntrinsicBounds(null, null, null, viewHolder.adapterGradeHeart.getResources().getDrawable(R.drawable.white_heart));
        }
        // The avatar is loaded as a circle only when the value is non-empty; a null or empty value
        // leaves the ImageView as it was.
        if(!TextUtils.isEmpty(data.getTx())){
            imageManager.loadCircleImage(data.getTx(),viewHolder.adapterGradeImg);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setData(List<GradeListBean.Grade> data) {
        // Clearing first and then copying with addAll means later changes to the caller's list do
        // not reach the adapter. A null argument throws after the list has already been emptied.
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_grade_num)
        TextView adapterGradeNum;
        @BindView(R.id.adapter_grade_name)
        TextView adapterGradeName;
        @BindView(R.id.adapter_grade_school)
        TextView adapterGradeSchool;
        @BindView(R.id.adapter_grade_heart)
        TextView adapterGradeHeart;
        @BindView(R.id.adapter_grade_value)
        TextView adapterGradeValue;
        @BindView(R.id.adapter_grade_img)
        ImageView adapterGradeImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the six annotated fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
