/*
 * Shows a full-screen message dialog as an activity, taking its text and button layout from the
 * extras of the launching intent. The key handler consumes back and home, which leaves the two
 * buttons to close it, and each button finishes the activity.
 */
package com.yj.school.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;

public class MyDialogActivity extends BaseActivity implements View.OnClickListener {

	private TextView alertdialog_message;
	private TextView btn_ok,btn_cancel;
	/**
	 * Passed as both the value and the mask to setFlags, so only that one window bit is changed.
	 */
	private final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;
	public static final String MESSAGE_CONTENT = "message_content";
	public static final String MESSAGE_TYPE = "message_type";
	/**重复登录或重新登录*/
	public static final int MESSAGE_RELOGIN = 1;
	/**新消息*/
	public static final int MESSAGE_HAS_NEWS = 2;
	/**权限提示*/
	public static final int MESSAGE_PERMISSION = 3;
	private int messagetype;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_alter_dialog);
		getWindow().setFlags(FLAG_HOMEKEY_DISPATCHED,
				FLAG_HOMEKEY_DISPATCHED);
		alertdialog_message=(TextView) findViewById(R.id.alertdialog_message);
		btn_ok=(TextView) findViewById(R.id.btn_ok);
		btn_cancel=(TextView) findViewById(R.id.btn_cancel);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		intiData();
	}

	private void intiData() {
		// Default text, used when the intent carries no MESSAGE_CONTENT extra.
		String strContent="您有一条新的消息，请注意查收";
		Intent intent=getIntent();
		if(intent!=null){
			if(intent.hasExtra(MESSAGE_CONTENT)){
				strContent=intent.getStringExtra(MESSAGE_CONTENT);
			}
			if(intent.hasExtra(MESSAGE_TYPE)){
				// Without a MESSAGE_TYPE extra the field keeps 0, which matches no case, so both
				// buttons keep the visibility set in the layout.
				messagetype=intent.getIntExtra(MESSAGE_TYPE,MESSAGE_RELOGIN);
			}
		}
		alertdialog_message.setText(strContent);
		// MESSAGE_RELOGIN leaves only the confirm button, MESSAGE_HAS_NEWS shows both buttons, and
		// MESSAGE_PERMISSION keeps the layout's defaults.
		switch (messagetype) {
		case MESSAGE_RELOGIN:
			btn_ok.setText(R.string.sure);
			btn_cancel.setVisibility(View.GONE);
			break;
		case MESSAGE_HAS_NEWS:
			btn_cancel.setVisibility(View.VISIBLE);
			break;
		case MESSAGE_PERMISSION:
			break;
		default:
			break;
		}
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Disable back and home
		if (keyCode == KeyEvent.KEYCODE_HOME||keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true marks the key as handled, so the default back action never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View view) {
		// Both buttons only close the dialog; no result is set for the caller.
		switch (view.getId()) {
		case R.id.btn_ok:
			switch (messagetype) {
			case MESSAGE_RELOGIN:
				break;
			case MESSAGE_HAS_NEWS:
				break;
			case MESSAGE_PERMISSION:
				break;
			default:
				break;
			}
			finish();
			break;
		case R.id.btn_cancel:
			finish();
			break;

		default:
			break;
		}
	}
}
