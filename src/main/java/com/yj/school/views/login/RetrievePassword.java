/*
 * Drives a two-step password reset: the user enters a phone number and an image captcha to request
 * an SMS code, then enters that code and a new password to reset it. Button clicks go through one
 * onClick switch, which checks inputs before calling smscode or resetPassword, each of which posts
 * to the server through NetUtil. The SMS code returned by the server is kept in the shared field
 * code and checked locally before the reset is sent. Text watchers keep the next button's enabled
 * state in step with the inputs. A dialog-button handler and RegisterModelListener callbacks give
 * another route that shows and hides the form rows.
 */
package com.yj.school.views.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.model.SmsCodeBean;
import com.yj.school.model.loginmodel.RegisterModelListener;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.CountDownTime;
import com.yj.school.utils.InputRegularUtil;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.VerifyCode;
import com.yj.school.utils.http.NetUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 找回密码
 */
public class RetrievePassword extends BaseActivity implements View.OnClickListener, RegisterModelListener,
		View.OnFocusChangeListener, DialogInterface.OnClickListener {
	private ImageView btnVerifycode;
	private RelativeLayout btn_back;

	private TextView btn_next, btn_re_send, btn_service;
	private RelativeLayout password_rl_phone_no, password_rl_code, password_rl_message_code;

	private EditText password_ed_phone_no, password_ed_message_code, password_ed_newpwd;
	private TextView tv_title;
	EditText password_code_local ;
	AlertDialog codeDialog;
	/**
	 * SMS code returned by the smscode call. It stays "" until a response carries data, so a typed
	 * code cannot match it before then.
	 */
	private String code = "";
	EditText dialog_ed_code ;
	private CountDownTime mCountDownTime;

	/**
	 * Passed to InputRegularUtil.isMathce to select phone-number validation; TYPE_CODE selects the
	 * code watcher in addTextWather.
	 */
	private final int TYPE_PHONE = 1;
	private final int TYPE_CODE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve_password);
		intiData();
	}

	@Override
	protected void onPause() {
		// Hides the soft keyboard before the activity leaves the foreground.
		CommonUtils.hintKbTwo(this);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_layout_left:
			onBackListener();
			break;
		case R.id.retrieve_btn_resend:
			// Draws a new captcha image, which also changes the code that
			// VerifyCode.getInstance().getCode() returns. performClick on btnVerifycode elsewhere
			// reaches this case to refresh the captcha.
			btnVerifycode.setImageBitmap(VerifyCode.getInstance().createBitmap());
			break;
		case R.id.password_del_code_local:
			password_ed_newpwd.setText("");
			break;
		case R.id.password_del_code:
			password_ed_message_code.setText("");
			break;
		case R.id.password_del_phoneno:
			password_ed_phone_no.setText("");
			break;
		case R.id.password_btn_next:
			String phoneno = password_ed_phone_no.getText().toString().trim();
			// Three checks must pass in order: a valid phone, a non-blank SMS code, and a code
			// equal to the one stored by smscode. A wrong code refreshes the captcha and clears
			// the SMS field, so the user must type the captcha again before another resend.
			if (InputRegularUtil.isMathce(RetrievePassword.this, phoneno, TYPE_PHONE)) {
				String txtcode = password_ed_message_code.getText().toString().trim();
				if (StringUtils.isBlank(txtcode)) {
					ToastUtil.show(this, "请输入短信验证码");
				} else if (!code.equals(txtcode)) {
					ToastUtil.show(this, "短信验证码输入不正确");
					btnVerifycode.performClick();
					password_ed_message_code.setText("");
				} else  {
					resetPassword(phoneno);
				}
			}
			break;
		case R.id.password_btn_resend:
			String phone = password_ed_phone_no.getText().toString().trim();
			if (InputRegularUtil.isMathce(RetrievePassword.this, phone, TYPE_PHONE)) {
				String localCode = password_code_local.getText().toString().trim();
				// Compares the captcha without regard to case, so "ab3k" matches an image code of
				// "AB3K". A mismatch draws a new image and clears the input.
				if (!localCode.toUpperCase().equals(VerifyCode.getInstance().getCode().toUpperCase())) {
					ToastUtil.show(this, R.string.login_input_code_tips);
					btnVerifycode.performClick();
					password_code_local.setText("");
				} else {
					smscode(phone);
				}
			}

			break;
		}
	}

	/**
	 * Shows a progress indicator and posts the mobile number. On a zero HTTP status and zero
	 * rescode it starts the 60-second resend countdown and saves the returned code into code. Any
	 * other rescode shows the server's errmsg. Both failure callbacks only hide the progress
	 * indicator, so a failed request leaves code unchanged.
	 */
	public void smscode(String phhone) {
		Map<String, Object> param = new HashMap<>();
		param.put("mobile", phhone);
		ProgressUtil.show(_context);
		NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/user/smscode",
				param, new NetUtil.RequestCallBack() {
					@Override
					public void onSuccess(int statusCode, String json) {
						ProgressUtil.hide();
						if (statusCode == 0) {
							SmsCodeBean smsCodeBean = JsonUtils.getBeanFromJson(json, SmsCodeBean.class);
							if (smsCodeBean.getRescode() == 0) {
								mCountDownTime.start();
								// If the response has no data, the countdown still starts but code
								// keeps its earlier value.
								if (smsCodeBean.getData() != null) {
									code = smsCodeBean.getData().getCode();
								}
							} else {
								ToastUtil.show(_context, smsCodeBean.getErrmsg());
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

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Consumes the back key and closes the screen, so the event does not also go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackListener();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Binds the views and sets the start state: the phone and captcha rows are visible and the
	 * next button is disabled. The click listener must be set on btnVerifycode before
	 * performClick, otherwise no first captcha image is drawn. The countdown runs on the resend
	 * button for 60 000 ms with 1 000 ms ticks.
	 */
	private void intiData() {
		tv_title = (TextView) findViewById(R.id.title_topbar);
		btn_next = (TextView) findViewById(R.id.password_btn_next);
		btn_back = (RelativeLayout) findViewById(R.id.title_layout_left);
		btn_service = (TextView) findViewById(R.id.btn_service);
		password_rl_phone_no = (RelativeLayout) findViewById(R.id.password_rl_phone_no);
		password_rl_code = (RelativeLayout) findViewById(R.id.password_rl_code);
		password_rl_message_code = (RelativeLayout) findViewById(R.id.password_rl_message_code);

		password_ed_phone_no = (EditText) findViewById(R.id.password_ed_phone_no);
		password_ed_message_code = (EditText) findViewById(R.id.password_ed_message_code);
		password_ed_newpwd = (EditText) findViewById(R.id.password_ed_newpwd);
		btn_re_send = (TextView) findViewById(R.id.password_btn_resend);
		password_code_local = (EditText) findViewById(R.id.password_code_local);

		password_rl_phone_no.setVisibility(View.VISIBLE);
		password_rl_code.setVisibility(View.VISIBLE);
		btnVerifycode = (ImageView) findViewById(R.id.retrieve_btn_resend);
		btnVerifycode.setOnClickListener(this);
		btn_re_send.setOnClickListener(this);
		btnVerifycode.performClick();

		tv_title.setText(R.string.forget_title);
		btn_back.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_service.setOnClickListener(this);
		btn_next.setEnabled(false);
		mCountDownTime = new CountDownTime(btn_re_send, 60 * 1000L, 1000L);
		addTextWather(1);
	}

	private void onBackListener() {
		finish();
	}

	/**
	 * When verify is true, hides the phone and captcha rows, shows the SMS row, triggers a resend,
	 * and switches the next button to the code watcher. When verify is false, code 0 reports the
	 * phone as taken and code 2 shows the VERIFY_PHONE_2 message. Other codes show nothing.
	 */
	@Override
	public void onVerify(boolean verify, int code) {
		ProgressUtil.hide();
		if (verify) {
			password_rl_phone_no.setVisibility(View.GONE);
			password_rl_code.setVisibility(View.GONE);
			password_rl_message_code.setVisibility(View.VISIBLE);
			btn_re_send.performClick();
			btn_next.setEnabled(false);
			addTextWather(TYPE_CODE);
		} else {
			if (code == 0) {
				ToastUtil.show(this, "手机号已被占用");
			}
			if (2 == code) {
				ToastUtil.show(this, R.string.VERIFY_PHONE_2);
			}
		}
	}

	@Override
	public void getVerifyCode(boolean hassend, int code, String fun) {
		if (hassend) {
			ToastUtil.show(this, R.string.verifycode_hassend);
		} else {
			// Stops the countdown on the resend button after a failed send. The failure toast is
			// skipped when fun is "getVerifyCode".
			if (mCountDownTime != null)
				mCountDownTime.onCancel(btn_re_send);

			if (!fun.equals("getVerifyCode"))
				ToastUtil.show(this, R.string.verifycode_sendfault);
		}
	}

	@Override
	public void checkVerifycode(boolean verfiy) {
		// Passes the phone number as it was typed, untrimmed, along with setType 2 in the extras,
		// then closes this screen.
		if(verfiy) {
			Intent intent = new Intent();
			intent.putExtra("mobile",password_ed_phone_no.getText().toString());
			intent.putExtra("setType",2);
			startActivity(intent);
			finish();
		} else {
			ToastUtil.show(this, R.string.BIND_PHONE_2);
		}
	}

	@Override
	public void onBind(int resultCode) {

	}

	/**
	 * Sends the phone number, the new password exactly as typed (not trimmed) and the trimmed SMS
	 * code. The map keys are the field names the endpoint receives. On rescode 0 it shows a
	 * success toast and closes the screen; otherwise it shows the server's errmsg.
	 */
	private void resetPassword(String phoneno) {
		ProgressUtil.show(this);
		Map<String, Object> param = new HashMap<>();
		param.put("mobile", phoneno);
		param.put("newpossword", password_ed_newpwd.getText().toString());
		param.put("smscode", password_ed_message_code.getText().toString().trim());
		NetUtil.request(NetUtil.RequestMethod.POST, _context.getString(R.string.apiaddr) + "/api/user/resetpwd",
				param, new NetUtil.RequestCallBack() {
					@Override
					public void onSuccess(int statusCode, String json) {
						ProgressUtil.hide();
						if (statusCode == 0) {
							BaseBean baseBean = JsonUtils.getBeanFromJson(json, BaseBean.class);
							if (baseBean.getRescode() == 0) {
								ToastUtil.show(_context, "修改成功");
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

	/**
	 * Treats any non-empty map parsed from result as success; an empty map or null only hides the
	 * progress indicator.
	 */
	public void getPwdBack(String result) {
		ProgressUtil.hide();

		Map data = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
		if (MapUtils.isNotEmpty(data)) {
			ToastUtil.show(this, "修改成功!");
			finish();
		}
	}

	/*
	 * 添加输入框的基本监听
	 */
	private void addTextWather(int type) {
		// Each call adds new text watchers rather than replacing the old ones, so watchers from an
		// earlier type keep running.
		password_ed_phone_no.setOnFocusChangeListener(this);
		password_ed_newpwd.setOnFocusChangeListener(this);
		password_ed_message_code.setOnFocusChangeListener(this);

		switch (type) {
			case 1:
				password_ed_phone_no.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

						Editable editable = password_ed_phone_no.getText();
						int length = editable.length();

						int length_code = password_ed_newpwd.getText().toString().trim().length();

						String phoneno = password_ed_phone_no.getText().toString().trim();

						// Accepts 11 digits that start with 1 and then one of 3, 4, 5, 7 or 8. A
						// 10-digit entry, or one starting "12", keeps next disabled.
						String phone_regular = "^[1][34578][0-9]{9}$";

						// Both inputs must be valid, so each watcher reads the other field as
						// well. Typing a valid phone number while the password field is empty
						// still leaves next disabled.
						if (phoneno.matches(phone_regular) && length_code > 0) {
							btn_next.setEnabled(true);
						} else {
							btn_next.setEnabled(false);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});

				password_ed_newpwd.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

						Editable editable = password_ed_newpwd.getText();
						int length = editable.length();
						String phoneno = password_ed_phone_no.getText().toString().trim();
						String phone_regular = "^[1][34578][0-9]{9}$";

						if (length > 0 && phoneno.length() > 0 && phoneno.matches(phone_regular)) {

							btn_next.setEnabled(true);
						} else {
							btn_next.setEnabled(false);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});
				break;
			case 2:
				password_ed_message_code.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Once in the code step, next depends only on whether the SMS field is
						// non-empty.
						Editable editable = password_ed_message_code.getText();
						int length = editable.length();
						if (length > 0) {
							btn_next.setEnabled(true);
						} else {
							btn_next.setEnabled(false);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Checks the dialog's captcha without regard to case. On a mismatch, the superclass field
		// mShowing is set to false before dismiss(). Dialog.dismiss does nothing while that flag
		// is false, so the dialog stays open for another try. The other branches set the flag to
		// true so that dismiss() really closes it.
		if (which == AlertDialog.BUTTON_POSITIVE) {
			if (!dialog_ed_code.getText().toString().trim().toUpperCase()
					.equals(VerifyCode.getInstance().getCode().toUpperCase())) {
				ToastUtil.show(this, R.string.login_input_code_tips);
				dialog_ed_code.setText("");

				try {
					Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
					field.setAccessible(true);

					field.set(dialog, false);
					dialog.dismiss();
				} catch (Exception e) {
				}

			}else{


				try {
					Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
					field.setAccessible(true);

					field.set(dialog, true);
					dialog.dismiss();

				} catch (Exception e) {
				}

				// Starts the countdown before the code request is issued, with "forget_paw" as the
				// request purpose and "getCodeBack" as the callback name.
				mCountDownTime.start();

				RequestInterface.code(this, "getCodeBack", password_ed_phone_no.getText().toString().trim(), "forget_paw");
			}
		}else{
			try {
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);

				field.set(dialog, true);
				dialog.dismiss();
			} catch (Exception e) {
			}
		}

	}

}
