/*
 * Shows a seven-day sign-in screen: on creation it reads the stored user and asks the presenter
 * for the sign-in rule, and the presenter later calls setSignRule to fill in the button label, the
 * reward for each of days one to seven and the highlighted day markers. Pressing the sign button
 * disables it, sends the sign request and moves the local day count forward at once, before any
 * reply. A successful reply only changes the label, through signSuc. The count field is shared by
 * both paths: setSignRule overwrites it with the server value, and updateColor reads it to paint
 * markers.
 */
package com.yj.school.views.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.model.Sign;
import com.yj.school.model.SignListBean;
import com.yj.school.utils.ToastUtil;
import com.yj.school.views.sign.presenter.SignPresenter;
import com.yj.school.views.sign.presenter.view.ISignView;

import java.util.List;
import java.util.Locale;

public class SignActivity extends MvpBaseActivity<SignPresenter> implements ISignView {
    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    User user;
    @BindView(R.id.sign_one)
    TextView signOne;
    @BindView(R.id.sign_two)
    TextView signTwo;
    @BindView(R.id.sign_three)
    TextView signThree;
    @BindView(R.id.sign_four)
    TextView signFour;
    @BindView(R.id.sign_five)
    TextView signFive;
    @BindView(R.id.sign_six)
    TextView signSix;
    @BindView(R.id.sign_seven)
    TextView signSeven;
    @BindView(R.id.sign_but)
    Button signBut;
    @BindView(R.id.sign_one_cl)
    View signOneCl;
    @BindView(R.id.sign_one_cl2)
    View signOneCl2;
    @BindView(R.id.sign_one_cl3)
    View signOneCl3;
    @BindView(R.id.sign_one_cl4)
    View signOneCl4;
    @BindView(R.id.sign_one_cl5)
    View signOneCl5;
    @BindView(R.id.sign_one_cl6)
    View signOneCl6;
    @BindView(R.id.sign_one_cl7)
    View signOneCl7;

    /**
     * Number of days already signed. The server reply sets it, each press adds one, and
     * updateColor paints the first count markers.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        user = SystemConfigFactory.getInstance(_context).getSystemConfig().getUserInfo();
        // The request needs the user id, so user must be loaded first. The answer arrives later
        // through setSignRule, not here.
        mPresenter.getsignRule(user.getUserid());
        titleTopbar.setText("签到有礼");
    }

    @Override
    public SignPresenter createPresenter() {
        return new SignPresenter(this, this);
    }

    @OnClick({R.id.sign_but, R.id.title_layout_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_but:
                // Disabled before the request so that repeated taps send only one sign request.
                signBut.setEnabled(false);
                mPresenter.sign(user.getUserid());
                // The count rises before the server answers. For example, 2 becomes 3, and
                // updateColor then paints the third marker at once.
                count++;
                updateColor(count);
                break;
            case R.id.title_layout_left:
                finish();
                break;
        }
    }

    @Override
    public void signSuc() {
        ToastUtil.show(_context, "签到成功");
        signBut.setText("已签到");
    }

    @Override
    public void setSignRule(SignListBean bean) {
        if (bean.isIssign()) {
            signBut.setText("已签到");
            signBut.setEnabled(false);
        } else {
            // Shows the reward in the label, so getCore() of 5 gives "签到（5）". A fixed locale keeps
            // the number format independent of the device setting.
            signBut.setText(String.format(Locale.CANADA, "签到（%d）",bean.getCore()));
            signBut.setEnabled(true);
        }
        // The server value replaces whatever count local presses had built up.
        count = bean.getCount();
        updateColor(count);
        List<Sign> data = bean.getData();
        // Each item's count picks which day label, 1 to 7, shows its sum. Items with any other
        // count are ignored, and if two items share a count the later one wins.
        for (Sign item :
                data) {
            if (item.getCount() == 1) {
                signOne.setText(String.format(Locale.CANADA, "%d", item.getSum()));
            }
            if (item.getCount() == 2) {
                signTwo.setText(String.format(Locale.CANADA, "%d", item.getSum()));
            }
            if (item.getCount() == 3) {
                signThree.setText(String.format(Locale.CANADA, "%d", item.getSum()));
            }
            if (item.getCount() == 4) {
                signFour.setText(String.format(Locale.CANADA, "%d", item.getSum()));
            }
            if (item.getCount() == 5) {
                signFive.setText(String.format(Locale.CANADA, "%d", item.getSum()));
            }
            if (item.getCount() == 6) {
                signSix.setText(String.format(Locale.CANADA, "%d", item.getSum()));
            }
            if (item.getCount() == 7) {
                signSeven.setText(String.format(Locale.CANADA, "%d", item.getSum()));
            }
        }
    }

    /**
     * Only ever turns markers blue and never resets them. A count of 3 paints markers one to
     * three, while markers four to seven keep their current background.
     */
    public void updateColor(int count) {

        if (count > 0) {
            signOneCl.setBackground(getResources().getDrawable(R.drawable.shape_button_blue));
        }
        if (count > 1) {
            signOneCl2.setBackground(getResources().getDrawable(R.drawable.shape_button_blue));
        }
        if (count > 2) {
            signOneCl3.setBackground(getResources().getDrawable(R.drawable.shape_button_blue));
        }
        if (count > 3) {
            signOneCl4.setBackground(getResources().getDrawable(R.drawable.shape_button_blue));
        }
        if (count > 4) {
            signOneCl5.setBackground(getResources().getDrawable(R.drawable.shape_button_blue));
        }
        if (count > 5) {
            signOneCl6.setBackground(getResources().getDrawable(R.drawable.shape_button_blue));
        }
        if (count > 6) {
            signOneCl7.setBackground(getResources().getDrawable(R.drawable.shape_button_blue));
        }
    }
}
