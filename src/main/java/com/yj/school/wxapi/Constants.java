/*
 * WeChat app id used to register the API, plus a mutable auth flag and code.
 */
package com.yj.school.wxapi;

public class Constants {
    //APPID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static boolean ifAuth = false;
    public static String code ="";
}
