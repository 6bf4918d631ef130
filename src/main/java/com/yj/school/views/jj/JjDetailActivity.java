/*
 * Shows one part-time job passed in the intent extra "tutor" and lets the current user sign up for
 * it or save it as a favourite. onCreate binds the views, reads the user from the system config,
 * and sends requests keyed by the job id through JzDetailPresenter. The IJzDetailView callbacks
 * below fill the views and keep tutorBean, scId and imgList current. onViewClicked relies on that
 * state to open the sign-up dialog, toggle the favourite or open a picture.
 */
package com.yj.school.views.jj;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.model.CompanyBean;
import com.yj.school.model.ParttimeCommentBean;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.views.jz.CommentAdapter;
import com.yj.school.views.jz.presenter.JzDetailPresenter;
import com.yj.school.views.jz.presenter.view.IJzDetailView;
import com.yj.school.views.mine.setting.RenZhengActivity;
import com.yj.school.views.showbigpicture.BaoxiuDaTuActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class JjDetailActivity extends AppCompatActivity implements IJzDetailView {

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.jj_detail_new_title)
    TextView jjDetailNewTitle;
    @BindView(R.id.jj_detail_new_peoplenum_title)
    TextView jjDetailNewPeoplenumTitle;
    @BindView(R.id.jj_detail_new_peoplenum)
    TextView jjDetailNewPeoplenum;
    @BindView(R.id.jj_detail_new_bm_title)
    TextView jjDetailNewBmTitle;
    @BindView(R.id.jj_detail_new_bm)
    TextView jjDetailNewBm;
    @BindView(R.id.jj_detail_new_settype)
    TextView jjDetailNewSettype;
    @BindView(R.id.jj_detail_new_sex)
    TextView jjDetailNewSex;
    @BindView(R.id.jj_detail_new_area)
    TextView jjDetailNewArea;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.jj_detail_new_unit_price)
    TextView jjDetailNewUnitPrice;
    @BindView(R.id.jj_detail_new_time)
    TextView jjDetailNewTime;
    @BindView(R.id.jj_detail_new_looks)
    TextView jjDetailNewLooks;
    @BindView(R.id.jj_detail_new_position_title)
    ImageView jjDetailNewPositionTitle;
    @BindView(R.id.jj_detail_new_position)
    TextView jjDetailNewPosition;
    @BindView(R.id.jj_detail_new_tt_title)
    TextView jjDetailNewTtTitle;
    @BindView(R.id.jj_detail_new_tt_type)
    TextView jjDetailNewTtType;
    @BindView(R.id.jj_detail_new_detail)
    TextView jjDetailNewDetail;
    @BindView(R.id.jj_detail_bm_but)
    TextView jjDetailBmBut;
    @BindView(R.id.jj_detail_sc_but)
    TextView jjDetailScBut;
    @BindView(R.id.jz_detail_comment)
    ListView jzDetailComment;

    JzDetailPresenter mPresenter;
    /**
     * Starts as the intent's bean so its id can drive the requests. setInfo replaces it with the
     * fetched one, whose place counts bm() checks.
     */
    ParttimejobBean tutorBean;
    Context _context;
    /**
     * Must be non-null before onCreate's requests because its user id goes into them. onResume
     * reads it again so later taps use the current profile.
     */
    User user;
    /**
     * Built by the first bm() call that passes all checks, then reused.
     */
    Dialog bmDialog;
    CommentAdapter commentAdapter;
    /**
     * Picture URLs split from the job's imgs; setInfo clears and refills it.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * 0 means not saved; a positive value is the favourite record id that delSc needs. Only
     * getScBack sets it positive.
     */
    int scId = 0;
    float money = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jj_detail_new);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        _context = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This bean's id keys every request below, so the extra must be present.
        tutorBean = (ParttimejobBean) getIntent().getSerializableExtra("tutor");
        user = SystemConfigFactory.getInstance(this).getSystemConfig().getUserInfo();
        mPresenter = new JzDetailPresenter(this, this);
        commentAdapter = new CommentAdapter(this);
        jzDetailComment.setAdapter(commentAdapter);
        // All requests are keyed by the job id; the last two also send the user id to ask whether
        // this user has saved the job and signed up for it.
        mPresenter.getParttimeInfo(tutorBean.getId());
        mPresenter.getCommentData(tutorBean.getId());
        mPresenter.sendClick(tutorBean.getId());
        mPresenter.getSc(user.getUserid(), tutorBean.getId());
        mPresenter.getBaoMing(user.getUserid(), tutorBean.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = SystemConfigFactory.getInstance(this).getSystemConfig().getUserInfo();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the screen; super is still called.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.jj_detail_bm_but, R.id.jz_detail_imgs1, R.id.jj_detail_sc_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jj_detail_bm_but:
                bm();
                break;
            case R.id.jj_detail_sc_but:
                // On removal, the label, icon and toast change before delSc is sent, and scId is
                // cleared here so the next tap takes the add branch.
                if (scId > 0) {
                    jjDetailScBut.setText("收藏");
                    jjDetailScBut.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xq_sc), null, null, null);
                    ToastUtil.show(_context, "取消收藏成功");
                    mPresenter.delSc(user.getUserid(), scId);
                    scId = 0;
                } else {
                    // On adding, the view also updates first, but scId is left as it is; it turns
                    // positive only through getScBack.
                    jjDetailScBut.setText("已收藏");
                    jjDetailScBut.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xq_ysc), null, null, null);
                    ToastUtil.show(_context, "收藏成功");
                    mPresenter.addSc(user.getUserid(), tutorBean.getId());

                }
                break;
            case R.id.jz_detail_imgs1:
                // Each picture case checks the list size so that the index passed to bigImg
                // exists; with two URLs, a tap asking for the third does nothing.
                if (imgList.size() >= 1)
                    bigImg(0);
                break;
            case R.id.jz_detail_imgs2:
                if (imgList.size() >= 2)
                    bigImg(1);
                break;
            case R.id.jz_detail_imgs3:
                if (imgList.size() >= 3)
                    bigImg(2);
                break;

        }
    }

    /**
     * Starts the full-size picture screen. The whole list goes as JSON under a "photo" key in the
     * photourl extra, and the tapped index goes in the item extra, so index 1 opens on the second
     * URL.
     */
    private void bigImg(int item) {
        Map<String, Object> map = new HashMap<>();
        map.put("photo", imgList);
        Intent intent = new Intent();
        intent.setClass(this, BaoxiuDaTuActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("photourl", JsonUtils.toJson(map));
        startActivity(intent);
    }

    private void bm() {
        // The checks run in order and each one ends the flow: first the signed-up label that
        // baoMingSuc and getBaoMingState set, then a full job, then an unfinished resume, which
        // also opens RenZhengActivity.
        if (jjDetailBmBut.getText().toString().equals("已报名")) {
            com.yj.school.utils.toast.ToastUtil.t_bottom("已经报名啦", _context);
            return;
        }
        // bmcount is the number of places and ybmcount those taken, so 5 of 5 counts as full, as
        // does any job with 0 places.
        if (tutorBean.getBmcount() <= tutorBean.getYbmcount()) {
            com.yj.school.utils.toast.ToastUtil.t_bottom("已经报满啦", _context);
            return;

        }
        // Only a jianli value of exactly 1 passes.
        if (user.getJianli() != 1) {
            com.yj.school.utils.toast.ToastUtil.t_bottom("请先完善简历", this);
            Intent intent = new Intent();
            intent.setClass(this, RenZhengActivity.class);
            startActivity(intent);
            return;
        }
        if (bmDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_tutor_tip, null);
            TextView tutor_cancel = (TextView) view.findViewById(R.id.tutor_cancel);
            TextView tutor_sure = (TextView) view.findViewById(R.id.tutor_sure);
            // The dialog gets no button labels and an empty listener; the cancel and confirm views
            // in the inflated layout handle the clicks.
            bmDialog = DialogUtils.setDialogTran(DialogUtils.STYLE_ZEERO_BUTTON,
                    view, new String[0], new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, this);
            // A transparent window background so that only the inflated layout shows.
            bmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            tutor_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bmDialog.dismiss();
                }
            });
            tutor_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm closes the dialog first, then sends the sign-up with the current
                    // user and job ids.
                    bmDialog.dismiss();
                    mPresenter.baoming(user.getUserid(), tutorBean.getId());

                }
            });
        }
        bmDialog.show();
    }


    @Override
    public void setCommentData(List<ParttimeCommentBean.Comment> list) {
        // Appends, so each call adds to the rows already shown.
        commentAdapter.addALL(list);
    }

    @Override
    public void setInfo(ParttimejobBean tutor) {
        this.tutorBean = tutor;
        jjDetailNewTitle.setText(tutor.getName());
        String detail = tutor.getDetail();
        // In Java source "\\n" is the two characters backslash and n, not a newline. Each such
        // pair becomes <br/>, which Html.fromHtml renders as a line break, so a detail of a,
        // backslash, n, b shows on two lines.
        String tempString = detail.replace("\\n", "<br/>");
        jjDetailNewDetail.setText(Html.fromHtml(tempString));
        jjDetailNewPeoplenum.setText(tutor.getBmcount() + "人");
        jjDetailNewBm.setText(tutor.getYbmcount() + "人");
        // A value of 1 or 2 picks one of the two single-sex labels; any other value, 0 included,
        // shows the unrestricted label.
        if (tutor.getSex() == 1) {
            jjDetailNewSex.setText("限男生");
        } else if (tutor.getSex() == 2) {
            jjDetailNewSex.setText("限女生");
        } else {
            jjDetailNewSex.setText("男女不限");
        }
        jjDetailNewSettype.setText(tutor.getSettlementtype());
        // isNotBlank treats null, empty and whitespace-only text as missing, and in that case the
        // area view is hidden.
        if (StringUtils.isNotBlank(tutor.getCounty())) {
            jjDetailNewArea.setText(tutor.getCounty());
        } else {
            jjDetailNewArea.setVisibility(View.GONE);
        }
        jjDetailNewUnitPrice.setText(tutor.getUnitName());
        jjDetailNewTime.setText(tutor.getWorktime());
        jjDetailNewLooks.setText(tutor.getClicknum() + " 次浏览");
        jjDetailNewPosition.setText("地址: " + tutor.getAddress());
        // Any worktype other than 2 keeps this prefix, and the prefix ends in two spaces before
        // the type text.
        String typeString = "机构  ";
        // Worktype 1 is an organisation and 2 a private tutor, as the list's sort buttons send them.
        if (tutor.getWorktype() == 2) {
            typeString = "个人  ";
        }
        typeString = typeString + tutor.getType();
        jjDetailNewTtType.setText(typeString);
        // setInfo runs again after signing up, so the pictures the image opens start from an empty list
        imgList.clear();
        if (StringUtils.isNotBlank(tutor.getImgs())) {
            // The commons-lang split treats a run of commas as one separator and drops empty
            // tokens, so "a.jpg,,b.jpg" gives two URLs.
            imgList.addAll(Arrays.asList(StringUtils.split(tutor.getImgs(), ",")));
        }

    }

    @Override
    public void getSellerMsg(User bean) {

    }

    @Override
    public void getCompayMsg(CompanyBean.SchoolBusUserIdentityVo bean) {
    }

    @Override
    public void fail(String message) {

    }

    @Override
    public void baoMingSuc() {
        // This label makes the first check in bm() stop a repeat sign-up. The info is fetched
        // again so the taken-places count and bm()'s full check use the new numbers.
        jjDetailBmBut.setText("已报名");
        ToastUtil.show(_context, "报名成功");
        mPresenter.getParttimeInfo(tutorBean.getId());

    }

    @Override
    public void baoMingFail(String message) {
        // Shows the given message as a toast at the bottom of the screen.
        com.yj.school.utils.toast.ToastUtil.t_bottom(message, this);
    }

    @Override
    public void getScBack(int fid) {
        // Keeps the favourite id for a later delSc; the label and icon show whether it is
        // positive.
        scId = fid;
        if (scId > 0) {
            jjDetailScBut.setText("已收藏");
            jjDetailScBut.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xq_ysc), null, null, null);
        } else {
            jjDetailScBut.setText("收藏");
            jjDetailScBut.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xq_sc), null, null, null);
        }
    }

    @Override
    public void getBaoMingState(boolean isBaoMing) {
        // Only a true state changes the label; false leaves whatever text the button already has.
        if (isBaoMing)
            jjDetailBmBut.setText("已报名");


    }
}
