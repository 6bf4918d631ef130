/*
 * Shows the amount to pay for an order and asks the server for a WeChat prepay order when the save
 * button is tapped. onCreate reads price, workId and type from the launching intent, plus the
 * stored user. The save click passes these values and the user id to PayInfoPresenter.zhifu, which
 * answers through payBack or payError. payBack turns the returned fields into a PayReq and hands
 * it to the WeChat app. A Handler turns an Alipay result map, carried in a message with what 1,
 * into a success or failure toast, and checking one radio button unchecks the other.
 */
package com.yj.school.views.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.pay.demo.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.model.WeChatPayBean;
import com.yj.school.utils.ToastUtil;
import com.yj.school.views.pay.presenter.PayInfoPresenter;
import com.yj.school.views.pay.presenter.view.IPayInfoView;
import com.yj.school.wxapi.Constants;

import java.util.Map;

//支付
public class PayInfoActivity extends MvpBaseActivity<PayInfoPresenter> implements IPayInfoView, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.title_layout_left)
    RelativeLayout titleLayoutLeft;
    @BindView(R.id.title_topbar)
    TextView titleTopbar;
    @BindView(R.id.zhifu_jine_et)
    TextView zhifuJineEt;
    @BindView(R.id.zhifu_wx_rb)
    RadioButton zhifuWxRb;
    @BindView(R.id.zhifu_zhifubao_rb)
    RadioButton zhifuZhifubaoRb;
    @BindView(R.id.zhifu_save_btn)
    TextView zhifuSaveBtn;

    /**
     * Set to this in onCreate, so each newly created payment screen overwrites the previous
     * reference.
     */
    public static PayInfoActivity payInfoActivity;
    int zhifuType = 1;//1：支付宝 2：微信
    String money = "";
    long workId = 0;
    /**
     * Overwritten in onCreate by the intent's type extra, which falls back to 0, not to this
     * initial 1, when the extra is absent.
     */
    int type = 1;
    User user;
    private IWXAPI wxapi;

    // 支付宝支付结果
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is expected to hold the result map; an object that is not a Map
                    // makes this cast throw.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only the status string "9000" counts as success; any other status, including
                    // a null one, falls through to the failure toast.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(PayInfoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Toast.makeText(PayInfoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);
        ButterKnife.bind(this);
        payInfoActivity = this;
        // The user is read once here, and its id is sent with every prepay request made from the
        // save button.
        user = SystemConfigFactory.getInstance(this).getSystemConfig().getUserInfo();
        // price is shown as it is and also sent unchanged as the amount, so the screen and the
        // request carry the same text.
        money = getIntent().getStringExtra("price");
        workId = getIntent().getLongExtra("workId", 0);
        type = getIntent().getIntExtra("type", 0);
        zhifuJineEt.setText(money);
        titleTopbar.setText("支付");
    }

    @Override
    public PayInfoPresenter createPresenter() {
        return new PayInfoPresenter(this, this);
    }

    @OnClick({R.id.title_layout_left, R.id.zhifu_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.zhifu_save_btn:
                // Sends the values captured in onCreate; the outcome arrives later through payBack
                // or payError.
                mPresenter.zhifu(workId, type, money, user.getUserid());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking a button records its type and unchecks the other one, and any button other than
        // the Alipay one counts as 2. Unchecking does nothing, so zhifuType keeps its last value.
        switch (buttonView.getId()) {
            case R.id.zhifu_zhifubao_rb:
                if (isChecked) {
                    zhifuType = 1;
                    zhifuWxRb.setChecked(false);
                }
                break;
            default:
                if (isChecked) {
                    zhifuType = 2;
                    zhifuZhifubaoRb.setChecked(false);
                }
                break;
        }
    }

    // 微信
    @Override
    public void payBack(WeChatPayBean weChatPayBean) {

        // A response with no data block stops here with a toast, and the WeChat API is created
        // only when there is data to send.
        if (weChatPayBean.getData() == null) {
            ToastUtil.show(_context, "支付失败1");
        } else {
            WeChatPayBean.DataBean result = weChatPayBean.getData();
            // The API object is created and registered with the app id on every payBack call,
            // before the support check can run.
            wxapi = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
            wxapi.registerApp(Constants.APP_ID);

            // 微信客户端支持支付的最低版本
            boolean isPaySupported = wxapi.getWXAppSupportAPI() >= 570425345;
            if (result != null) {
                // If the installed WeChat reports an API level below the threshold, no request is
                // built and the user is asked to install the client.
                if (isPaySupported) {

                    PayReq request = new PayReq(); //调起微信APP的对象
                    //微信支付绑定的ID 公众ID
                    request.appId = result.getAppid();
                    //商户ID
                    request.partnerId = result.getPartnerid();
                    //预支付订单
                    request.prepayId = result.getPrepayid();
                    //暂填写固定值Sign=WXPay
                    request.packageValue = "Sign=WXPay";
                    //随机字符串
                    request.nonceStr = result.getNoncestr();
                    //时间戳
                    request.timeStamp = result.getTimestamp() + "";
                    //签名
                    request.sign = result.getSign();
                    request.checkArgs();
                    // sendReq only reports whether the request was handed off; false leads to the
                    // not-installed toast.
                    boolean b = wxapi.sendReq(request); //调起微信
                    if (!b) {
                        ToastUtil.show(_context, "手机未安装微信或版本不支持");
                    }
                } else {
                    ToastUtil.show(_context, "请安装微信客户端");
                }
            }

        }
    }

    @Override
    public void payError(String errMsg) {
        // errMsg is ignored, so every error, including the server message the presenter forwards,
        // shows the same fixed text.
        ToastUtil.show(_context, "交易错误");
    }

}
