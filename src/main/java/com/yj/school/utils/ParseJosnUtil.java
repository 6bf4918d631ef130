/*
 * Helpers that turn server JSON strings into objects and check their status codes, showing a toast
 * or dialog when a call failed. getBean and both getBeanList overloads use Gson to pull one
 * object, or a list of objects, out of a named member. The parseJson overloads, getDataFromJson
 * and parseJsonDontError each read a status code and pass non-200 values to ShowErroHint.
 * Depending on the method, that code is either a top-level "code" or a nested "status"."code".
 * parseJson with a function name also sends a failing "resultcode" to showErrorInfo, for a message
 * specific to that call. Each parsing method catches every exception and reports failure through
 * its return value.
 */
package com.yj.school.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.yj.school.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ParseJosnUtil {
	/**
	 * 根据错误码提示
	 */

	private static void ShowErroHint(Context mContext,int errocode){
		switch (errocode) {
		case ResultCode.NET_FAIL_NOTFOUND:
			ToastUtil.show(mContext, R.string.NET_FAIL_NOTFOUND_404);
			break;
		case ResultCode.NET_FAIL_OTHER:
			ToastUtil.show(mContext, R.string.NET_FAIL_OTHER_900);
			break;
		case ResultCode.NET_FAIL_PARAM:
			ToastUtil.show(mContext, R.string.NET_FAIL_PARAM_400);
			break;
		case ResultCode.NET_FAIL_PERMISSION:
			ToastUtil.show(mContext, R.string.NET_FAIL_PERMISSION_903);
			break;
		case ResultCode.NET_FAIL_SYS:
			ToastUtil.show(mContext, R.string.NET_FAIL_SYS_902);
			break;
		case ResultCode.NET_FAIL_TOKEN:
			  // 弹出Dilaog
	        Intent intent = new Intent();
	        // FLAG_ACTIVITY_NEW_TASK lets the dialog activity start even when mContext is not an
	        // Activity, such as an application context.
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.setClass(mContext, MyDialogActivity.class);
	        intent.putExtra(MyDialogActivity.MESSAGE_CONTENT, mContext.getString(R.string.NET_FAIL_TOKEN_401));// 内容
	        intent.putExtra(MyDialogActivity.MESSAGE_TYPE, MyDialogActivity.MESSAGE_RELOGIN);
	        mContext.startActivity(intent);
			break;
		case ResultCode.NET_FAIL_VERIFY:
			ToastUtil.show(mContext, R.string.NET_FAIL_VERIFY_403);
			break;
		case ResultCode.NET_FAIL_WORK:
			ToastUtil.show(mContext, R.string.NET_FAIL_WORK_901);
			break;
		default:
			ToastUtil.show(mContext, "未知错误");
			break;
		}
	}	
	
	
	/**
	 * Picks a message from the calling function's name and the server's resultcode; names or codes
	 * not listed show nothing. fun must not be null, since a switch on a null String throws
	 * NullPointerException; parseJson only calls this with a non-empty name.
	 */
	private static void showErrorInfo(Context mContext, String fun,
			int result_code) {
		switch (fun) {
		case "accountLogin":
			switch (result_code) {
			// NET_FAIL_NO_USER is 0, so a resultcode of 0 lands here.
			case ResultCode.NET_FAIL_NO_USER:
				ToastUtil.show(mContext, R.string.LOGIN_PHONE_0);
				break;
			case 3:
				ToastUtil.show(mContext, R.string.LOGIN_PHONE_2);
				break;
			case 2:
				// Code 2 on account login shows a one-button dialog, whose click listener does
				// nothing, instead of a toast.
				Dialog netDialog = DialogUtils.setDialog(mContext, DialogUtils.STYLE_ONE_BUTTON,
						mContext.getString(R.string.LOGIN_PHONE_3),
						new String[] { "确定" }, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
				netDialog.show();
				break;
			default:
				break;
			}
			break;
		case "SMSLogin":
			switch (result_code) {
			case ResultCode.NET_FAIL_NO_USER:
				ToastUtil.show(mContext, R.string.LOGIN_PHONE_MSG_0);
				break;

			default:
				break;
			}
			break;
		case "bingMobile":
			break;
		case "setPassword":
			switch (result_code) {
			case ResultCode.NET_FAIL_NO_USER:
				ToastUtil.show(mContext, R.string.UPDATE_PASSWORD_0);
				break;
			
			default:
				break;
			}
			break;
		case "updatePassword":
			switch (result_code) {
			case ResultCode.NET_FAIL_NO_USER:
				ToastUtil.show(mContext, R.string.UPDATE_PASSWORD_0);
				break;
			
			default:
				break;
			}
			break;
		case "getVerifyCode":
			switch (result_code) {
			case ResultCode.NET_FAIL_NO_USER:
				ToastUtil.show(mContext, R.string.getVerifyCode_0);
				break;
			case 2:
				ToastUtil.show(mContext, R.string.getVerifyCode_2);
				break;

			default:
				break;
			}
			break;
		case "checkVerifyCode":
			
			break;
			
		default:
			break;
		}

	}

	/**
	 * Toasts for the local error codes 1 to 5 from ResultCode, not server status codes. Codes 1, 2
	 * and any unlisted value share the request-failed message.
	 */
	public static void ShowNetStatus(Context mContext,int code){
		if (code == ResultCode.ERROR_VERIFY) {
			Toast.makeText(mContext,
					mContext.getString(R.string.requestLinkfail),
					Toast.LENGTH_SHORT).show();
		} else if (code == ResultCode.ERROR_SERVER) {
			Toast.makeText(mContext,
					mContext.getString(R.string.requestLinkfail),
					Toast.LENGTH_SHORT).show();
		} else if (code == ResultCode.ERROR_NETWORK) {
			Toast.makeText(mContext,
					mContext.getString(R.string.nonetwork),
					Toast.LENGTH_SHORT).show();
		} else if (code == ResultCode.ERROR_PARAM) {
			Toast.makeText(mContext,
					mContext.getString(R.string.paramerror),
					Toast.LENGTH_SHORT).show();
		} else if (code == ResultCode.DATABASE_ERROR) {
			Toast.makeText(mContext,
					mContext.getString(R.string.database_error),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(mContext,
					mContext.getString(R.string.requestLinkfail),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * 解析单个对象
	 */
	public static Object getBean(String josnString, String key, Class<?> type) {
		Object object = null;
		try {
			if (StringUtils.isEmpty(josnString)) {
				return null;
			} else {
				JsonParser parserjson = new JsonParser();
				JsonObject obj = parserjson.parse(josnString).getAsJsonObject();
				if (obj.has(key)) {
					// getAsJsonObject throws if the member is not a JSON object, so such a value,
					// like an empty string, a missing key or unparsable text, ends in null.
					JsonElement jsonResult = obj.getAsJsonObject(key);
					Gson gson = new Gson();
					object = gson.fromJson(jsonResult, type);
					return object;
				} else {
					return null;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Reads the array at the top-level member listdata. A missing member leaves jsonArray null and
	 * gives an empty list, while an empty string or unparsable text gives null, so callers must
	 * handle both results.
	 */
	public static ArrayList<?> getBeanList(String josnString, String listdata,
			Class<?> type) {
		ArrayList<Object> list = null;
		try {
			if (StringUtils.isEmpty(josnString)) {
				return null;
			} else {
				JsonParser parserjson = new JsonParser();
				JsonObject obj = parserjson.parse(josnString).getAsJsonObject();
				JsonArray jsonArray = obj.getAsJsonArray(listdata);
				list = new ArrayList<Object>();
				if (jsonArray != null && jsonArray.size() > 0) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JsonElement jsonResult = jsonArray.get(i);
						Gson gson = new Gson();
						Object object = gson.fromJson(jsonResult, type);
						list.add(object);
					}
				}
				return list;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * 解析集合
	 */

	public static ArrayList<?> getBeanList(String josnString, String key,
			String listdata, Class<?> type) {
		ArrayList<Object> list = null;
		try {
			if (StringUtils.isEmpty(josnString)) {
				return null;
			} else {
				JsonParser parserjson = new JsonParser();
				JsonObject obj = parserjson.parse(josnString).getAsJsonObject();
				// Unlike the three-argument overload, a missing key or listdata member returns
				// null here; only a present but empty array yields an empty list.
				if (!obj.has(key)) {
					return null;
				}
				JsonObject jsonData = obj.getAsJsonObject(key);
				if (!jsonData.has(listdata)) {
					return null;
				}
				JsonArray jsonArray = jsonData.getAsJsonArray(listdata);
				list = new ArrayList<Object>();
				if (jsonArray != null && jsonArray.size() > 0) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JsonElement jsonResult = jsonArray.get(i);
						Gson gson = new Gson();
						Object object = gson.fromJson(jsonResult, type);
						list.add(object);
					}
				}
				return list;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * 检查返回状态码及 resultcode，失败时提示错误
	 */

	public static boolean parseJson(String josnString, String fun,
			Context mContext) {
		try {
			if (StringUtils.isEmpty(josnString)) {
				return false;
			} else {
				JsonParser parserjson = new JsonParser();
				JsonObject obj = parserjson.parse(josnString).getAsJsonObject();

				// A missing "code" member makes get return null and the call throw, which the
				// catch turns into false without any toast.
				int statusCode = obj.get("code").getAsInt();
				if (ResultCode.NET_OK == statusCode) {
					// If "data" is absent, jsonData is null and has() throws, so the method
					// returns false from the catch.
					JsonObject jsonData = obj.getAsJsonObject("data");
					if (!jsonData.has("resultcode")) {
						return true;
					} else {
						int result_code = jsonData.get("resultcode")
								.getAsInt();
						// A resultcode of 1 means success. Other values show fun's own hint, only when
						// fun is non-empty, while a non-200 code toasts in every case.
						if (1 == result_code) {
							return true;
						} else {
							if (StringUtils.isNotEmpty(fun)) {
								showErrorInfo(mContext, fun, result_code);
							}
							
							return false;
						}
					}
				} else {
					ShowErroHint(mContext, statusCode);
				}
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 返回 resultcode，没有时返回 1，失败返回 -1
	 */

	public static int parseJson(String josnString, Context mContext) {
		try {
			if (StringUtils.isEmpty(josnString)) {
				return -1;
			} else {
				JsonParser parserjson = new JsonParser();
				JsonObject obj = parserjson.parse(josnString).getAsJsonObject();
				// The status code sits in a nested "status" object here, while the boolean
				// overload and getDataFromJson read a top-level "code". A 500 status, for example,
				// toasts the generic message and returns -1.
				int statusCode = obj.getAsJsonObject("status").get("code").getAsInt();
				if (ResultCode.NET_OK == statusCode) {
					JsonObject jsonData = obj.getAsJsonObject("data");
					if (!jsonData.has("resultcode")) {
						return 1;
					} else {
						int result_code = jsonData
								.get("resultcode").getAsInt();
						return result_code;
					}
				} else {
					ShowErroHint(mContext, statusCode);
					return -1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	
	/**
	 * When code is 200, deserializes the whole JSON string into type, not just its data member.
	 * Otherwise it toasts the server's "mes" text and falls through to an empty instance. An empty
	 * string and any exception, including a missing "mes", fall through the same way.
	 */
	public static Object getDataFromJson(String josnString,final  Context mContext,Class<?> type) {
		Object resClass=null;
		try {
			if (StringUtils.isEmpty(josnString)) {
				resClass = null;
			} else {
				JsonParser parserjson = new JsonParser();
				JsonObject obj = parserjson.parse(josnString).getAsJsonObject();
				int statusCode = obj.get("code").getAsInt();
				if (ResultCode.NET_OK == statusCode) {
                    //处理double序列化，去掉".0"
                    Gson gson=new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                        public JsonElement serialize(Double src, Type typeOfSrc,JsonSerializationContext context) {
                            // Whole doubles are written as longs and all others are kept as they
                            // are: 3.0 becomes 3, while 3.5 stays 3.5.
                            if(src == src.longValue())
                                return new JsonPrimitive(src.longValue());
                            return new JsonPrimitive(src);
                        }
                    }).create();
                resClass=gson.fromJson(josnString,type);
                return resClass;
				} else {
					final String tip=obj.get("mes").getAsString();
                     ToastUtil.show(mContext, tip);

				}
			}
		} catch (Exception e) {
		}
		// 没有可用数据时返回空的实例
		try {
			// newInstance needs an accessible no-argument constructor; if it fails, resClass is
			// still null and the method returns null.
			resClass=type.newInstance();
		}catch (Exception e2){
		}
		return resClass;
	}
	
	/**
	 * 检查返回状态码，失败时提示错误
	 */

	public static boolean parseJsonDontError(String josnString, String fun,
			Context mContext) {
		try {
			// isBlank, unlike the isEmpty used by the other methods, also rejects strings that
			// hold only whitespace.
			if (StringUtils.isBlank(josnString)) {
				return false;
			} else {
				JsonParser parserjson = new JsonParser();
				JsonObject obj = parserjson.parse(josnString).getAsJsonObject();
				int statusCode = obj.getAsJsonObject("status").get("code").getAsInt();
				// Any 200 status returns true whatever data holds; resultcode is not checked here.
				if (ResultCode.NET_OK == statusCode) {
					JsonObject jsonData = obj.getAsJsonObject("data");
					return true;
				} else {
					ShowErroHint(mContext, statusCode);
				}
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
