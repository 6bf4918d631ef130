/*
 * Builds the "mine" profile tab: each resume reloads the stored avatar and asks MinePresenter for
 * fresh user data, which comes back through getUserInfo(UserSubBean) to fill the credit label.
 * Taps on profile rows reach onClicks through ButterKnife and start the matching activity with one
 * reused Intent. The share row opens a dimmed popup whose four rows call onClick(View), which
 * hands a platform to share; share sends through the Umeng ShareAction and closes the popup.
 * Dialog buttons come back through onClick(DialogInterface, int). onResume reads user and
 * imageManager, which only setData assigns, so setData has to run before the first resume.
 */
package com.yj.school.views.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseFragment;
import com.yj.school.model.UserSubBean;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.imageUtil.ImageManager;
import com.yj.school.views.mine.dy.MyDyListActivity;
import com.yj.school.views.mine.jianzhi.MyParttimeActivity;
import com.yj.school.views.mine.jindou.JindouDetailActivity;
import com.yj.school.views.mine.jindou.MyDouDouActivity;
import com.yj.school.views.mine.presenter.MinePresenter;
import com.yj.school.views.mine.presenter.view.IMineView;
import com.yj.school.views.mine.setting.EditActivity;
import com.yj.school.views.mine.setting.RenZhengActivity;
import com.yj.school.views.mine.setting.SettingActivity;
import com.yj.school.views.mine.shoucang.ShoucangActivity;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Acts as the listener for three sources: popup rows (View.OnClickListener), dialog buttons
 * (DialogInterface.OnClickListener) and presenter results (IMineView).
 */
