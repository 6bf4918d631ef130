/*
 * Turns a verification-code TextView into a countdown: the constructor sets the initial label,
 * each onTick blocks clicks and shows the remaining seconds on the pressed background, and
 * onFinish or onCancel restore the clickable resend label and normal background. Counting begins
 * only once the inherited start() is called.
 */
package com.yj.school.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.yj.school.R;

/**
 * 倒计时器
 */
public class CountDownTime extends CountDownTimer {

	private TextView mTextView;

	/**
	 * @param textView
	 *            显示倒计时的按钮
	 * @param millisInFuture
	 *            总时间
	 * @param countDownInterval
	 *            间隔时间
	 */
	public CountDownTime(TextView textView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mTextView = textView;
		mTextView.setText("获取验证码");
	}

	/**
	 * 取消定时器
	 */
	public void onCancel(TextView textView) {
		super.cancel();
		mTextView.setText("重新获取验证码");
		mTextView.setClickable(true);
		mTextView.setBackgroundResource(R.drawable.shape_re_send);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mTextView.setClickable(false);
		// Integer division truncates, so 59500 ms left shows 59.
		mTextView.setText(millisUntilFinished / 1000 + " 秒后可重新发送");

		mTextView.setBackgroundResource(R.drawable.shape_re_send_pressed);
		SpannableString spannableString = new SpannableString(mTextView.getText().toString());//获取按钮上的文字
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);//前景色
		// Indexes 0 to 2 cover exactly the number only while it has two digits; at 9 seconds the
		// red span also takes the space after it.
		spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//将前两个字符设置为红色
		mTextView.setText(spannableString);
	}

	@Override
	public void onFinish()
	{
		mTextView.setText("重新获取验证码");
		mTextView.setClickable(true);
		mTextView.setBackgroundResource(R.drawable.shape_re_send);
	}

}
