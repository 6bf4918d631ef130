/*
 * Lets the user pick push-notification times from a grid of 21 checkboxes, seven rows of three,
 * and saves the choice for the current user. getSelect turns the checked boxes into a
 * comma-separated list of row_column tokens in fixed row-major order. savePushTime posts that list
 * with the user id and, on success, writes the same value into the stored user info before
 * closing. No presenter is used.
 */
package com.yj.school.views.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class SelectTimeActivity extends MvpBaseActivity {

    /**
     * Field names give the grid position: the first word is the row (one to seven) and the second
     * is the column (one to three). getSelect maps, for example, fourTwo to "4_2".
     */
    @BindView(R.id.one_one)
    CheckBox oneOne;
    @BindView(R.id.one_two)
    CheckBox oneTwo;
    @BindView(R.id.one_three)
    CheckBox oneThree;
    @BindView(R.id.two_one)
    CheckBox twoOne;
    @BindView(R.id.two_two)
    CheckBox twoTwo;
    @BindView(R.id.two_three)
    CheckBox twoThree;
    @BindView(R.id.three_one)
    CheckBox threeOne;
    @BindView(R.id.three_two)
    CheckBox threeTwo;
    @BindView(R.id.three_three)
    CheckBox threeThree;
    @BindView(R.id.four_one)
    CheckBox fourOne;
    @BindView(R.id.four_two)
    CheckBox fourTwo;
    @BindView(R.id.four_three)
    CheckBox fourThree;
    @BindView(R.id.five_one)
    CheckBox fiveOne;
    @BindView(R.id.five_two)
    CheckBox fiveTwo;
    @BindView(R.id.five_three)
    CheckBox fiveThree;
    @BindView(R.id.six_one)
    CheckBox sixOne;
    @BindView(R.id.six_two)
    CheckBox sixTwo;
    @BindView(R.id.six_three)
    CheckBox sixThree;
    @BindView(R.id.seven_one)
    CheckBox sevenOne;
    @BindView(R.id.seven_two)
    CheckBox sevenTwo;
    @BindView(R.id.seven_three)
    CheckBox sevenThree;
    /**
     * User loaded from system config when saving. The success callback reuses this same object to
     * store the new selection.
     */
    User userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Every checkbox is bound here as well, but only time_send triggers an action. The checkboxes
     * toggle their own checked state.
     */
    @OnClick({R.id.time_send, R.id.one_one, R.id.one_two, R.id.one_three, R.id.two_one, R.id.two_two, R.id.two_three, R.id.three_one, R.id.three_two, R.id.three_three, R.id.four_one, R.id.four_two, R.id.four_three, R.id.five_one, R.id.five_two, R.id.five_three, R.id.six_one, R.id.six_two, R.id.six_three, R.id.seven_one, R.id.seven_two, R.id.seven_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_send:
                savePushTime();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the tokens of checked boxes in row-major order, joins them with commas and drops
     * the trailing comma. With one_two and three_one checked, the list is ["1_2","3_1"], the loop
     * builds "1_2,3_1," and the result is "1_2,3_1". With nothing checked the result is "".
     */
    private String getSelect() {
        String select = "";
        List<String> list = new ArrayList<>();
        if (oneOne.isChecked()) {
            list.add("1_1");
        }
        if (oneTwo.isChecked()) {
            list.add("1_2");
        }
        if (oneThree.isChecked()) {
            list.add("1_3");
        }

        if (twoOne.isChecked()) {
            list.add("2_1");
        }
        if (twoTwo.isChecked()) {
            list.add("2_2");
        }
        if (twoThree.isChecked()) {
            list.add("2_3");
        }

        if (threeOne.isChecked()) {
            list.add("3_1");
        }
        if (threeTwo.isChecked()) {
            list.add("3_2");
        }
        if (threeThree.isChecked()) {
            list.add("3_3");
        }
        if (fourOne.isChecked()) {
            list.add("4_1");
        }
        if (fourTwo.isChecked()) {
            list.add("4_2");
        }
        if (fourThree.isChecked()) {
            list.add("4_3");
        }
        if (fiveOne.isChecked()) {
            list.add("5_1");
        }
        if (fiveTwo.isChecked()) {
            list.add("5_2");
        }
        if (fiveThree.isChecked()) {
            list.add("5_3");
        }
        if (sixOne.isChecked()) {
            list.add("6_1");
        }
        if (sixTwo.isChecked()) {
            list.add("6_2");
        }
        if (sixThree.isChecked()) {
            list.add("6_3");
        }
        if (sevenOne.isChecked()) {
            list.add("7_1");
        }
        if (sevenTwo.isChecked()) {
            list.add("7_2");
        }
        if (sevenThree.isChecked()) {
            list.add("7_3");
        }
        for (String str : list) {
            if (!TextUtils.isEmpty(str)) {
                select += str + ",";
            }
        }
        if (select.length() > 0) {
            select = select.substring(0, select.length() - 1);
        }
        return select;
    }

    /**
     * Reads the current user when the button is pressed, so a user changed since the screen opened
     * is used. The progress indicator is hidden on every callback path.
     */
    private void savePushTime() {
        ProgressUtil.show(this);
        userInfo = SystemConfigFactory.getInstance(_context).getSystemConfig().getUserInfo();
        Map<String, Object> param = new HashMap<>();
        param.put("userid", userInfo.getUserid());
        param.put("timeselect", getSelect());
        NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/user/savepushtime",
                param, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int statusCode, String json) {
                        ProgressUtil.hide();
                        if (statusCode == 0) {
                            BaseBean baseBean = JsonUtils.getBeanFromJson(json, BaseBean.class);
                            if (baseBean.getRescode() == 0) {
                                ToastUtil.show(_context, "保存成功");
                                // Reads timeselect back from the request map, so the cached user
                                // gets exactly the string that was sent. setUserInfo then saves it
                                // to system config before the screen closes.
                                userInfo.setTimeselect(MapUtils.getString(param, "timeselect"));
                                SystemConfigFactory.getInstance(_context).getSystemConfig().setUserInfo(userInfo);
                                finish();
                            } else {
                                ToastUtil.show(_context, baseBean.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        ProgressUtil.hide();
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        ProgressUtil.hide();
                    }

                });
    }
}
