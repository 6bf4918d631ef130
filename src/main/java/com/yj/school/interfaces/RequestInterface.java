/*
 * Wraps each server endpoint in a static helper that builds a request body and posts it to a
 * relative path. Every helper creates a new SpringHttpsPostTask from the caller's object and
 * method name. It fills a fresh HashMap with its arguments under the key names the server expects,
 * turns the map into a string with JsonUtils.toJson, and hands that string and one path field to
 * task.execute. No state is shared between calls apart from the path fields, so the helpers can be
 * called in any order. Every method returns void, so nothing from the request comes back through
 * these methods.
 */
package com.yj.school.interfaces;

import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.http.SpringHttpsPostTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 接口请求
 */
public class RequestInterface {
    //请求url
    public static String in_ad = "/app/index/index_ad"; //广告
    /**
     * The paths carry no host and start with "/". They are public and not final, and each helper
     * reads its field when it runs, so reassigning a field changes the target of every later call.
     */
    public static String in_project_type = "/app/index/project_type";//热门版块类型
    public static String in_project_list = "/app/index/project_list";//热门项目列表

    /**
     * Several fields share a name with a helper below, such as code, login, register and comment.
     * Java keeps fields and methods apart, so inside a helper the bare name means the path field
     * unless a parameter of the same name hides it.
     */
    public static String code = "/app/login/code";//获取用户验证码
    public static String login = "/app/login/login";//登录
    public static String register = "/app/login/register";//注册
    public static String get_password = "/app/login/get_password";//找回密码
    public static String updete_password = "/app/login/updete_password";//重置密码
    public static String loginOut = "/app/login/loginOut";//登出
    public static String replaceTel = "/app/login/replaceTel";//换绑手机
    public static String qq_login = "/app/login/qq_login";//qq登陆



    public static String vipIntro = "/app/user/vipIntro";//vip 说明

    public static String addProject ="/app/project/addProject";//发布项目
    public static String projectList = "/app/project/projectList";//项目列表
    public static String projectInfo = "/app/project/projectInfo";//项目详情
    public static String addDemand = "/app/project/addDemand";//发布需求
    public static String demandlist = "/app/project/demandlist";//需求列表
    public static String demandinfo = "/app/project/demandinfo";//调研详情
    public static String comment = "/app/project/comment";//评论
    /**
     * Sits among the project paths but points under /app/user; only the setPaymentPassword helper
     * posts here.
     */
    public static String setPaymentPassword = "/app/user/updatePayPassword";//设置支付密码

    public static String pubTimes = "/app/project/pubTimes";//判断VIP能否发布

    public static String searchProject = "/app/project/searchProject";//搜索

    public static String userInfo ="/app/user/userInfo";//个人中心
    /**
     * Two helpers post to this one path: userAuthent with the full form, and userAuthent_get with
     * only type and token.
     */
    public static String userAuthent="/app/user/userAuthent";//用户认证
    public static String userProject = "/app/user/userProject";//我的项目
    public static String userDemand = "/app/user/userDemand";//我的调研
    public static String userCollect = "/app/user/userCollect";//我的收藏
    public static String about = "/app/user/about";//关于我们
    public static String record = "/app/user/record";//消费记录
    public static String delsCollect = "/app/user/delsCollect";//批量删除收藏
    public static String tixianApply = "/app/user/tixianApply";//提现申请
    public static String newEdition = "/app/user/newEdition";//检测更新
    public static String recharge = "/app/user/recharge";//充值
    public static String openVip = "/app/user/openVip";//开通会员

    public static String mesNum = "/app/index/mesNum";//系统消息数量
    public static String mesList = "/app/index/mesList";//系统消息列表
    public static String collect = "/app/project/collect";//收藏
    public static String commentList = "/app/project/commentList";//评论列表
    public static String commentAdd = "/app/project/commentAdd";//回复
    public static String xhjindou = "/app/project/xhjindou";//扣金豆
    public static String get_rule = "/app/project/get_rule";//抢购会员制度
    public static String searchProjects ="/app/project/searchProjects";//按关键词搜索



//获取广告
    public static void index_ad(Object object, String methodName) {
        // The map stays empty, so the body is whatever JsonUtils makes of an empty map; no token
        // or other parameter is sent.
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // The JSON string is always the first argument and the path the second; every helper in
        // the class keeps this order.
        task.execute(JsonUtils.toJson(data), in_ad);
    }

