/*
 * Holds the string keys used in request envelopes and stored values, the relative API paths, and
 * getInterAddr, which joins a path onto the server base address. Paths are stored without a host,
 * and getInterAddr supplies the base.
 */
package com.yj.school.utils;

/**
 *键值对
 */
public class KeyString {

    /**
     * Keys for envelope and response fields; FUNCTION, VERSION, DATA and PLATFORM are the ones
     * GetParamMap fills.
     */
    public static final String CODE = "code";
    public static final String DATA = "data";
    /**
     * INDEX is a path rather than a key, even though it sits among the keys; pass it to
     * getInterAddr like the paths below.
     */
    public static final String INDEX = "/api/index/index";
    public static final String FUNCTION = "fun";
    public static final String VERSION = "ver";
    public static final String PLATFORM = "vst";
    public static final String TOKEN = "token";
    public static final String RESULT_CODE = "resultcode";
    public static final String STATUS_CODE = "status";
    public static final String VERIFYCODE = "verifyCode";
    public static final String VERIFYMOBILE = "verifyMobile";
    public static final String VERSION_UP = "version";
    public static final String MES = "mes";
    public static final String UNAME = "uname";
    public static final String USER_IMG = "user_img";
    public static final String WEIXIN_LOGIN = "weixin_login";
    public static final String SYS_VER = "sys_ver";
    public static final String IMG_COUNT = "img_count";
    /**
     * The values are the literal names sent over the wire and do not always match the constant
     * names.
     */
    public static final String GETLOGINVERIFYCODE = "getLoginVerifyCode";
    public static final String USERTYPE = "usertype";
    public static final String ISTHIRDLOGIN = "isthirdlogin";
    public static final String LOGINTYPE = "loginType";
    public static final String ISACCREDIT = "isaccredit";
    public static final String THIRDPARTCODE = "thirdPartCode";
    public static final String MOBILE = "mobile";
    public static final String ISREMINDACTIVITY = "isremindactivity";
    public static final String ACCOUNTID = "accountid";
    public static final String ACCOUNTLOGIN = "accountLogin";
    public static final String APITOSERVICEPUSHINFO = "apiToServicePushInfo";
    public static final String BINGMOBILE = "bingMobile";
    public static final String CHECKVERIFYCODE = "checkVerifyCode";
    public static final String DEVICEBRAND = "devicebrand";
    public static final String DEVICEID = "deviceid";
    public static final String GETTYPE = "getType";
    public static final String GETVERIFYCODE = "getVerifyCode";
    public static final String IMGCHANGE = "imgchange";
    /**
     * The value is isbind, so code that uses this constant sends or reads that string.
     */
    public static final String ISFIRSTLOGIN = "isbind";
    public static final String LATITUDE = "la";
    public static final String LOCATION = "location";
    public static final String LONGITUDE = "lo";
    public static final String MODEL = "model";
    public static final String NETWORK = "network";
    public static final String PASSWORD = "password";
    public static final String SETPASSWORD = "setPassword";
    public static final String SETTYPE = "setType";
    public static final String SMSLOGIN = "SMSLogin";
    public static final String THIRDPARTLOGIN = "thirdPartLogin";
    public static final String UPDATEPASSWORD = "updatePassword";
    public static final String USERNAME = "username";
    /**
     * 标签
     */
    public static final String FRAGMENTINDEX = "fragmentindex";
    public static final String SAVEINFO = "/api/usercv/saveinfo";
    public static final String GETINFO = "/api/usercv/getinfo";

    /**
     * Paths under /api/user for login, registration, verification codes, profile, points, sign-in
     * and version checks. Each begins with a slash, so getInterAddr appends it without adding
     * another.
     */
    public static final String loginIn = "/api/user/loginIn";  //用户登录
    public static final String logininbyid = "/api/user/logininbyid";//指定用户身份id登录
    public static final String regiter = "/api/user/regiter";//用户注册
    public static final String sendresid = "/api/user/sendresid";  //推送id
    public static final String saveuserinfo = "/api/user/saveuserinfo";
    public static final String regsmscode = "/api/user/regsmscode";//获取注册验证码
    public static final String saveavatar = "/api/user/saveavatar";  //头像上传
    public static final String getunreadcount = "/api/user/getunreadcount";
    public static final String getworklist = "/api/user/getworklist";  //工作经验
    public static final String info = "/api/user/info";//用户信息
    public static final String updatepwd = "/api/user/updatepwd";//修改密码
    public static final String resetpwd = "/api/user/resetpwd";//忘记密码
    public static final String GETPOINT = "/api/user/getpoint";//积分信息
    /**
     * GETPOINTLIST sits under /api/userpoint, unlike the other point paths, which are under
     * /api/user.
     */
    public static final String GETPOINTLIST = "/api/userpoint/list";//积分列表
    public static final String getsingrule = "/api/user/getsingrule";  //积分规则
    public static final String smscode = "/api/user/smscode";
    public static final String getmsg = "/api/user/getmsg";
    public static final String sign = "/api/user/sign";//用户签到
    public static final String savepushtime = "/api/user/savepushtime";//存入勿扰时间
    public static final String getversion = "/api/user/getversion";//版本信息
    public static final String getcreditlist = "/api/user/getcreditlist";//信用分历史接口

