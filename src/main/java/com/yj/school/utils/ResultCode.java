/*
 * Integer codes used by the parsing helpers: server status codes such as 200 and the 4xx and 90x
 * failures, plus local error codes 1 to 5.
 */
package com.yj.school.utils;

/**
 * 常规返回值
 */
public class ResultCode {

	/**
	 * 0 is shared by NET_NODATA, NET_FAIL_NO_USER and OK, so a bare 0 only has meaning in context;
	 * NET_FAIL_NO_USER is matched against resultcode values.
	 */
	public static final int NET_NODATA = 0;
	public static final int NET_OK = 200;
	public static final int NET_NO_DATA = 202;
	public static final int NET_FAIL_NO_USER = 0;
	public static final int NET_FAIL_NOTFOUND = 404;
	public static final int NET_FAIL_PARAM = 400;
	public static final int NET_FAIL_OTHER = 900;
	public static final int NET_FAIL_PERMISSION = 903;
	public static final int NET_FAIL_SYS = 902;
	public static final int NET_FAIL_TOKEN = 401;
	public static final int NET_FAIL_VERIFY = 403;
	public static final int NET_FAIL_WORK = 901;
	public final static int ERROR_VERIFY = 1;
	public final static int ERROR_SERVER = 2;
	public final static int ERROR_NETWORK = 3;
	public final static int ERROR_PARAM = 4;
	public final static int OK = 0;
	public final static int UNKNOWN = -1;
	public final static int PASS_FALSE = 402;
	public final static int  DATABASE_ERROR = 5;
	
	
}