public class MineFragment extends BaseFragment<MinePresenter> implements View.OnClickListener,DialogInterface.OnClickListener,IMineView {
    @BindView(R.id.mine_touxiang_img)
    ImageView mineTouxiangImg;
    @BindView(R.id.mine_credit)
    TextView mine_credit;
    /**
     * Replaced by a new instance on every showPopupWindow call; share dismisses it, so share is
     * only meant to run while a popup exists.
     */
    PopupWindow popupWindow;
    ImageManager imageManager;
    User user;
    Map connectInfo;
    /**
     * Compared by reference in onClick(DialogInterface, int): a positive button opens update_url
     * only when it belongs to this exact dialog.
     */
    private Dialog updateDialog;
    /**
     * Starts empty, and updateUrl skips blank values, so the positive button does nothing until
     * this holds a real address.
     */
    private String update_url = "";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void setData() {
        // Reads the stored user from local config rather than the network; the fresh copy comes
        // later from the presenter.
        user = new GetSystemConfig(getActivity()).getUserInfo();
        imageManager = new ImageManager(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        // A blank avatar leaves the image view with its layout default instead of loading an empty
        // URL.
        if (StringUtils.isNotBlank(user.getAvatar())) {
            imageManager.loadCircleImage(user.getAvatar(), mineTouxiangImg);
        }
        // Runs on every resume, so the credit label is refreshed whenever the user comes back to
        // this tab.
        mPresenter.getUserInfo(user.getUserid());
    }

    /**
     * Some ids open different screens here than the same ids in onClick(View), which only the
     * share rows reach.
     */
    @OnClick({R.id.mine_connect_lay, R.id.mine_credit, R.id.mine_dy_lay, R.id.mine_jianli_lay, R.id.mine_jianzhi_lay, R.id.mine_loupan, R.id.mine_jindou_list, R.id.mine_renzheng_tv, R.id.mine_my_jindou, R.id.mine_totur_lay, R.id.mine_setting_lay, R.id.mine_share, R.id.mine_touxiang_img})
    public void onClicks(View v) {
        // One Intent serves all cases; each case sets its target class and at most one extra
        // before starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.mine_connect_lay:
                intent.setClass(getActivity(), ShoucangActivity.class);
                startActivity(intent);

                break;
            case R.id.mine_dy_lay:
                intent.setClass(getActivity(), MyDyListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting_lay:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_jianli_lay:
                intent.setClass(getActivity(), RenZhengActivity.class);

                startActivity(intent);
                break;
            case R.id.mine_jianzhi_lay:
                // jobtype 1 here and jobtype 2 for mine_totur_lay open the same list in two modes;
                // mine_loupan opens it with no jobtype extra at all.
                intent.putExtra("jobtype", 1);
                intent.setClass(getActivity(), MyParttimeActivity.class);

                startActivity(intent);
                break;
            case R.id.mine_loupan:
                intent.setClass(getActivity(), MyParttimeActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_jindou_list:
                intent.setClass(getActivity(), JindouDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_my_jindou:
                intent.setClass(getActivity(), MyDouDouActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_touxiang_img:
                 intent.setClass(getActivity(), EditActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_credit:

                // Uses _context from BaseFragment where the other cases use getActivity().
                intent.setClass(_context, CreditListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_totur_lay:
                intent.putExtra("jobtype", 2);
                intent.setClass(getActivity(), MyParttimeActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_renzheng_tv:

                intent.setClass(getActivity(), RenZhengActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_share:

                // Anchors the share popup below the tapped view.
                showPopupWindow(v);
            default:
                break;
        }

    }

    /**
     * Only onError does anything; start, result and cancel are ignored, so a successful share
     * gives no feedback from this fragment.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String tip;
            String[] buts = {"知道了"};
            // QQ and QZONE give the QQ client text; every other platform, including WEIXIN and
            // WEIXIN_CIRCLE, gives the WeChat client text, so the tip reads "<client> not
            // installed, please install it first".
            if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) tip = "QQ客户端";
            else tip = "微信客户端";
            Dialog dialog = DialogUtils.setDialog(getActivity(),
                    DialogUtils.STYLE_ONE_BUTTON, tip + "未安装，请先安装应用", buts, new DialogInterface.OnClickListener() {
                        // The single button's listener does nothing itself.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            dialog.show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * Sends the bundled share image with a title, the app icon as thumbnail and a fixed
     * description to the chosen platform, with shareListener reporting errors, then closes the
     * popup.
     */
    public void share(SHARE_MEDIA media) {

        UMImage image = new UMImage(_context, R.drawable.share);//资源文件
        image.setTitle("云鲸校园");

        UMImage thumb = new UMImage(getActivity(), R.mipmap.icon);

        image.setThumb(thumb);
        image.setDescription("你身边学长学姐都在用的兼职平台！");

        new ShareAction(getActivity()).withText("云鲸校园").withMedia(image).setPlatform(media)
                .setCallback(shareListener)
                .share();
        // Dismissing also runs the popup's OnDismissListener, which brings the window alpha back
        // to 1.
        popupWindow.dismiss();

    }

    /**
     * 分享平台选择PopupWindow
     *
     * @param v
     */
    private void showPopupWindow(View v) {
        // Measures the screen so the popup width follows it: on a 1080 px wide screen the popup is
        // 1080 / 3 + 30 = 390 px.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // Inflated without a parent; the four share rows route to this fragment's onClick(View),
        // which maps each row to a platform.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.sharepopup_view, null);
        RelativeLayout qqFriendLay = (RelativeLayout) layout.findViewById(R.id.share_qq_friend_lay);
        qqFriendLay.setOnClickListener(this);
        RelativeLayout qqkongjianLay = (RelativeLayout) layout.findViewById(R.id.share_qq_kongjian_lay);
        qqkongjianLay.setOnClickListener(this);
        RelativeLayout wxFriendLay = (RelativeLayout) layout.findViewById(R.id.share_wx_friend_lay);
        wxFriendLay.setOnClickListener(this);
        RelativeLayout wxkongjianLay = (RelativeLayout) layout.findViewById(R.id.share_wx_kongjian_lay);
        wxkongjianLay.setOnClickListener(this);

        popupWindow = new PopupWindow(getActivity());
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 40% while the popup is open; the dismiss listener
        // undoes this.
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(screenWidth / 3 + 30);
        // Outside touches and focus let a tap outside or the back key close the popup, and each
        // such close also restores the alpha.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.model_shape_corners));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // Shows the popup directly under the anchor view.
        popupWindow.showAsDropDown(v);


    }

    /**
     * Negative button just closes the dialog; positive acts only for updateDialog, and any other
     * button is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (dialog == updateDialog) {
                    updateUrl();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens update_url with ACTION_VIEW so another app handles it; blank values are skipped and
     * any exception, such as no app for the URI, is dropped silently.
     */
    private void updateUrl() {
        if (StringUtils.isNotBlank(update_url)) {
            try {
                Uri uri = Uri.parse(update_url);
                Intent intentmain = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentmain);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reached by the share popup rows; the other ids repeat onClicks targets, and mine_connect_lay
     * shows a contact dialog instead of opening a screen.
     */
    @Override
    public void onClick(View v) {
        AlertDialog dialog;
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.mine_connect_lay:
                // The contact view shows the "phone" and "qq" entries of connectInfo, and tapping
                // the phone number opens the dialer with it filled in through ACTION_DIAL, which
                // does not place the call itself.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_connect_tip, null);
                TextView connect_phone = (TextView) view.findViewById(R.id.connect_phone);
                TextView connect_qq = (TextView) view.findViewById(R.id.connect_qq);
                connect_phone.setText(MapUtils.getString(connectInfo, "phone"));
                connect_qq.setText(MapUtils.getString(connectInfo, "qq"));
                connect_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("tel:" + MapUtils.getString(connectInfo, "phone"));
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    }
                });
                // Zero-button dialog with this fragment as its DialogInterface listener.
                dialog = DialogUtils.setDialog(DialogUtils.STYLE_ZEERO_BUTTON, view, null, this, getActivity());
                dialog.show();
                break;
            case R.id.mine_setting_lay:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_jianzhi_lay:
                intent.setClass(getActivity(), MyParttimeActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_jianli_lay:
                intent.setClass(getActivity(), RenZhengActivity.class);

                startActivity(intent);
                break;
            case R.id.mine_shoucang:

                intent.setClass(getActivity(), ShoucangActivity.class);

                startActivity(intent);
                break;
            case R.id.mine_loupan:
                intent.setClass(getActivity(), MyParttimeActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_jindou_list:
                intent.setClass(getActivity(), JindouDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_my_jindou:
                intent.setClass(getActivity(), MyDouDouActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_touxiang_img:
                intent.setClass(getActivity(), EditActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_renzheng_tv:

                intent.setClass(getActivity(), RenZhengActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_share:

                showPopupWindow(v);
                break;
            // The four popup rows map to QQ, QZONE, WEIXIN and WEIXIN_CIRCLE in that order.
            case R.id.share_qq_friend_lay:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_qq_kongjian_lay:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.share_wx_friend_lay:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wx_kongjian_lay:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);

                break;
            default:
                break;
        }

    }

    /**
     * Presenter callback: a null bean or null data leaves the label untouched; otherwise a credit
     * of 90 shows as "信誉分：90".
     */
    @Override
    public void getUserInfo(UserSubBean bean) {
        if (bean == null || bean.getData() == null) return;
        mine_credit.setText("信誉分：" + bean.getData().getCredit());
    }
}
