/*
 * Shows one part-time job passed in through the Intent as "parttime", and lets the current user
 * sign up for it, add or remove it as a favourite, and open its pictures full-size. onCreate binds
 * the views, then getData starts presenter requests for the job info, its comments, a view count,
 * favourite and sign-up state, and the poster's company and seller profile. Results come back
 * through the IJzDetailView methods, which fill the views. setInfo replaces the job bean and
 * rebuilds imgList, which the picture click handlers and bigImg read. The user field is reloaded
 * on every onResume, so bm checks the latest stored user info.
 */
package com.yj.school.views.jz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.model.CompanyBean;
import com.yj.school.model.ParttimeCommentBean;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.imageUtil.ImageManager;
import com.yj.school.views.jz.presenter.JzDetailPresenter;
import com.yj.school.views.jz.presenter.view.IJzDetailView;
import com.yj.school.views.mine.setting.RenZhengActivity;
import com.yj.school.views.showbigpicture.BaoxiuDaTuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class JzDetailActivity extends MvpBaseActivity<JzDetailPresenter> implements IJzDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.detail_time_title)
    TextView detailTimeTitle;
    @BindView(R.id.detail_time_start)
    TextView detailTimeStart;
    @BindView(R.id.detail_time_s)
    TextView detailTimeS;
    @BindView(R.id.detail_time_end)
    TextView detailTimeEnd;
    @BindView(R.id.detail_time_e)
    TextView detailTimeE;
    @BindView(R.id.jj_detail_new_title)
    TextView jjDetailNewTitle;
    @BindView(R.id.jj_detail_new_tt_title)
    TextView jjDetailNewTtTitle;
    @BindView(R.id.jj_detail_new_unit_price)
    TextView jjDetailNewUnitPrice;
    @BindView(R.id.jj_detail_new_time)
    TextView jjDetailNewTime;
    @BindView(R.id.jj_detail_new_peoplenum_title)
    TextView jjDetailNewPeoplenumTitle;
    @BindView(R.id.jj_detail_new_peoplenum)
    TextView jjDetailNewPeoplenum;
    @BindView(R.id.jj_detail_new_bm_title)
    TextView jjDetailNewBmTitle;
    @BindView(R.id.jj_detail_new_bm)
    TextView jjDetailNewBm;
    @BindView(R.id.jj_detail_new_looks)
    TextView jjDetailNewLooks;
    @BindView(R.id.jj_detail_new_position_title)
    ImageView jjDetailNewPositionTitle;
    @BindView(R.id.jj_detail_new_position)
    TextView jjDetailNewPosition;
    @BindView(R.id.jj_detail_work_title)
    TextView jjDetailWorkTitle;
    @BindView(R.id.jj_detail_bm_but)
    TextView jjDetailBmBut;
    @BindView(R.id.jj_detail_sc_but)
    TextView jjDetailScBut;
    @BindView(R.id.detail_company_hpl)
    TextView detailCompanyHpl;
    @BindView(R.id.detail_company_name)
    TextView detailCompanyName;
    @BindView(R.id.detail_company_title)
    TextView detailCompanyTitle;

    @BindView(R.id.jj_detail_new_settype)
    TextView jjDetailNewSettype;
    @BindView(R.id.jj_detail_new_detail)
    TextView jjDetailNewDetail;
    @BindView(R.id.jj_detail_new_sex)
    TextView jjDetailNewSex;

    @BindView(R.id.jj_detail_new_area)
    TextView jjDetailNewArea;

    @BindView(R.id.detail_company_seller)
    TextView detailCompanySeller;
    @BindView(R.id.detail_credit)
    TextView detailCredit;
    @BindView(R.id.detail_company_tx)
    ImageView detailCompanyTx;
    @BindView(R.id.jz_detail_fuli)
    TextView jz_detail_fuli;
    @BindView(R.id.jz_detail_imgs1)
    ImageView jz_detail_imgs1;
    @BindView(R.id.jz_detail_imgs2)
    ImageView jz_detail_imgs2;
    @BindView(R.id.jz_detail_imgs3)
    ImageView jz_detail_imgs3;
    @BindView(R.id.jz_detail_comment)
    ListView jzDetailComment;

    @BindView(R.id.statusView)
    View statusView;

    /**
     * Filled by setCommentData, which appends to it; bound to the comment ListView in getData.
     */
    CommentAdapter commentAdapter;
    /**
     * Starts as the Intent extra and is replaced by each setInfo call, so later checks in bm use
     * the server's counts.
     */
    ParttimejobBean parttimejobBean;
    User user;
    /**
     * Id of this job's favourite record, or 0 when it is not a favourite; set by getScBack, passed
     * to delSc and reset to 0 after removal.
     */
    int scId = 0;
    ImageManager imageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jz_detail_new);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded here so that user info changed in another screen is seen when this one returns
        // to the front.
        user = SystemConfigFactory.getInstance(_context).getSystemConfig().getUserInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public JzDetailPresenter createPresenter() {
        return new JzDetailPresenter(this, this);
    }

    /**
     * Order matters: imageManager and commentAdapter must exist before setInfo or setCommentData
     * write into them, and user must be loaded before its id is sent. A missing "parttime" extra
     * would throw at the first getId call.
     */
    private void getData() {
        imageManager=new ImageManager(this);
        user = SystemConfigFactory.getInstance(_context).getSystemConfig().getUserInfo();

        commentAdapter = new CommentAdapter(this);
        jzDetailComment.setAdapter(commentAdapter);
        parttimejobBean = (ParttimejobBean) getIntent().getSerializableExtra("parttime");

        mPresenter.getParttimeInfo(parttimejobBean.getId());

        mPresenter.getCommentData(parttimejobBean.getId());
        mPresenter.sendClick(parttimejobBean.getId());
        mPresenter.getSc(user.getUserid(), parttimejobBean.getId());
        mPresenter.getBaoMing(user.getUserid(), parttimejobBean.getId());
        // Company and seller lookups use the creator id from the Intent bean, not from setInfo's
        // data.
        mPresenter.getCompanyMsg(parttimejobBean.getCreateUserId());
        mPresenter.getSellerMsg(parttimejobBean.getCreateUserId());

    }

    @OnClick({R.id.jj_detail_bm_but, R.id.jz_detail_imgs1, R.id.jj_detail_sc_but, R.id.jz_detail_imgs2, R.id.jz_detail_imgs3})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.jj_detail_bm_but:
                bm();
                break;
            case R.id.jj_detail_sc_but:
                // The button and toast change before the presenter call, so the screen shows the
                // new state whatever the request's outcome.
                if (scId > 0) {
                    jjDetailScBut.setText("收藏");
                    jjDetailScBut.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xq_sc), null, null, null);
                    ToastUtil.show(_context, "取消收藏成功");
                    mPresenter.delSc(user.getUserid(), scId);
                    scId = 0;
                } else {
                    jjDetailScBut.setText("已收藏");
                    jjDetailScBut.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xq_ysc), null, null, null);
                    ToastUtil.show(_context, "收藏成功");
                    mPresenter.addSc(user.getUserid(), parttimejobBean.getId());
                }
                break;

            case R.id.jz_detail_imgs1:
                // imgList holds only the non-blank URLs found, so it can have fewer than three
                // entries; each check keeps bigImg within the list.
                if(imgList.size()>=1){
                    bigImg(0);
                }
                break;
            case R.id.jz_detail_imgs2:
                if(imgList.size()>=2){
                    bigImg(1);
                }
                break;
            case R.id.jz_detail_imgs3:
                if(imgList.size()>=3){
                    bigImg(2);
                }
                break;
            default:
                break;
        }
    }
    List<String> imgList=new ArrayList<>();


    /**
     * The whole URL list is wrapped in a map under "photo" and sent as JSON in "photourl", with
     * "item" as the index to open first; tapping the second picture sends item 1.
     */
    private void  bigImg(int item){
        Map<String,Object> map=new HashMap<>();
        map.put("photo",imgList);

        Intent intent=new Intent();
        intent.setClass(this,BaoxiuDaTuActivity.class);
        intent.putExtra("item",item);
        intent.putExtra("photourl", JsonUtils.toJson(map));
        startActivity(intent);
    }


    Dialog bmDialog;


    /**
     * Sign-up state lives in the button text: "已报名" (signed up) is set by getBaoMingState and
     * baoMingSuc. Otherwise the user's jianli value must be 1, or RenZhengActivity is opened
     * instead. Last, the quota must exceed the number already signed up: with bmcount 10 and
     * ybmcount 10 the list is full and no dialog opens.
     */
    public void bm() {
        if (jjDetailBmBut.getText().toString().equals("已报名")) {
            t_bottom("已经报名");
        } else {
            if (user.getJianli() != 1) {
                t_bottom("请先完善简历");
                Intent intent = new Intent();
                intent.setClass(this, RenZhengActivity.class);
                startActivity(intent);
            } else {

                if(parttimejobBean.getBmcount() > parttimejobBean.getYbmcount()){
                    // The dialog is built once and reused; its listeners read the fields when
                    // clicked, so they use the current user and job.
                    if (bmDialog == null) {
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_parttime_tip, null);
                        TextView tutor_cancel = dialogView.findViewById(R.id.tutor_cancel);
                        TextView tutor_sure = dialogView.findViewById(R.id.tutor_sure);
                        // The zero-button style with an empty listener leaves all clicks to the
                        // layout's own cancel and confirm views.
                        bmDialog = DialogUtils.setDialogTran(DialogUtils.STYLE_ZEERO_BUTTON, dialogView, new String[]{}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, this);
                        // A transparent window lets the layout's own background shape show.
                        bmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        tutor_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bmDialog.dismiss();

                            }
                        });
                        tutor_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bmDialog.dismiss();
                                // The result arrives through baoMingSuc or baoMingFail.
                                mPresenter.baoming(user.getUserid(), parttimejobBean.getId());
                            }
                        });
                    }
                    bmDialog.show();
                }else {
                    t_bottom("报名人数已满");
                }
            }
        }
    }

    Dialog lockDialog;

    @Override
    public void setCommentData(List<ParttimeCommentBean.Comment> list) {
        // Appends rather than replaces, so each call adds to the rows already shown.
        commentAdapter.addALL(list);
    }

    @Override
    public void baoMingSuc() {
        jjDetailBmBut.setText("已报名");
        ToastUtil.show(_context, "报名成功");
        // Asks for the job again so setInfo refreshes the signed-up count and the bean bm checks.
        mPresenter.getParttimeInfo(parttimejobBean.getId());
    }

    @Override
    public void baoMingFail(String msg) {
        ToastUtil.show(_context, msg);
    }

    @Override
    public void getScBack(int id) {
        // Any id above 0 means the job is already a favourite.
        scId = id;
        if (scId > 0) {
            jjDetailScBut.setText("已收藏");
            jjDetailScBut.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xq_ysc), null, null, null);
        } else {
            jjDetailScBut.setText("收藏");
            jjDetailScBut.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.xq_sc), null, null, null);
        }
    }

    @Override
    public void getBaoMingState(boolean isBaomingHere) {
        // Only ever marks the button; a false result leaves the text as it is.
        if (isBaomingHere) {
            jjDetailBmBut.setText("已报名");
        }
    }

    @Override
    public void setInfo(ParttimejobBean data) {
        // All fields below come from this new bean; string fields fall back to "" when null.
        parttimejobBean = data;
        detailTimeS.setText(parttimejobBean.getWorktime() != null ? parttimejobBean.getWorktime() : "");
        detailTimeE.setText(parttimejobBean.getWorkendtime() != null ? parttimejobBean.getWorkendtime() : "");

        jjDetailNewTitle.setText(parttimejobBean.getName() != null ? parttimejobBean.getName() : "");
        jjDetailNewUnitPrice.setText(parttimejobBean.getUnitName() != null ? parttimejobBean.getUnitName() : "");
        jjDetailNewTime.setText(parttimejobBean.getCreateTime() != null ? parttimejobBean.getCreateTime() : "");
        // bmcount is the quota and ybmcount the number already signed up, shown as e.g. "10人" and
        // "3人".
        jjDetailNewPeoplenum.setText(parttimejobBean.getBmcount() + "人");
        jjDetailNewBm.setText(parttimejobBean.getYbmcount() + "人");

        // Click count, shown as e.g. "25 次浏览" (views).
        jjDetailNewLooks.setText(parttimejobBean.getClicknum() + " 次浏览");

        jjDetailNewPosition.setText("地址: "+parttimejobBean.getAddress());
        jjDetailNewSettype.setText(parttimejobBean.getSettlementtype());
        // A blank county removes the area view with GONE, so it takes no space.
        if(StringUtils.isNotBlank(parttimejobBean.getCounty()))
            jjDetailNewArea.setText(parttimejobBean.getCounty());
        else
            jjDetailNewArea.setVisibility(View.GONE);
        //jj_detail_new_sex
        String sex="男女不限";
        // 1 means men only, 2 women only; any other value keeps the "no restriction" text.
        if(parttimejobBean.getSex()==1)
            sex="只限男生";
        else if(parttimejobBean.getSex()==2)
            sex="只限女生";
        jjDetailNewSex.setText(sex);
        //jj_detail_new_detail
        if (TextUtils.isEmpty(parttimejobBean.getDetail())) {
            jjDetailNewDetail.setText("");
        } else {
            // The detail text holds literal backslash-n pairs, which become <br/> tags so
            // Html.fromHtml shows them as line breaks.
            String detail = parttimejobBean.getDetail().replace("\\n", "<br/>");
            jjDetailNewDetail.setText(Html.fromHtml(detail));
        }
        String imgs=parttimejobBean.getImgs();
        // setInfo runs again after signing up, so start from an empty list
        imgList.clear();
        // Only the first three comma-separated entries are used: "a.jpg,b.jpg,c.jpg,d.jpg" loads
        // three pictures and ignores d.jpg. A blank entry loads nothing and is not added to
        // imgList.
        if(!StringUtils.isEmpty(imgs)){
            String[] imgUrls = imgs.split(",");
            if(imgUrls.length>0){
                String img = imgUrls[0];
                if(StringUtils.isNotBlank(img)){
                    imageManager.loadUrlImage(img,jz_detail_imgs1);
                    imgList.add(img);
                }
            }
            if(imgUrls.length>1){
                String img = imgUrls[1];
                if(StringUtils.isNotBlank(img)){
                    imageManager.loadUrlImage(img,jz_detail_imgs2);
                    imgList.add(img);
                }
            }
            if(imgUrls.length>2){
                String img = imgUrls[2];
                if(StringUtils.isNotBlank(img)){
                    imageManager.loadUrlImage(img,jz_detail_imgs3);
                    imgList.add(img);
                }
            }
        }
        if (TextUtils.isEmpty(parttimejobBean.getFuli())) {
            // INVISIBLE keeps the benefits view's space, unlike the area view, which uses GONE.
            jz_detail_fuli.setVisibility(View.INVISIBLE);
        } else {
            jz_detail_fuli.setVisibility(View.VISIBLE);
            jz_detail_fuli.setText(parttimejobBean.getFuli());
        }
    }

    @Override
    public void getCompayMsg(CompanyBean.SchoolBusUserIdentityVo data) {
        // A null result or empty name leaves the company name view unchanged.
        if (data == null) return;
        if (!TextUtils.isEmpty(data.getName())) {
            detailCompanyName.setText(data.getName());
        }
    }

    @Override
    public void fail(String message) {
    }

    @Override
    public void getSellerMsg(User data) {
        // Any 11-character nickname is masked: "13812345678" becomes "138" + "****" + "5678",
        // keeping the first three and last four characters.
        String nickname = data.getNickname();
        // mask the middle digits of phone-number nicknames
        if (!TextUtils.isEmpty(nickname) && nickname.length() == 11) {
            nickname = nickname.substring(0, 3) + "****" + nickname.substring(7);
        }
        // Credit is concatenated with "" so setText gets a string.
        detailCredit.setText("" + data.getCredit());
        detailCompanySeller.setText(nickname);

        // With no avatar, Glide is not called and the view keeps whatever image it already has.
        if (!TextUtils.isEmpty(data.getAvatar())){
            Glide.with(_context).load(data.getAvatar()).into(detailCompanyTx);
        }
    }
}