    //获取热门版块类型
    public static void project_type(Object object, String methodName) {
        // Same empty-body pattern as index_ad; only the path differs.
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        task.execute(JsonUtils.toJson(data), in_project_type);
    }

    //获取热门版块项目列表
    //page:1    number:1   "area":"城市"
    public static void project_list(Object object, String methodName,String page,String day,int number,String area,String type,String title) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("page",page);
        data.put("day",day);
        // number is an int, so it is stored boxed as an Integer, while page, day and the rest are
        // the caller's Strings. For example page "1" and number 1 put the String "1" and the
        // Integer 1 into the map.
        data.put("number",number);
        data.put("area",area);
        data.put("type",type);
        data.put("title",title);
        task.execute(JsonUtils.toJson(data), in_project_list);
    }

    //获取用户验证码

    public static void code(Object object, String methodName,String phone,String type) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // phone and type go in exactly as given, with no null or format check; what type selects
        // is left to the server.
        data.put("phone",phone);
        data.put("type",type);
        task.execute(JsonUtils.toJson(data), code);
    }

    //登录

    public static void login(Object object, String methodName, String uname, String password,String model) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("uname",uname);
        // The password is put into the map as passed in, with no change in this method, and model
        // travels beside it.
        data.put("password",password);
        data.put("model",model);
        task.execute(JsonUtils.toJson(data), login);
    }


    //注册
    public static void register(Object object, String methodName,String phone,String password) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("phone",phone);
        data.put("password",password);
        task.execute(JsonUtils.toJson(data), register);
    }

    //找回密码
    public static void get_password(Object object, String methodName,String phone,String new_password){
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // The account is named by phone number here, whereas updete_password names it by token.
        data.put("phone",phone);
        data.put("new_password",new_password);
        task.execute(JsonUtils.toJson(data), get_password);
    }

    //重置密码
    public static void updete_password(Object object, String methodName,String token,String new_password){
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // The token is the only value naming the account; new_password goes in unchanged.
        data.put("token",token);
        data.put("new_password",new_password);
        task.execute(JsonUtils.toJson(data), updete_password);
    }

    //发布项目
    public static void addProject(Object object, String methodName,String token,String name,String price,String size,String payment,
                                  String agent,String commission,String province,String city,String area_country,String location,
                                  String start_time,String end_time,String property,String decorate,String developer,String contract,
                                  String info,String report,String ad,String house) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        data.put("name",name);
        data.put("price",price);
        data.put("size",size);
        data.put("payment",payment);
        data.put("agent",agent);
        data.put("commission",commission);
        data.put("province",province);
        data.put("city",city);
        // The parameter area_country is sent under the key "area"; the other keys repeat their
        // parameter names. All 21 values are Strings and none is checked before sending.
        data.put("area",area_country);
        data.put("location",location);
        data.put("start_time",start_time);
        data.put("end_time",end_time);
        data.put("property",property);
        data.put("decorate",decorate);
        data.put("developer",developer);
        data.put("contract",contract);
        data.put("info",info);
        data.put("report",report);
        data.put("ad",ad);
        data.put("house",house);
        task.execute(JsonUtils.toJson(data), addProject);
    }

    //项目列表
    public static void projectList(Object object, String methodName,String page,String num,String province,String city,String area,String type,String keyword,String time) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // page and num are Strings here, so callers turn numbers into text themselves, unlike
        // userProject, which does the conversion.
        data.put("page",page);
        data.put("num",num);
        data.put("province",province);
        data.put("city",city);
        data.put("area",area);
        data.put("type",type);
        data.put("keyword",keyword);
        data.put("time",time);
        task.execute(JsonUtils.toJson(data), projectList);
    }

    //搜索
    public static void searchProject(Object object, String methodName,String page,String num,String province,String city,String area,String type,String keyword,String time) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("page",page);
        data.put("num",num);
        data.put("province",province);
        data.put("city",city);
        data.put("area",area);
        // The type parameter goes out under the key "property", while projectList sends it as
        // "type"; the other seven keys are the same in both methods.
        data.put("property",type);
        data.put("keyword",keyword);
        data.put("time",time);
        task.execute(JsonUtils.toJson(data), searchProject);
    }


    //项目详情
    public static void projectInfo(Object object, String methodName,String id,String token, String payPassWord) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("id",id);
        data.put("token",token);
        // payPassWord is sent under the key "password", the same key login uses for the login
        // password.
        data.put("password", payPassWord);
        task.execute(JsonUtils.toJson(data), projectInfo);
    }

    //发布需求
    public static void addDemand(Object object, String methodName,String token,String province, String city, String area, String address, String type, String hose_resource, String pay_low, String total_low, String total_height, String remark) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        data.put("province",province);
        data.put("city",city);
        data.put("area",area);
        // address is sent under "location", the key addProject also uses; hose_resource keeps its
        // spelling as the key.
        data.put("location",address);
        data.put("type",type);
        data.put("hose_resource",hose_resource);
        data.put("pay_low",pay_low);
        data.put("total_low",total_low);
        data.put("total_height",total_height);
        data.put("remark",remark);
        task.execute(JsonUtils.toJson(data), addDemand);
    }

    //需求列表
    public static void demandlist(Object object, String methodName,String time,String province,String city,String area,String price_low,String price_hight,String type,String page,String keyword) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("time",time);
        data.put("province",province);
        data.put("city",city);
        data.put("area",area);
        data.put("price_low",price_low);
        // The parameter price_hight is sent under the key "price_height". Unlike projectList, no
        // num key is sent here, only page.
        data.put("price_height",price_hight);
        data.put("type",type);
        data.put("page",page);
        data.put("keyword",keyword);
        task.execute(JsonUtils.toJson(data), demandlist);
    }

    //需求详情
    public static void demandinfo(Object object, String methodName,String id,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // id names the record and the token goes with it; both are passed through as given.
        data.put("id",id);
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), demandinfo);
    }

    //评论
    public static void comment(Object object, String methodName,String id) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // Only the id is sent, with no token.
        data.put("id",id);
        task.execute(JsonUtils.toJson(data), comment);
    }

    //设置支付密码
    public static void setPaymentPassword(Object object, String methodName,String token,String pay_password,String code) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // The parameter code hides the path field of the same name, so the value under "code" is
        // the caller's argument. The path comes from the setPaymentPassword field instead.
        data.put("code",code);
        data.put("pay_password",pay_password);
        // Holding the JSON in a local changes nothing; the same string reaches execute as in the
        // other helpers.
        String json=JsonUtils.toJson(data);
        task.execute(json, setPaymentPassword);
    }

    /**
     * 个人中心
     *
     * @param object
     * @param methodName
     */
    public static void userInfo(Object object, String methodName,String token,String img,String name,int sex,int type) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // The token is always sent, whatever type is.
        data.put("token",token);
        // Only a type of 1 adds profile fields; any other value sends the token alone. For
        // example, type 1 with img " ", name "abc" and sex 0 sends token, name and sex; type 0
        // sends only token.
        if(type==1){
            // isNotBlank is false for null, empty and whitespace-only text, so a blank img or name
            // is left out rather than sent empty.
            if(StringUtils.isNotBlank(img)){
                data.put("img",img);
            }
            if(StringUtils.isNotBlank(name)){
                data.put("name",name);
            }
                // sex is an int and cannot be blank, so it is added every time type is 1, even as
                // 0.
                data.put("sex",sex);
        }
        task.execute(JsonUtils.toJson(data), userInfo);
    }

    /**
     *用户认证
     * @param object
     * @param methodName
     */
    public static void userAuthent(Object object, String methodName,String type,String token,String company,String department,String position,String province,
                                   String city,String area,String location,String business_license,String my_card,String id) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // Twelve String values are sent as given, including id, to the same path that
        // userAuthent_get uses.
        data.put("type",type);
        data.put("token",token);
        data.put("company",company);
        data.put("department",department);
        data.put("position",position);
        data.put("province",province);
        data.put("city",city);
        data.put("area",area);
        data.put("location",location);
        data.put("business_license",business_license);
        data.put("my_card",my_card);
        data.put("id",id);
        task.execute(JsonUtils.toJson(data), userAuthent);
    }


    /**
     *用户认证
     * @param object
     * @param methodName
     */
    public static void userAuthent_get(Object object, String methodName,String type,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // Posts to the userAuthent path, not a separate one, but sends only type and token, so the
        // server must tell the two requests apart by their keys.
        data.put("type",type);
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), userAuthent);
    }



    /**
     *我的项目
     * @param object
     * @param methodName
     */
    public static void userProject(Object object, String methodName,String token,int page,int num,int status) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // ""+page turns each int into text, so page 2, num 10 and status 0 go in as "2", "10" and
        // "0", Strings rather than Integers.
        data.put("page",""+page);
        data.put("num",""+num);
        data.put("status",""+status);
        task.execute(JsonUtils.toJson(data), userProject);
    }

    /**
     *我的调研
     * @param object
     * @param methodName
     */
    public static void userDemand(Object object, String methodName,String token,int page,int num,int status) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // Same body and conversion as userProject; only the path differs.
        data.put("page",""+page);
        data.put("num",""+num);
        data.put("status",""+status);
        task.execute(JsonUtils.toJson(data), userDemand);
    }

    /**
     *关于我们
     * @param object
     * @param methodName
     */
    public static void about(Object object, String methodName,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // The token is the only key sent.
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), about);
    }


    /**
     *消费记录
     * @param object
     * @param methodName
     */
    public static void record(Object object, String methodName,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // The token is the only key; no page or range is sent.
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), record);
    }

    /**
     *loginOut
     * @param object
     * @param methodName
     */
    public static void loginOut(Object object, String methodName,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // The token is sent to the logout path; this method does nothing else with it.
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), loginOut);
    }


    /**
     *系统消息数量
     * @param object
     * @param methodName
     */
    public static void mesNum(Object object, String methodName,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // mesNum and mesList build the same token-only body and differ only in their path.
        task.execute(JsonUtils.toJson(data), mesNum);
    }


    /**
     *系统消息列表
     * @param object
     * @param methodName
     */
    public static void mesList(Object object, String methodName,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), mesList);
    }

    /**
     *我的收藏
     * @param object
     * @param methodName
     */
    public static void userCollect(Object object, String methodName,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // Sends only the token, with no paging keys.
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), userCollect);
    }


    /**
     *收藏
     * @param object
     * @param methodName
     */
    public static void collect(Object object, String methodName,String token,String pid,String type) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // pid names the item and type is passed through; its values are up to the caller.
        data.put("pid",pid);
        data.put("type",type);
        task.execute(JsonUtils.toJson(data), collect);
    }


    //批量删除收藏

    public static void delsCollect(Object object, String methodName,String token,String ids) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // ids is one String under the singular key "id"; joining several ids into it is up to the
        // caller.
        data.put("id",ids);
        task.execute(JsonUtils.toJson(data), delsCollect);
    }

    /**
     *评论列表
     * @param object
     * @param methodName
     */
    public static void commentList(Object object, String methodName,String id,String type) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // id and type are sent with no token.
        data.put("id",id);
        data.put("type",type);
        task.execute(JsonUtils.toJson(data), commentList);
    }

    /**
     *回复
     * @param object
     * @param methodName
     */
    public static void commentAdd(Object object, String methodName,String token,String lid,String cid,String pid,String info,String type) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // lid, cid and pid are three separate ids, passed through as given with info and type;
        // none is checked here.
        data.put("lid",lid);
        data.put("cid",cid);
        data.put("pid",pid);
        data.put("info",info);
        data.put("type",type);
        task.execute(JsonUtils.toJson(data), commentAdd);
    }

    /**
     *换绑手机
     * @param object
     * @param methodName
     */
    public static void replaceTel(Object object, String methodName,String token,String tel,String code) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        data.put("tel",tel);
        // As in setPaymentPassword, the parameter code hides the path field, so the caller's code
        // is sent and the path comes from replaceTel.
        data.put("code",code);
        task.execute(JsonUtils.toJson(data), replaceTel);
    }

    /**
     *申请提现
     * @param object
     * @param methodName
     */
    public static void tixianApply(Object object, String methodName,String token,String money,String type,String name,String account) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // money stays a String and is not parsed or range-checked here; type, name and account go
        // in as given.
        data.put("money",money);
        data.put("type",type);
        data.put("name",name);
        data.put("account",account);
        task.execute(JsonUtils.toJson(data), tixianApply);
    }


    /**
     *检测更新
     * @param object
     * @param methodName
     */
    public static void newEdition(Object object, String methodName,String type) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // Only type is sent, with no token.
        data.put("type",type);
        task.execute(JsonUtils.toJson(data), newEdition);
    }
    /**
     *充值
     * @param object
     * @param methodName
     */
    public static void recharge(Object object, String methodName,String token,String money,String pay_type) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // money and pay_type are sent as Strings, unchanged.
        data.put("money",money);
        data.put("pay_type",pay_type);
        task.execute(JsonUtils.toJson(data), recharge);
    }

    /**
     *开通会员
     * @param object
     * @param methodName
     */
    public static void openVip(Object object, String methodName,String token,String type,String pay_type) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token",token);
        // type and pay_type go in as given beside the token.
        data.put("type",type);
        data.put("pay_type",pay_type);
        task.execute(JsonUtils.toJson(data), openVip);
    }

    /**
     *检测能否发布
     * @param object
     * @param methodName
     */
    public static void pubTimes(Object object, String methodName,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // The token is the only key sent.
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), pubTimes);
    }

    /**
     *qq 登陆
     * @param object
     * @param methodName
     */
    public static void qq_login(Object object, String methodName,String token,String open_id,String name,int sex,String img,String password,String phone){
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // Seven keys are sent; sex is an int and goes in boxed as an Integer, the rest as the
        // caller's Strings. Both token and open_id are included even though this is a login call.
        data.put("token",token);
        data.put("open_id",open_id);
        data.put("name",name);
        data.put("sex",sex);
        data.put("img",img);
        data.put("password",password);
        data.put("phone",phone);
        task.execute(JsonUtils.toJson(data), qq_login);
    }

    /**
     *扣金豆
     * @param object
     * @param methodName
     */
    public static void xhjindou(Object object, String methodName,String id,String token) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // id and token go in as given.
        data.put("id",id);
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), xhjindou);
    }

    /**
     *抢购会员页说明
     *

     */
    public static void get_rule(Object object, String methodName) {
        SpringHttpsPostTask task = new SpringHttpsPostTask(object, methodName);
        Map<String, Object> data = new HashMap<String, Object>();
        // Empty body, as in index_ad and project_type.
        task.execute(JsonUtils.toJson(data), get_rule);
    }

    //	会员说明

    public static  void vipIntro(Object object,String methodName ,String token){
        SpringHttpsPostTask task =new SpringHttpsPostTask(object, methodName);
        // Same pattern as the other helpers; the diamond form gives the same HashMap of String to
        // Object.
        Map<String,Object> data=new HashMap<>();
        data.put("token",token);
        task.execute(JsonUtils.toJson(data), vipIntro);
    }
    //	按关键词搜索
    public static void searchProjects(Object object,String methodName,String keyword){
        SpringHttpsPostTask task =new SpringHttpsPostTask(object, methodName);
        Map<String,Object> data=new HashMap<>();
        // Only keyword is sent, unlike searchProject, which adds paging, region, property and time
        // keys.
        data.put("keyword",keyword);
        task.execute(JsonUtils.toJson(data), searchProjects);
    }

}
