/*
 * Shows the outcome of a WeChat Pay request. It creates a WeChat API handle from the app id and
 * passes the launching intent, and any later one through onNewIntent, to handleIntent, which
 * reports back through onResp. For pay responses, code -2 shows a cancel toast and closes, -1 only
 * shows a toast, and any other code shows a service line. Leaving by the back arrow or the back
 * key also finishes PayInfoActivity through its static reference if it is still open.
 */
package com.yj.school.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yj.school.R;
import com.yj.school.utils.ToastUtil;
import com.yj.school.views.pay.PayInfoActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    View title_layout_left;
    TextView pay_info;
    TextView title_topbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        title_layout_left = findViewById(R.id.title_layout_left);
        pay_info = findViewById(R.id.pay_info);
        title_topbar = findViewById(R.id.title_topbar);
        title_layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PayInfoActivity.payInfoActivity!=null&&!PayInfoActivity.payInfoActivity.isFinishing()){
                    PayInfoActivity.payInfoActivity.finish();
                }
                finish();
            }
        });
        title_topbar.setText("支付");
        // api must exist before handleIntent here, and onNewIntent reuses this same instance.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Responses other than pay results fall through with no effect.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == -2) {
                ToastUtil.show(this, "取消支付");
                finish();
            } else if (resp.errCode == -1) {
                ToastUtil.show(this, "支付失败");
            } else {
                // Any code other than -1 and -2, including 0, ends up here, and the screen stays
                // open.
                pay_info.setText("如有问题请联系服务电话： 0000-00000000");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the back arrow, so both exits also close the payment screen beneath.
        if(PayInfoActivity.payInfoActivity!=null&&!PayInfoActivity.payInfoActivity.isFinishing()){
            PayInfoActivity.payInfoActivity.finish();
        }
        super.onBackPressed();
    }
}
