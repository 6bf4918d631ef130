/*
 * Home screen. When its view is created it builds the list and grid adapters, then asks
 * HomePresenter for the index data. The presenter answers through the IHomeView callbacks: setAds
 * fills the banner pager, setTutor fills the horizontal grid, and setParttimeJob fills the job
 * list. Tapping a list or grid item opens a detail screen with the tapped bean as an extra. Each
 * banner page keeps its image URL as its tag so that its click can find the matching ad. The top
 * buttons open other screens or show a "not yet open" toast.
 */
package com.yj.school.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseFragment;
import com.yj.school.model.AdBean;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.imageUtil.ImageManager;
import com.yj.school.views.ad.AdDetailActivity;
import com.yj.school.views.grade.GradeActivity;
import com.yj.school.views.jj.JjDetailActivity;
import com.yj.school.views.jj.JjListActivity;
import com.yj.school.views.jz.JzAdapter;
import com.yj.school.views.jz.JzDetailActivity;
import com.yj.school.views.jz.JzListActivity;
import com.yj.school.views.main.adapter.GridViewAdapter;
import com.yj.school.views.main.adapter.HeaderAdAdAdapter;
import com.yj.school.views.main.presenter.HomePresenter;
import com.yj.school.views.main.presenter.view.IHomeView;
import com.yj.school.views.search.SearchFragmentActivity;
import com.yj.school.views.sign.SignActivity;
import com.yj.school.widget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView {

    @BindView(R.id.vp_ad)
    ViewPager vpAd;
    @BindView(R.id.main_ad_num)
    TextView mainAdNum;
    @BindView(R.id.main_jj_grid)
    GridView mainJjGrid;
    @BindView(R.id.main_jz_list)
    ListView mainJzList;

    HeaderAdAdAdapter photoAdapter;
    GridViewAdapter jjAdapter;
    JzAdapter jzAdapter;

    /**
     * Banner page views, rebuilt by dealWithTheView on each setAds and handed to a new
     * HeaderAdAdAdapter. Their order matches the ads list.
     */
    private List<ImageView> ivList = new ArrayList<>();
    ImageManager imageManager;
    User user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("HomeFragment","onViewCreated--");
        // Created first because createImageView uses it to load banner images when setAds arrives.
        imageManager = new ImageManager(_context);

        // The adapters must exist before the presenter is asked for data, since its callbacks fill
        // them.
        initData();
        mPresenter.getIndexData();

    }

    private void initData() {

        jzAdapter = new JzAdapter(getActivity());
        mainJzList.setAdapter(jzAdapter);
        mainJzList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row position indexes the adapter's own data, so the bean sent always matches
                // the tapped row.
                ParttimejobBean job = jzAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(_context, JzDetailActivity.class);
                intent.putExtra("parttime", job);
                intent.putExtra("isSeacher",true);
                startActivity(intent);
            }
        });

        jjAdapter = new GridViewAdapter(_context);
        mainJjGrid.setAdapter(jjAdapter);
    }

    public void initTutor(List<ParttimejobBean> list) {

        // The grid is laid out for the new item count before its contents are replaced.
        initGridView(list);

        jjAdapter.clearAll();
        jjAdapter.addALL(list);

    }

    private void initListView(List<ParttimejobBean> parttimeJobs) {


        jzAdapter.clearAll();
        jzAdapter.addALL(parttimeJobs);

        // Called after addALL so that the height is worked out from the new rows.
        CommonUtils.setListViewHeightBasedOnChildren(mainJzList);

    }

    private void initGridView(List<ParttimejobBean> jjList) {

        // All items sit in one row. Each column is 160 dp plus 4 dp of allowance. For example, 5
        // items at density 2.0 give 5 × 164 × 2 = 1640 px of grid width, with 320 px columns. An
        // empty list gives width 0 and no columns.
        int size = jjList.size();

        int length = 160;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        float density = dm.density;

        int gridviewWidth = (int)(size * (length + 4) * density);
        int itemWidth = (int)(length * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mainJjGrid.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        mainJjGrid.setColumnWidth(itemWidth); // 设置列表项宽
        // Spacing is given in raw pixels, not dp, so it does not scale with density the way the
        // widths above do.
        mainJjGrid.setHorizontalSpacing(10); // 设置列表项水平间距
        mainJjGrid.setStretchMode(GridView.NO_STRETCH);
        mainJjGrid.setNumColumns(size); // 设置列数量=列表集合数
        // Set again on each call, which replaces the previous listener rather than adding another.
        mainJjGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ParttimejobBean tutor = jjAdapter.getData().get(position);

                    Intent intent = new Intent();
                    intent.setClass(_context, JjDetailActivity.class);
                    intent.putExtra("tutor", tutor);
                    startActivity(intent);
            }
        });

    }


    @OnClick({R.id.main_home_search, R.id.main_home_sign, R.id.main_but_jj, R.id.main_but_kj,
            R.id.main_but_hd, R.id.main_but_tt, R.id.main_but_hz, R.id.main_but_zz, R.id.main_but_jz,
            R.id.main_but_gl, R.id.home_jz_more_img, R.id.home_jj_more_img })
    public void onViewClicked(View view) {

        // One Intent is shared, and only the matched case gives it a target class; the toast cases
        // never use it.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.main_home_search:

                intent.setClass(_context,SearchFragmentActivity.class);
                startActivity(intent);
                break;
            case R.id.main_home_sign:

                intent.setClass(_context, SignActivity.class);
                startActivity(intent);
                break;

            case R.id.main_but_jz:
                intent.setClass(_context, JzListActivity.class);
                startActivity(intent);
                break;
            case R.id.main_but_tt:

                ToastUtil.show(_context, "暂未开放，敬请期待");
                break;
            case R.id.main_but_kj:

                ToastUtil.show(_context, "暂未开放，敬请期待");
                break;
            case R.id.main_but_hd:

                ToastUtil.show(_context, "暂未开放，敬请期待");
                break;
            case R.id.main_but_zz:

                ToastUtil.show(_context, "暂未开放，敬请期待");
                break;
            case R.id.main_but_hz:

                intent.setClass(_context, GradeActivity.class);
                startActivity(intent);
                break;
            case R.id.main_but_gl:

                ToastUtil.show(_context, "暂未开放，敬请期待");
                break;
            case R.id.main_but_jj:

                intent.setClass(_context, JjListActivity.class);
                startActivity(intent);
                break;
            case R.id.home_jz_more_img:

                intent.setClass(_context, JzListActivity.class);
                // Both "more" buttons open JzListActivity, told apart only by jobtype: 1 for jobs,
                // 2 for the tutor list.
                intent.putExtra("jobtype",1);
                startActivity(intent);
                break;
            case R.id.home_jj_more_img:

                intent.setClass(_context, JzListActivity.class);
                intent.putExtra("jobtype",2);
                startActivity(intent);
                break;
        }
    }

    private void dealWithTheView(List<String> list) {


        // Cleared first so that a second setAds does not append the new pages after the old ones.
        ivList.clear();

        int size = list.size();

        for (int i = 0; i < size; i++) {
            ivList.add(createImageView(list.get(i)));
        }
    }

    private ImageView createImageView(String url) {

        CustomRoundAngleImageView imageView = new CustomRoundAngleImageView(_context);
        // Each page fills the whole pager and is center-cropped, so images of any aspect ratio
        // cover the page.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageManager.loadUrlImage(url, imageView);

        imageView.setOnClickListener(myPageClick);
        // The URL tag is the only link back to the ad, and myPageClick matches on it.
        imageView.setTag(url);
        return imageView;
    }


    /**
     * Copy of the latest ads, in the same order as ivList, read by myPageClick.
     */
    List<AdBean> ads=new ArrayList<>();
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this,_context);
    }

    @Override
    public void setData() {

    }

    //广告点击监听
    View.OnClickListener myPageClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every ad whose image URL equals the tag starts a detail screen, so two ads sharing a
            // URL open two screens.
            String url= (String) v.getTag();
            for (AdBean ad:ads){
                if (ad.getImage_url().equals(url)){
                    Intent intent=new Intent();
                    intent.setClass(_context, AdDetailActivity.class);
                    intent.putExtra("ad",ad);
                    startActivity(intent);
                }
            }


        }
    };
    @Override
    public void setAds(List<AdBean> ads) {
        this.ads.clear();
        // The contents are copied into the field list that the banner click listener searches.
        this.ads.addAll(ads);
        List<String> bannerList=new ArrayList<>();

        for (AdBean ad: ads){
            bannerList.add(ad.getImage_url());
        }

        dealWithTheView(bannerList);
        // A new adapter is built on every call around the rebuilt pages and the page-counter text
        // view.
        photoAdapter = new HeaderAdAdAdapter(_context, ivList, mainAdNum);
        vpAd.setAdapter(photoAdapter);
    }

    @Override
    public void setTutor(List<ParttimejobBean> tutors) {
        initTutor(tutors);
    }

    @Override
    public void setParttimeJob(List<ParttimejobBean> parttimeJobs) {
        initListView(parttimeJobs);
    }


}