    /**
     * Company user paths are under /api/bususer, while otherloginIn and otherregiter stay under
     * /api/user.
     */
    public static final String admininfo = "/api/bususer/info";//公司用户信息接口
    public static final String getcompanymsg = "/api/bususer/getcompanymsg";//公司信息接口
    public static final String otherloginIn = "/api/user/otherloginIn";
    public static final String otherregiter = "/api/user/otherregiter";
    public static final String iminfo = "/api/im/iminfo";
    public static final String dictlist = "/api/dict/dictlist";

    /**
     * Two groups of paths commented as customised services: list, detail and orders under
     * /api/schooldy, and list, detail and prepayment under /api/pay. lookDy and lookdy differ only
     * in letter case and point at different paths.
     */
    public static final String dylist = "/api/schooldy/list";//定制服务列表
    public static final String lookDy = "/api/schooldy/lookDy";//获取定制服务详情
    public static final String getDyorderList = "/api/schooldy/getDyorderList";//获取定制服务订单列表
    public static final String getdyList = "/api/pay/getdyList"; // 定制    信息接口
    public static final String lookdy = "/api/pay/lookdy";    // 定制详情接口
    public static final String prepayMoney = "/api/pay/prepayMoney";    // 预支付接口

    /**
     * Part-time job paths are all under /api/parttimejob, except TUTORADS and search, which belong
     * to the tutor and index areas.
     */
    public static final String parttimeaddsc = "/api/parttimejob/addsc";//收藏
    public static final String parttimegetsc = "/api/parttimejob/getsc";
    public static final String parttimedelete = "/api/parttimejob/deletesc";//取消收藏
    public static final String parttimejobinfo = "/api/parttimejob/info";//详情
    public static final String parttimejobsclist = "/api/parttimejob/parttimejobsclist";
    public static final String TUTORADS = "/api/tutor/tutorads";  // 家教 广告接口  *
    public static final String search = "/api/index/search";//首页搜索接口*
    public static final String parttimebaoming = "/api/parttimejob/baoming";//兼职报名接口
    public static final String parttimepingjia = "/api/parttimejob/pingjia";//兼职评价接口
    public static final String myparttimejoblist = "/api/parttimejob/myparttimejoblist";//我的兼职
    public static final String PARTTIMEJOBLIST = "/api/parttimejob/parttimejoblist";//兼职列表
    public static final String PARTTIMECOMMENT = "/api/parttimejob/parttimecomment";  //兼职评论   *
    public static final String baomingstate = "/api/parttimejob/baomingstate";//报名状态
    public static final String parttimequxiao = "/api/parttimejob/quxiao";//兼职取消
    public static final String sendclick = "/api/parttimejob/sendclick";//模拟点击


    /**
     * getInterAddr picks host_test only when isDebug is true; otherwise the base comes from the
     * apiaddr string resource.
     */
    private static final String host = "https://api.campus-platform.example/platform-school";
    private static final String host_test = "http://192.168.1.103:8080/platform-school";

    //是否是测试阶段
    private static final boolean isDebug = false;

    /**
     * Joins the base and url with one slash between them, assuming the base has no trailing slash:
     * api/user/info becomes base plus /api/user/info, and /api/user/info is appended unchanged. An
     * empty url gives the base followed by a slash.
     */
    public static String getInterAddr(String url) {
        String address = "";
        if (isDebug) {
            address = host_test;
        } else {
            // Reads the resource through the application's static context, so MyApplication must
            // have set mcontext before the first call.
            address = com.yj.school.base.MyApplication.mcontext.getString(com.yj.school.R.string.apiaddr);
        }
        if (!url.startsWith("/")) {
            return address + "/" + url;
        } else {
            return address + url;
        }
    }
}
