/*
 * Full-screen preview of a set of images that the user can swipe through. It reads a JSON string
 * and a start index from the intent, builds one PhotoView per image path and shows them in a
 * ViewPager. onCreate runs the steps in a fixed order: initData must fill picPaths before
 * initListViews builds the views, and those views must exist before initView hands the list to the
 * adapter and jumps to the start page. Tapping the left title area closes the screen.
 */
package com.yj.school.views.main.bigpic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.MapUtils;

/**
 * 展示原图
 * 
 */
public class ShowImageActivity extends BaseActivity implements
    View.OnClickListener {

  // 显示图片
  ViewPagerFixed picViewPager;
  // 适配器
  private ShowPicPagerAdapter adapter ;
  // ViewPage 显示的View的集合
  private ArrayList<View> listViews = new ArrayList<View>();
  // 图片的路径
  private List<String> picPaths = new ArrayList<String>();
  // 标题
  TextView mTextTitle;
  // 右侧
  RelativeLayout mRelaRight;
  // 左侧
  RelativeLayout mRelaLeft;
  //点击的第几张
  private int location;
  String url;
  ImageManager imageManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_pic);
    mTextTitle = (TextView) findViewById(R.id.title_topbar);
    mRelaLeft = (RelativeLayout) findViewById(R.id.title_layout_left);
    mRelaRight = (RelativeLayout) findViewById(R.id.title_layout_right);
    picViewPager = (ViewPagerFixed) findViewById(R.id.pic_ViewPager);
    mRelaRight.setVisibility(View.GONE);
    imageManager = new ImageManager(this);
    ButterKnife.bind(this);

    initTitleView();
    initData();
    initListViews();
    initView();
  }

  /**
   * 初始化获取传入的数据 获取传入的用户图片
   */
  private void initData() {
    Intent intent = getIntent();
    // "photourl" holds JSON whose "photo" key, looked up case-insensitively, lists the image
    // paths. "item" is the page to show first and defaults to 0.
    url = intent.getStringExtra("photourl");
    location = intent.getIntExtra("item", 0);
    picPaths = (List<String>) MapUtils.getObject(JsonUtils.fromJsonToCaseInsensitiveMap(url), "photo");
  }

  /**
   * 初始化视图组件控件 实例化控件
   */
  private void initView() {
    mRelaLeft.setOnClickListener(this);
    picViewPager.addOnPageChangeListener(new MyPagerchangeListener());
    adapter = new ShowPicPagerAdapter(listViews);
    picViewPager.setAdapter(adapter);
    picViewPager.setPageMargin(getResources().getDimensionPixelOffset(
        R.dimen.guide_dot_shape_size));
    // This call comes after setAdapter, because only then does the pager have pages to move to.
    picViewPager.setCurrentItem(location);
  }

  /**
   * 初始化 AndroidTitle
   */
  private void initTitleView() {
    mTextTitle.setText("预览");
  }

  /**
   * 初始化adapter中需要的数据 遍历图片 生成一个PhotoView
   */
  private void initListViews() {
    // Each stored path is appended directly to the apiaddr string resource, with no separator
    // inserted. Loading starts as each view is created, before the pager is shown.
    for (int i = 0; i < picPaths.size(); i++) {
      String path = getResources().getString(R.string.apiaddr);
      PhotoView img = new PhotoView(this);
      img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
          ViewGroup.LayoutParams.FILL_PARENT));
      String pathAll = path + picPaths.get(i);
      imageManager.loadUrlImage(pathAll,img);
      listViews.add(img);

    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.title_layout_left:
      finish();
      break;
    }
  }

  /**
   * 给controller中的ViewPage的OnPageChange添加一个事件监听
   * 
   * 
   */
  class MyPagerchangeListener implements ViewPager.OnPageChangeListener {


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      // Keeps location equal to the page the user has swiped to.
      location = position;
    }
  }

}
