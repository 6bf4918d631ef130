/*
 * Hands a result string from a short worker thread back to a Handler, so a callback runs on the
 * calling thread, and skips it once the target screen is gone. One overload turns a method name
 * into a callback that calls that method on the target by reflection, then calls its closeWaiting
 * method.
 */
package com.yj.school.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.reflect.MethodUtils;

@SuppressLint("HandlerLeak")
public class ThreadSupportObject {
	private static final String LOGTAG = ThreadSupportObject.class
			.getSimpleName();


	public static interface FunctionLoader {
		public String load();
	}
	
	public static interface FunctionLoaderCallBackAble {
		public void callback(String data);
	}

	public static void thread(final Object frg,final String result,final  String callbackMethodName) {
        thread(frg,result, new FunctionLoaderCallBackAble(){

			@Override
			public void callback(String data) {
				
				// With an empty method name nothing runs, not even closeWaiting. A failure in the
				// named method is logged, and closeWaiting is still tried.
				if (StringUtils.isNotEmpty(callbackMethodName)) {
					try {
						MethodUtils.invokeMethod(frg, callbackMethodName, data);
					} catch (Exception e) {
						Log.e(LOGTAG,
								"call method<" + callbackMethodName + "> error.", e);
					}

					try {
						MethodUtils.invokeMethod(frg, "closeWaiting", null);
					} catch (Exception e) {
						Log.e(LOGTAG, "call closeWaiting error.", e);
					}
				}
				
			}});
		
	}

	/**
	 * 
	 * @param frg
	 *            the frg can be Fragment or Activity instance.
	 * @param result
	 *            the data handed to the callback.
	 * @param callback
	 *            receives the data through the handler.
	 */
	public static void thread(final Object frg, final String result,final FunctionLoaderCallBackAble callback)
			{

		// The no-argument Handler binds to the calling thread's Looper, so this must be called
		// from a thread that has one, normally the UI thread.
		final Handler loaderHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Drops the result for a null target, a finishing Activity, or a Fragment that has
				// no Activity or is not visible. Any other object type always gets the callback.
				if (frg == null
						|| (frg instanceof Activity ? ((Activity) frg)
								.isFinishing()
								: ((frg instanceof Fragment)
										&& (((Fragment) frg).getActivity() == null
												|| !((Fragment) frg)
														.isVisible()
												|| ((Fragment) frg)
														.getActivity() == null || !((Fragment) frg)
												.isVisible()))))
					return;

				callback.callback((String) msg.obj);
			}

		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// 此方法在非ui线程运行
					Message msg = loaderHandler.obtainMessage();
					msg.obj = result;
					msg.sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}
}
