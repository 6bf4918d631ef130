/*
 * Dealer login screen. It reads the account and password fields, checks them on the device, then
 * sends a login request with loginType 2 through the login model and handles the result in the
 * onLogin callback. On success it opens one of these, based on GetSystemConfig values: first-login
 * password setup, the main screen or phone binding. LoginFaultCount persists between attempts.
 * After five failures the captcha row appears, and from then on the typed code must match the
 * VerifyCode singleton before another request is sent. Text watchers and the focus listener show
 * or hide the clear buttons and enable the login button.
 */
package com.yj.school.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.model.loginmodel.LoginModelFactory;
import com.yj.school.model.loginmodel.LoginModelListener;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.VerifyCode;
import com.yj.school.views.main.MainActivity;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * 经销商登录
 */
public class LoginStoreActivity extends BaseActivity implements
		View.OnClickListener, LoginModelListener, View.OnFocusChangeListener {

	private final int MSG_GET_LOCATION = 101;

	private ImageView btn_verifycode; // 验证码自定义图片按钮
	private RelativeLayout btn_del_phoneno;// 清空手机输入框
	private RelativeLayout btn_del_password;// 清空自定义密码输入框
	private RelativeLayout btn_del_code;// 清空验证码

	private TextView btnlogin; // 登录
	private EditText txtaccountid; // 手机号
	private EditText txtpassword; // 密码
	private EditText txtcode; // 验证码
	private TextView btnforget; // 忘记密码
	private RelativeLayout btn_visiable_password;
	private RadioButton rb_visiable_password;
	private RelativeLayout login_store_code;

	/**
	 * Counts failed onLogin results for this activity instance. It is reset to 0 on success and
	 * reaching 5 reveals the captcha row.
	 */
	private int LoginFaultCount = 0;

	private GetSystemConfig systemConfig; // 手机配置信息类


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_store);
		
		intiData();

	}

	@Override
	protected void onPause() {
		// Hides the soft keyboard before the screen leaves the foreground.
		CommonUtils.hintKbTwo(LoginStoreActivity.this); // 隐藏键盘
		super.onPause();
	}

	/**
	 * 初始化数据
	 */
	private void intiData() {

		// 找到按钮
		btnforget = (TextView) findViewById(R.id.login_store_forget);
		btnlogin = (TextView) findViewById(R.id.login_store_login);
		btn_verifycode = (ImageView) findViewById(R.id.login_store_img_verifycode); // 验证码
		btn_del_phoneno = (RelativeLayout) findViewById(R.id.login_store_del_phoneno);
		btn_del_password = (RelativeLayout) findViewById(R.id.login_store_del_password);
		login_store_code = (RelativeLayout) findViewById(R.id.login_store_code);
		btn_visiable_password = (RelativeLayout) findViewById(R.id.login_store_visiable_password);
		btn_del_code = (RelativeLayout) findViewById(R.id.login_store_del_code);
		rb_visiable_password = (RadioButton) findViewById(R.id.login_store_rb_visiable_password);

		// 找到输入框
		txtaccountid = (EditText) findViewById(R.id.login_store_ed_accountid);
		txtpassword = (EditText) findViewById(R.id.login_store_ed_password);
		txtcode = (EditText) findViewById(R.id.login_store_verifycode);

		// The clear buttons and captcha row start hidden. The captcha row is shown only by onLogin
		// after the fifth failure.
		btn_del_phoneno.setVisibility(View.GONE);
		btn_del_password.setVisibility(View.GONE);
		login_store_code.setVisibility(View.GONE);

		btn_del_phoneno.setOnClickListener(this);
		btn_del_password.setOnClickListener(this);
		login_store_code.setOnClickListener(this);

		// Only the account TextWatcher re-enables this button. Password emptiness is checked in
		// onClick instead.
		btnlogin.setEnabled(false); // 默认登录按钮不能使用
		btnforget.setOnClickListener(this);
		btnlogin.setOnClickListener(this);
		btn_visiable_password.setOnClickListener(this);
		btn_verifycode.setOnClickListener(this);

		// 设置文本输入框监听事件
		addTextWatch();

		// Read and updated in onLogin to pick the next screen and store the account.
		systemConfig = new GetSystemConfig(LoginStoreActivity.this);

		// 获取传递过来的参数
		Intent intent = getIntent();
		if (intent.hasExtra("usertype")) {
			intent.getIntExtra("usertype", 4);
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 登录
		case R.id.login_store_login:
			// 收回软键盘
			CommonUtils.hintKbTwo(LoginStoreActivity.this);
			// Both values are trimmed, so whitespace-only input counts as blank in the checks
			// below.
			String mUserName = txtaccountid.getText().toString().trim();
			String mPassword = txtpassword.getText().toString().trim();
			if (StringUtils.isBlank(mUserName)) {
				ToastUtil.show(LoginStoreActivity.this,
						getString(R.string.login_input_accountid_tips));
				txtaccountid.setFocusable(true);
				txtaccountid.setFocusableInTouchMode(true);
				txtaccountid.requestFocus();
			} else if (StringUtils.isBlank(mPassword)) {
				txtpassword.setFocusable(true);
				txtpassword.setFocusableInTouchMode(true);
				txtpassword.requestFocus();
				ToastUtil.show(LoginStoreActivity.this,
						getString(R.string.login_input_password_tips));
			} else if (login_store_code.getVisibility() == View.VISIBLE
					&& !txtcode.getText().toString().trim().toUpperCase()
							.equals(VerifyCode.getInstance().getCode().toUpperCase())) {
				// Reached only while the captcha row is visible and the typed code differs from
				// VerifyCode's code. Both sides are uppercased, so "ab3d" passes against "AB3D".
				ToastUtil.show(LoginStoreActivity.this,
						R.string.login_input_code_tips);
				// Triggers the image's own click handler to redraw the captcha, then clears the
				// password so it must be retyped.
				btn_verifycode.performClick();
				txtpassword.setText("");
			} else {
				// Sent only after every local check passes. The outcome arrives asynchronously in
				// onLogin.
				StoreLoginAction(mUserName, mPassword);
			}
			break;
		case R.id.login_store_forget: // 忘记密码
			// Opens RetrievePassword with usertype 2 and setType 2 and finishes this screen, so
			// Back from there does not return here.
			Intent intent = new Intent();
			intent.setClass(this, RetrievePassword.class);
			intent.putExtra("usertype", 2);
			intent.putExtra("setType", 2); // 忘记密码
			startActivity(intent);
			finish();
			break;
		case R.id.login_store_code:// 清除验证码
			txtcode.setText("");
			break;
		case R.id.login_store_del_phoneno:// 清除手机号
			txtaccountid.setText("");
			break;
		case R.id.login_store_del_password:// 清除密码
			txtpassword.setText("");
			break;
		case R.id.login_store_visiable_password:// 是否显示密码
			// The enclosing row receives the click, so the radio state is flipped by hand. Checked
			// means the password is shown.
			rb_visiable_password.setChecked(!rb_visiable_password.isChecked());
			if (!rb_visiable_password.isChecked()) {
				// The text class combined with the password variation masks the characters. The
				// other branch sets the visible-password variation.
				txtpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else {
				txtpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}

			txtpassword.setFocusable(true);
			txtpassword.setFocusableInTouchMode(true);
			txtpassword.requestFocus();
			// Puts the cursor after the last character so typing continues at the end after the
			// input type change.
			txtpassword.setSelection(txtpassword.getText().length());
			break;
		case R.id.login_store_img_verifycode:// 点击了验证码
			// Asks the VerifyCode singleton for a fresh bitmap. The same path runs from
			// performClick after a wrong code or a fifth failure.
			btn_verifycode.setImageBitmap(VerifyCode.getInstance()
					.createBitmap());
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs for all three fields on both gaining and losing focus. Each block shows its clear
		// button only when its own field gains focus with non-blank text, so focusing the password
		// hides the phone clear button.
		if (v == txtaccountid && hasFocus
				&& txtaccountid.getText().toString().trim().length() > 0) {
			btn_del_phoneno.setVisibility(View.VISIBLE);
		} else {
			btn_del_phoneno.setVisibility(View.GONE);
		}
		if (v == txtpassword && hasFocus
				&& txtpassword.getText().toString().trim().length() > 0) {
			btn_del_password.setVisibility(View.VISIBLE);
		} else {
			btn_del_password.setVisibility(View.GONE);
		}

		if (v == txtcode && hasFocus
				&& txtcode.getText().toString().trim().length() > 0) {
			btn_del_code.setVisibility(View.VISIBLE);
		} else {
			btn_del_code.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back explicitly reopens LoginActivity, finishes this screen and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLogin(String tag, boolean isSuccess) {
		// Closes the progress dialog opened in StoreLoginAction, whatever the result.
		ProgressUtil.hide();
		if (isSuccess) {
			LoginFaultCount = 0;

			String mUserName = txtaccountid.getText().toString().trim();
			// First login opens RetrievePassword with setType 3. Otherwise device status 1 opens
			// MainActivity only when the stored login status is 0 or the account changed. Status 0
			// opens BindPhoneActivity. Any other status opens no screen.
			boolean isFirstLogin = systemConfig.isFirstLogin();
			// 是否首次登录
			if (isFirstLogin) {
				Intent intent = new Intent(this, RetrievePassword.class);
				intent.putExtra("mobile", txtaccountid.getText().toString());
				intent.putExtra("setType", 3);
				startActivity(intent);
			} else {
				// 设备绑定状态
				int devicestatus = systemConfig.getDeviceStatus();
				// 已绑定设备
				if (1 == devicestatus) {
					// 已退出或者更换了账号
					if (systemConfig.getLoginStatus() == 0
							|| !mUserName.equals(systemConfig.getAccountId())) {
						Intent intent = new Intent(this, MainActivity.class);
						startActivity(intent);
					}
				} else if (devicestatus == 0) {
					Intent intent = new Intent();
					// 跳转登录成功后绑定设备
					intent.putExtra("isbind", false);
					intent.putExtra("isaccredit", devicestatus);
					intent.putExtra("mobile", systemConfig.getReserveMobile());
					intent.setClass(this, BindPhoneActivity.class);
					startActivity(intent);
				}
			}

			// Stored after the routing above, so the account comparison there uses the previously
			// saved account.
			systemConfig.setAccountId(mUserName);

			// 登录成功存储登录状态
			systemConfig.setLoginStatus(0);
			// Finishes on every success path, including the ones that open no new screen.
			LoginStoreActivity.this.finish();
		} else {
			// For example, the fifth failure makes the count 5, which shows the captcha row and
			// draws a code. Each later failure redraws it again.
			LoginFaultCount++;
			if (LoginFaultCount >= 5)// 登录失败达到5次，显示验证码
			{
				login_store_code.setVisibility(View.VISIBLE);
				btn_verifycode.performClick();
			}
		}

	}

	/**
	 * 经销商登录
	 * 
	 * @param username
	 * @param password
	 */
	private void StoreLoginAction(String username, String password) {
		// Shows the progress dialog that onLogin hides.
		ProgressUtil.show(LoginStoreActivity.this, getString(R.string.loading));

		// Request parameters: the trimmed username and password plus loginType 2. Passing this as
		// the listener routes the result to onLogin.
		HashMap<String, Object> userParam = new HashMap<String, Object>();
		userParam.put("username", username);
		userParam.put("password", password);
		userParam.put("loginType", 2);

		LoginModelFactory.getLoginModelImp().Login(LoginStoreActivity.this,
				userParam, this);

	}

	/**
	 * 添加文本框改变事件
	 */
	private void addTextWatch() {
		// 设置焦点改变事件
		txtaccountid.setOnFocusChangeListener(this);
		// One shared focus listener serves all three fields and tells them apart by identity.
		txtcode.setOnFocusChangeListener(this);
		txtpassword.setOnFocusChangeListener(this);

		// 文本改变事件
		txtaccountid.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Uses the untrimmed length, so a space alone enables login. The isBlank check in
				// onClick still rejects that input.
				Editable editable = txtaccountid.getText();
				int len = editable.length();

				if (len > 0) {
					btnlogin.setEnabled(true);
				} else {
					btnlogin.setEnabled(false);
				}

				if (len > 0) {
					btn_del_phoneno.setVisibility(View.VISIBLE);
				} else {
					btn_del_phoneno.setVisibility(View.GONE);
				}
			}
		});
		// 文本改变事件
		txtcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shows the captcha clear control while the field has any text.
				Editable editable = txtcode.getText();
				int len = editable.length();

				if (len > 0) {
					btn_del_code.setVisibility(View.VISIBLE);
				} else {
					btn_del_code.setVisibility(View.GONE);
				}
			}
		});

		// 文本改变事件
		txtpassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shows the password clear button while the field has any characters, including
				// spaces.
				Editable editable = txtpassword.getText();
				int len = editable.length();

				if (len > 0) {
					btn_del_password.setVisibility(View.VISIBLE);
				} else {
					btn_del_password.setVisibility(View.GONE);
				}
			}
		});

	}

}
