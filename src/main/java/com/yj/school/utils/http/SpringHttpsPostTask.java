/*
 * AsyncTask that posts parameters decoded from JSON to the API address plus a method path, then
 * hands the response text back to a page by reflection. onPreExecute calls showWaiting on the
 * generic target. doInBackground parses args[0] into a case-insensitive map, appends args[1] to
 * the API address and calls SendFactorynew.sendByOkHttp. onPostExecute invokes the named method
 * with the result unless the page is finishing, sends the message if one is set, and finally calls
 * closeWaiting. The constructor used decides which object receives these reflective calls.
 */
package com.yj.school.utils.http;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.yj.school.R;
import com.yj.school.utils.CommonUtils;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ResultCode;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.reflect.MethodUtils;

public class SpringHttpsPostTask extends AsyncTask<String, Integer, String> {
	
	/**
	 * No-argument method names looked up reflectively on the target. If one is missing, the call
	 * throws and the exception is caught.
	 */
	private final String SHOWWAITING = "showWaiting";
	
	private final String CLOSEWAITING = "closeWaiting";
	
	private String methodName;
	
	private Object object;
	
	private Message message;

	private Context context;
	
	private Activity activity;
	
	private Fragment fragment;

	/**
	 * Only this constructor sets object, which enables showWaiting and the result callback.
	 * Context comes from an Activity, a platform Fragment or a support Fragment; any other type
	 * leaves it null, and doInBackground then falls into its catch and returns "".
	 */
	public <T> SpringHttpsPostTask(T frag, String methodName) {

		object = frag;
		this.methodName = methodName;
		if (frag instanceof Activity) {

			context = (Activity) frag;

		} else if (frag instanceof Fragment) {

			context = ((Fragment) frag).getActivity();
		} else if (frag instanceof android.support.v4.app.Fragment) {

			context = ((android.support.v4.app.Fragment) frag).getActivity();
		}

	}

	/**
	 * These two constructors leave object null, so there is no showWaiting and no result callback,
	 * only closeWaiting from the finally block.
	 */
	public SpringHttpsPostTask(String methodName, Activity act) {

		this.methodName = methodName;

		this.activity = act;
		context = act;

	}

	public SpringHttpsPostTask(String methodName, Fragment frag) {

		this.methodName = methodName;

		this.fragment = frag;
		context = frag.getActivity();

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		try {
			if(object!=null){
				// A null argument array invokes the method with no parameters.
				MethodUtils.invokeMethod(object, SHOWWAITING, null);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			if (StringUtils.isNotBlank(methodName) && object != null) {
				// 页面已关闭时不回调，只关闭等待框
				if (object instanceof Activity && ((Activity) object).isFinishing()) {
					// Returning here still runs the finally block, so the waiting indicator is
					// closed even when the callback is skipped.
					return;
				}
				if (object instanceof Fragment) {
					if (((Fragment) object).getActivity() == null
							|| ((Fragment) object).getActivity().isFinishing()) {
						return;
					}
				} else if (object instanceof android.support.v4.app.Fragment
						&& (((android.support.v4.app.Fragment) object).getActivity() == null
						|| ((android.support.v4.app.Fragment) object).getActivity().isFinishing())) {
					return;
				}

				// The result is passed as a single String argument, so the named method must
				// accept one String.
				MethodUtils.invokeMethod(object, methodName, result);

			}

			if (message != null) {

				message.obj = result;
				message.sendToTarget();
			}

		} catch (Exception e) {
			Log.e("SpringPostTask", "call method<" + CLOSEWAITING + "> error.", e);
		} finally {
			try {
				// Checked in order activity, fragment, object, so exactly one receiver gets
				// closeWaiting, matching whichever constructor was used.
				if(activity!=null){
					MethodUtils.invokeMethod(activity, CLOSEWAITING, null);
				}else if(fragment!=null){
					MethodUtils.invokeMethod(fragment, CLOSEWAITING, null);
				}else if(object!=null){
					MethodUtils.invokeMethod(object, CLOSEWAITING, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(String... args) {
		// Expects at least two arguments: the JSON parameter string and a path appended directly
		// to the API address, so any separator must already be in one of them.
		String param = args[0];
		String method = args[1];

		String ret = "";
		Map<String, Object> resData = new HashMap<String, Object>();
		int resultCode = 0;

		try {
			Map<String, Object> paramMap = JsonUtils.fromJsonToCaseInsensitiveMap(param);
			String url = context.getString(R.string.apiaddr) + method;
			if (CommonUtils.isNetConn(context)) {
				if (StringUtils.isBlank(url)) {
					resultCode = ResultCode.ERROR_PARAM;
					ret += "url为空；";
				} else {
					ret = SendFactorynew.getInstance()
							.sendByOkHttp(paramMap,url);
					// An empty body counts as a network error, the same as a failed send, because
					// sendByOkHttp returns "" on any exception.
					if (ret.equals("")) {
						resultCode = ResultCode.ERROR_NETWORK;
					}
				}

			} else {

				resultCode = ResultCode.ERROR_NETWORK;
			}

		} catch (Exception e) {
			Log.e("SpringPostTask", "联网错误");
			resultCode = -1;
		}

		resData.put("resultCode", "" + resultCode);
		resData.put("resultContent", ret);

		// onPostExecute receives only this text: the response body, "" after a failure, or the
		// blank-url note.
		return ret;

	}

}
