/*
 * Shows a phone number on a call button and opens the system dialer with it when tapped, or shows
 * a toast when no usable number is present. The number arrives as the intent extra "phone".
 * hasPhone decides both the button label and what a tap does.
 */
package com.yj.school.views.demand;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.utils.ToastUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 底部弹出的拨号选择：显示号码，点击后打开拨号界面。调用方无号码时传 "0"。
 */
public class SelectPhonePopupWindowActivity extends AppCompatActivity implements View.OnClickListener {

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_phone_popup);
        // getStringExtra returns null when the extra is absent; hasPhone treats that as no number.
        phone = getIntent().getStringExtra("phone");
        TextView call = (TextView) findViewById(R.id.select_phone_call);
        // Example: with "0" the label is just "呼叫 " and no number is shown.
        call.setText("呼叫 " + (hasPhone() ? phone : ""));
        call.setOnClickListener(this);
        findViewById(R.id.select_phone_cancel).setOnClickListener(this);
    }

    private boolean hasPhone() {
        // True only for a non-blank value other than "0": null, "", "   " and "0" all give false.
        return StringUtils.isNotBlank(phone) && !"0".equals(phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_phone_call:
                if (hasPhone()) {
                    // ACTION_DIAL only fills the number into the dialer. The user still places the
                    // call, so no call permission is needed. finish then closes this popup.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    finish();
                } else {
                    // With no number the popup stays open after the toast.
                    ToastUtil.show(this, "暂无联系电话");
                }
                break;
            case R.id.select_phone_cancel:
                finish();
                break;
        }
    }
}
