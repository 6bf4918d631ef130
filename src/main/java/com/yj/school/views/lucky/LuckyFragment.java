/*
 * Shows the user's experience level and point history. After setData loads the stored user and
 * gives the list its layout manager, each onResume sends two POST requests keyed by that user's
 * id. One returns the point total and the level thresholds, which set the level images, title,
 * progress bar and remaining-experience text. The other fills LuckyPointAdapter with history rows
 * and attaches it to the RecyclerView. Menu clicks either open another activity or show a toast.
 */
package com.yj.school.views.lucky;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseFragment;
import com.yj.school.model.Level;
import com.yj.school.model.UserPointBean;
import com.yj.school.model.UserPointListBean;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.lucky.presenter.LuckyPresenter;
import com.yj.school.views.lucky.presenter.view.ILuckyView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LuckyFragment extends BaseFragment<LuckyPresenter> implements ILuckyView {

    Unbinder unbinder;
    @BindView(R.id.lucky_level_img)
    ImageView levelImg;
    @BindView(R.id.lucky_dj)
    TextView luckyDj;
    @BindView(R.id.lucky_play)
    ImageView luckyPlay;
    @BindView(R.id.lucky_v2)
    ImageView luckyV2;
    @BindView(R.id.lucky_v3)
    ImageView luckyV3;
    @BindView(R.id.lucky_v4)
    ImageView luckyV4;

    @BindView(R.id.lucky_pro_one)
    ProgressBar luckyProOne;

    @BindView(R.id.lucky_jy_tv)
    TextView luckyJyTv;

    @BindView(R.id.lucky_jyz)
    TextView luckyJyz;

    @BindView(R.id.lucky_history_list)
    RecyclerView luckyHistoryList;

    /**
     * Created in setData but attached to the RecyclerView only inside a successful history
     * callback.
     */
    LuckyPointAdapter adapter;
    /**
     * Assigned in setData; both requests read its user id, so setData has to run before onResume.
     */
    User user;

    @Override
    public LuckyPresenter createPresenter() {
        // Hands this fragment to the presenter as its ILuckyView.
        return new LuckyPresenter(this, _context);
    }

    @Override
    public void setData() {
        GetSystemConfig config = new GetSystemConfig(_context);
        user = config.getUserInfo();

        adapter = new LuckyPointAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_context);
        // Only the layout manager is set here; the adapter is attached once history data arrives.
        luckyHistoryList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are repeated on every resume. They write to separate views, so the order
        // in which they complete does not matter.
        getDoudou();
        getPointHistory();
    }

    public void getPointHistory() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("userid", user.getUserid());

        NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/user/getworklist", queryMap, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // A non-zero statusCode ends the callback and leaves the list as it was.
                if (statusCode != 0) {
                    return;
                }

                UserPointListBean history = JsonUtils.getBeanFromJson(response, UserPointListBean.class);
                // A non-zero rescode or null data also leaves any rows shown earlier in place.
                if (history.getRescode() != 0 || history.getData() == null) {
                    return;
                }

                // addData replaces the adapter's rows and puts a header slot first; setAdapter
                // then makes the list lay out the new contents.
                adapter.addData(history.getData());
                luckyHistoryList.setAdapter(adapter);
            }

            // Both failure callbacks do nothing, so the list keeps whatever it last showed.
            @Override
            public void onFailure(int statusCode, String msg) {

            }

            @Override
            public void onFailure(Exception e, String msg) {

            }
        });
    }

    public void getDoudou() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("userid", user.getUserid());

        NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/user/getpoint", queryMap, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Unlike the history request, statusCode is not checked here; only rescode decides
                // whether the views update.
                UserPointBean userPoint = JsonUtils.getBeanFromJson(response, UserPointBean.class);
                if (userPoint.getRescode() == 0) {
                    List<Level> levelList = userPoint.getLevels();
                    float point = userPoint.getPoint();
                    // Starts at 1 and is raised to 2, 3 or 4 only when point reaches the upper
                    // threshold of a band; it sets the base of the progress bar.
                    int level = 1;

                    // experience still needed for the next level, and progress within the current level in percent
                    float next = 0;
                    int pro = 0;
                    // levelList is read as ascending thresholds. Each of the three blocks checks
                    // one band (entries 0-1, 1-2, 2-3), and a later block overwrites next and pro
                    // whenever point is above its lower bound. Example with thresholds 100, 300,
                    // 600, 1000 and point 400: band one is reached, so level becomes 2; band two
                    // gives next = 600 - 400 = 200 and pro = 100 * 100 / 300 = 33; band three is
                    // skipped.
                    if (levelList.size() > 1) {
                        Level preLevel = levelList.get(0);
                        // The comparisons are strict. With thresholds 100 and 300 and a point of
                        // exactly 300, this block sets level 2, the next block skips because 300
                        // is not above 300, and next and pro stay 0.
                        if (point > preLevel.getPoint()) {
                            Level nextLevel = levelList.get(1);
                            if (point < nextLevel.getPoint()) {
                                next = nextLevel.getPoint() - point;
                                // Percentage through the band, truncated by the int cast; for
                                // example, point 250 in the 100-300 band gives 150 * 100 / 200 =
                                // 75.
                                pro = (int) ((point - preLevel.getPoint()) * 100 / (nextLevel.getPoint() - preLevel.getPoint()));
                            } else {
                                level = 2;
                                luckyV2.setImageResource(R.drawable.v2_blue);
                                levelImg.setImageResource(R.drawable.v2_blue);
                                luckyDj.setText("见习小鲸");
                                luckyPlay.setImageResource(R.drawable.j_1);
                            }
                        } else {
                            // At or below the first threshold, pro stays 0 and next is the gap to
                            // that threshold; for example, point 50 against 100 gives 50.
                            next = preLevel.getPoint() - point;
                        }
                    }
                    // Runs only when there are at least three thresholds; its lower bound is entry
                    // 1.
                    if (levelList.size() > 2) {
                        Level preLevel = levelList.get(1);
                        if (point > preLevel.getPoint()) {
                            Level nextLevel = levelList.get(2);
                            if (point < nextLevel.getPoint()) {
                                next = nextLevel.getPoint() - point;
                                pro = (int) ((point - preLevel.getPoint()) * 100 / (nextLevel.getPoint() - preLevel.getPoint()));
                            } else {
                                level = 3;
                                luckyV3.setImageResource(R.drawable.v3_blue);
                                levelImg.setImageResource(R.drawable.v3_blue);
                                luckyDj.setText("助理小鲸");
                                luckyPlay.setImageResource(R.drawable.j_2);
                            }
                        }
                    }
                    // This is the last band checked, so level never goes above 4 and thresholds
                    // after the fourth entry have no effect.
                    if (levelList.size() > 3) {
                        Level preLevel = levelList.get(2);
                        if (point > preLevel.getPoint()) {
                            Level nextLevel = levelList.get(3);
                            if (point < nextLevel.getPoint()) {
                                next = nextLevel.getPoint() - point;
                                pro = (int) ((point - preLevel.getPoint()) * 100 / (nextLevel.getPoint() - preLevel.getPoint()));
                            } else {
                                level = 4;
                                luckyV4.setImageResource(R.drawable.v4_blue);
                                levelImg.setImageResource(R.drawable.v4_blue);
                                luckyDj.setText("主管小鲸");
                                luckyPlay.setImageResource(R.drawable.j_3);
                            }
                        }
                    }

                    // Each completed level adds 25, and progress within the band adds at most 24
                    // (pro below 100, divided by 4). With the example above: (2 - 1) * 25 + 25 / 4
                    // = 25 + 6 = 31.
                    luckyProOne.setProgress((level - 1) * 25 + pro / 4);

                    // next and point are truncated to whole numbers for display, and Locale.CHINA
                    // fixes how the digits are formatted.
                    luckyJyTv.setText(String.format(Locale.CHINA ,"距下一级还需%d经验", (int) next));
                    luckyJyz.setText(String.format(Locale.CHINA, "(经验值%d)", (int) point));

                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }

            @Override
            public void onFailure(Exception e, String msg) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lucky;
    }

    @OnClick({R.id.lucky_item_ly, R.id.lucky_item_dy, R.id.lucky_item_yp, R.id.lucky_item_gz, R.id.lucky_item_cf, R.id.lucky_gl})
    public void onViewClicked(View view) {
        // A fresh Intent is made for each click; only the first two branches add the "type" extra,
        // and GlActivity gets no extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.lucky_item_ly:
                intent.putExtra("type", 1);
                intent.setClass(_context, LuckListActivity.class);
                startActivity(intent);
                break;
            case R.id.lucky_item_dy:
                intent.putExtra("type", 2);
                intent.setClass(_context, LuckDyActivity.class);
                startActivity(intent);
                break;
            // These three entries open nothing and only show the same toast.
            case R.id.lucky_item_yp:
                ToastUtil.show(_context, "等级不够，升级开放");
                break;
            case R.id.lucky_item_gz:
                ToastUtil.show(_context, "等级不够，升级开放");
                break;
            case R.id.lucky_item_cf:
                ToastUtil.show(_context, "等级不够，升级开放");
                break;
            case R.id.lucky_gl:
                intent.setClass(_context, GlActivity.class);
                startActivity(intent);
                break;
        }
    }
}
