/*
 * Shows a ranked list screen. On creation it sets the layout, binds its views with ButterKnife,
 * attaches a GradeAdapter to a vertical RecyclerView and fills it with entries from
 * CommonData.initGradeData(). Taps on three header labels move a single underline drawable to the
 * tapped label, and the back view closes the screen. A private helper builds a fixed list of
 * fifteen sample entries whose values fall from one row to the next.
 */
package com.yj.school.views.grade;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.model.GradeListBean;
import com.yj.school.views.common.CommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends MvpBaseActivity but supplies no presenter, so all behaviour here lives in the activity
 * itself.
 */
public class GradeActivity extends MvpBaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null until then; the three
     * header labels act as tabs, and a bottom drawable marks the selected one.
     */
    @BindView(R.id.grade_recycle)
    RecyclerView gradeRecycle;
    @BindView(R.id.grade_month)
    TextView gradeMonth;
    @BindView(R.id.grade_city)
    TextView gradeCity;
    @BindView(R.id.grade_sum)
    TextView gradeSum;

    /**
     * Created once in onCreate; setData on it replaces the whole list and refreshes the
     * RecyclerView.
     */
    GradeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // ids in the inflated view tree and fails on any required id that is absent.
        setContentView(R.layout.activity_grade);
        ButterKnife.bind(this);
        // A LinearLayoutManager built with only a context lays rows out vertically, one per entry.
        gradeRecycle.setLayoutManager(new LinearLayoutManager(_context));
        adapter = new GradeAdapter();
        gradeRecycle.setAdapter(adapter);

        // The adapter copies the returned entries into its own list and calls
        // notifyDataSetChanged, so setting data after setAdapter still redraws the list.
        adapter.setData(CommonData.initGradeData());
    }

    /**
     * One handler serves all four views. It first clears the bottom drawable on all three labels,
     * so after a tab tap exactly one label carries the yellow line.
     */
    @OnClick({R.id.grade_month, R.id.grade_back, R.id.grade_sum, R.id.grade_city})
    void click(View view) {
        gradeMonth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        gradeCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        gradeSum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The back id only finishes the activity, with the underlines already removed. Each label
        // id sets the yellow line as its bottom drawable, which is the fourth argument, and leaves
        // the left, top and right slots empty.
        switch (view.getId()) {
            case R.id.grade_back:
                finish();
                break;
            case R.id.grade_month:
                gradeMonth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.yellow_line));
                break;
            case R.id.grade_city:
                gradeCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.yellow_line));
                break;
            case R.id.grade_sum:
                gradeSum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.yellow_line));
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * Builds fifteen Grade entries by hand. Grade is an inner class, so a new GradeListBean outer
     * object is made for every row. Values fall from 15668 to 14762 in list order, so the list is
     * already sorted highest first.
     */
    private List<GradeListBean.Grade> getData(){
        List<GradeListBean.Grade> data = new ArrayList<>();
        // Only the first value goes through a variable. Like the literals below, it becomes a
        // string by concatenation, so 15668 gives "15668".
        int value = 15668;
        GradeListBean.Grade grade = new GradeListBean().new Grade();
        grade.setName("明天");
        grade.setSchool("河北科大");
        grade.setLove(true);
        grade.setLoveNum("18");
        grade.setValue(value+"");
        grade.setTx("");
        data.add(grade);

        GradeListBean.Grade grade2 = new GradeListBean().new Grade();
        grade2.setName("云小鲸");
        grade2.setSchool("河北科大");
        grade2.setLove(true);
        grade2.setLoveNum("5");
        grade2.setValue(15662+"");
        grade2.setTx("");
        data.add(grade2);

        GradeListBean.Grade grade3 = new GradeListBean().new Grade();
        grade3.setName("秀秀的");
        grade3.setSchool("河北科大");
        grade3.setLove(false);
        grade3.setLoveNum("1");
        grade3.setValue(15652+"");
        data.add(grade3);

        GradeListBean.Grade grade4 = new GradeListBean().new Grade();
        grade4.setName("萌小豆");
        grade4.setSchool("河北科大");
        grade4.setLove(false);
        grade4.setLoveNum("0");
        grade4.setValue(15642+"");
        data.add(grade4);

        GradeListBean.Grade grade5 = new GradeListBean().new Grade();
        grade5.setName("小鲸二级");
        grade5.setSchool("河北科大");
        grade5.setLove(true);
        grade5.setLoveNum("18");
        grade5.setValue(15638+"");
        data.add(grade5);

        GradeListBean.Grade grade6 = new GradeListBean().new Grade();
        grade6.setName("静静的");
        grade6.setSchool("河北科大");
        grade6.setLove(false);
        grade6.setLoveNum("2");
        grade6.setValue(15632+"");
        data.add(grade6);

        GradeListBean.Grade grade7 = new GradeListBean().new Grade();
        grade7.setName("云小鲸");
        grade7.setSchool("河北科大");
        grade7.setLove(true);
        grade7.setLoveNum("18");
        grade7.setValue(15562+"");
        data.add(grade7);

        GradeListBean.Grade grade8 = new GradeListBean().new Grade();
        grade8.setName("老李来");
        grade8.setSchool("河北科大");
        // The love flag and the love count are set independently, so an entry can carry a count of
        // "18" while its flag is false.
        grade8.setLove(false);
        grade8.setLoveNum("18");
        grade8.setValue(15462+"");
        data.add(grade8);

        GradeListBean.Grade grade9 = new GradeListBean().new Grade();
        grade9.setName("四十四看");
        grade9.setSchool("河北科大");
        grade9.setLove(false);
        grade9.setLoveNum("18");
        grade9.setValue(15212+"");
        data.add(grade9);

        GradeListBean.Grade grade10 = new GradeListBean().new Grade();
        grade10.setName("坦克鲸");
        grade10.setSchool("河北科大");
        grade10.setLove(false);
        grade10.setLoveNum("0");
        grade10.setValue(15162+"");
        data.add(grade10);

        GradeListBean.Grade grade11 = new GradeListBean().new Grade();
        grade11.setName("战斗鲸");
        grade11.setSchool("河北科大");
        grade11.setLove(false);
        grade11.setLoveNum("18");
        grade11.setValue(15152+"");
        data.add(grade11);

        GradeListBean.Grade grade12 = new GradeListBean().new Grade();
        grade12.setName("侠客行");
        grade12.setSchool("河北科大");
        grade12.setLove(false);
        grade12.setLoveNum("18");
        grade12.setValue(15002+"");
        data.add(grade12);

        GradeListBean.Grade grade13 = new GradeListBean().new Grade();
        grade13.setName("倒计时");
        grade13.setSchool("河北科大");
        grade13.setLove(false);
        grade13.setLoveNum("0");
        grade13.setValue(14962+"");
        data.add(grade13);

        GradeListBean.Grade grade14 = new GradeListBean().new Grade();
        grade14.setName("笑嘻嘻");
        grade14.setSchool("河北科大");
        grade14.setLove(false);
        grade14.setLoveNum("0");
        grade14.setValue(14912+"");
        data.add(grade14);

        GradeListBean.Grade grade15 = new GradeListBean().new Grade();
        grade15.setName("恩克的的");
        grade15.setSchool("河北科大");
        grade15.setLove(false);
        grade15.setLoveNum("0");
        grade15.setValue(14762+"");
        data.add(grade15);

        // Returns a new mutable ArrayList on each call; nothing is cached.
        return data;
    }
}
