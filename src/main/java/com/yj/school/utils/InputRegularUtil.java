/*
 * Checks a typed phone number or password before it is sent; when a check fails it shows a toast
 * naming the problem and returns false.
 */
package com.yj.school.utils;

import android.content.Context;
import android.widget.EditText;

import com.yj.school.R;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * @Description : TODO(输入框内容验证)
 */
public class InputRegularUtil {
	/**
	 * 验证手机号码正则表达式
	 */
	private static String PHONE_REGULAR = "^[1][345789][0-9]{9}$";
	
	/**
	 * 密码验证正则表达式
	 */
	private static String PASSWORD_REGULAR="^(?![^a-zA-Z]+$)(?!\\D+$)(?![^@#$%^&*_]+$).{6,20}$";
	/**
	 * 用户名正则表达式
	 */
	private String USER_NAME_REGULAR="^[A-Za-z0-9_]+$";
	/**手机号*/
	public final static int INPUT_REGULAR_TEL=1;
	/**密码*/
	public final static int INPUT_REGULAR_PASSWORD=2;
	/**文本*/
	public final static int INPUT_REGULAR_TXT=3;	
	
	private EditText mEditText;
	private int mRegular;
	private Context mContext;
	public InputRegularUtil(EditText editText,int regular,Context context){
		this.mEditText=editText;
		this.mRegular=regular;
		this.mContext=context;
	}
	

	/**
	 * 
	 * @param inputstr
	 * @param regular
	 * @return
	 */
	public static boolean isMathce(Context context,String inputstr,int regular){
		// Starts true, so INPUT_REGULAR_TXT and any unknown type pass without a check.
		boolean isOk=true;
		switch (regular) {
		case INPUT_REGULAR_PASSWORD:
			// Null and empty both count as empty; only the first failing rule for a value is
			// toasted.
			if(StringUtils.isEmpty(inputstr)){
				ToastUtil.show(context, "请输入密码");
				isOk=false;
			}
			else if(inputstr.length()<6){
				// Only length is checked here: a five-character input such as abc12 fails, and any
				// input of six or more characters passes.
				ToastUtil.show(context, R.string.check_password_regular);
				isOk=false;
			}
			break;
		case INPUT_REGULAR_TEL:
			if(StringUtils.isEmpty(inputstr)){
				ToastUtil.show(context, "请输入手机号");
				isOk=false;
			}else if(!inputstr.matches(PHONE_REGULAR)){
				// The pattern needs exactly 11 digits, with 1 first and 3, 4, 5, 7, 8 or 9 second;
				// an 11-digit number starting 16 fails.
				ToastUtil.show(context, R.string.check_mobile_regular);
				isOk=false;
			}
			break;
		case INPUT_REGULAR_TXT:
			
			break;
		default:
			break;
		}
		return isOk;
	}
}
