/*
 * Holds the app's shared integer and string codes, grouped by feature: user and binding types,
 * service record statuses, login and verification-code kinds, sort orders, display modes, message
 * kinds and more. Nothing here has behaviour; each constant is a code for other parts of the app
 * to pass or compare. Numbers repeat both across groups and inside some of them (four GETTYPE_
 * codes are 1), so a value identifies a case only together with the field it came from.
 */
package com.yj.school.utils;

public class ConstUtil {
	// 定位坐标点，经度，纬度
	public static final int LONGITUDE_INDEX = 1;
	/**
	 * Positions inside a two-element coordinate pair: latitude comes first at index 0, longitude
	 * second at index 1.
	 */
	public static final int LATITUDE_INDEX = 0;

	// 用户类型
	public static final int USERTYPE_KC = 1;
	/**
	 * User types run from 1 to 4; no user type here uses 0.
	 */
	public static final int USERTYPE_DB = 2;
	public static final int USERTYPE_CUSTOMER = 3;
	public static final int USERTYPE_COMMON = 4;

	/**
	 * Binding kinds run 1 to 4; BINGTYPE_NEWTEL is 4 while GETTYPE_NEWTEL further down is 3, so
	 * one group's value can't stand in for the other's.
	 */
	public static final int BINGTYPE_BANGDING = 1;
	public static final int BINGTYPE_RENZHENG = 2;
	public static final int BINGTYPE_CHANGE = 3;
	public static final int BINGTYPE_NEWTEL = 4;

	public static final int MGS_SECOND_HAND_MACHINE = 12;// 12 二手设备申请成功

	public static final int DATA_LIMITED_1 = 1;
	public static final int DATA_LIMITED_3 = 3;
	/**
	 * Shares the value 100 with HTTP below, so the two must not be tested in the same switch.
	 */
	public static final int MY_REQUESTTYPE = 100;

	// *** image map zoom para
	public static final int MAP_ZOOM_ALL = 3;
	public static final int MAP_ZOOM_NEAR = 13;
	public static final int MAP_ZOOM_14 = 14;

	// *** request http or https type
	public static final int HTTP = 100;
	public static final int HTTPS = 101;

	// *** http tools const keys
	public static final int PAGE_SIZE = 20;
	/**
	 * Page sizes count items per page: 20 for ordinary lists, 7 here and 100 in PAGE_SIZEALL.
	 */
	public static final int PAGE_SIZE_REPOERT = 7;
	public static final int PAGE_SIZEALL = 100;

	public static final int DEVICE_STATUS_UNACCREDIT = 0;// 未授权
	public static final int DEVICE_STATUS_ACCREDIT = 1;// 已授权
	public static final int DEVICE_ACCREDIT = 2;
	//维修类型，1为报修，2是保养
	public static final int MAINTAINENCE_TYPE = 2;
	public static final int REPAIR_TYPE = 1;

	public static final int ADD_REPAIR_KCS = 0;
	public static final int ADD_REPAIR_AUTO = 1;// 从智能设备生成报修
	public static final int ADD_REPAIR_STORE = 2;// 从门店中选择设备报修

	// *** Platform
	// *** Android:1
	public static String PLATFORM_ANDROID = "1";
	/**
	 * Unlike all other members these two are not final, so an assignment anywhere changes the
	 * value every later reader sees.
	 */
	public static String VERSION = "1.0";

	public static final String TEMP_UNIT_SYMBOL = "℃";// 温度单位

	/**
	 * Machine filter codes: 0 means no filter, so it must stay distinct from every real machine
	 * type.
	 */
	public static final int MACHINE_ALL = 0;// 设备筛选-全部
	public static final int MACHINE_DIGGER = 1;// 挖掘机
	public static final int MACHINE_LOAD = 2;// 装载机

	public static final double CHINALAT = 107.807557;
	public static final double CHINALON = 38.015472;

	/**
	 * Fragment positions 0 to 3 with no gaps, one per fragment in order.
	 */
	public static final int MAINFRAGMENTINDEX = 0;
	public static final int PROCENTERFRAGMENTINDEX = 1;
	public static final int CUSSERVICECENTERFRAGMENTINDEX = 2;
	public static final int SETTINGFRAGMENTINDEX = 3;

	/********************************* records status *********************************/

	public static final int SERVICE_RECORD_STATUS_APPOINTED = 1;
	/**
	 * Service record statuses run 1 to 7 in declaration order, with the cannot-accept case closing
	 * the range at 7.
	 */
	public static final int SERVICE_RECORD_STATUS_ACCEPTED = 2;
	public static final int SERVICE_RECORD_STATUS_DISPATCHED = 3;
	public static final int SERVICE_RECORD_STATUS_SERVICING = 4;
	public static final int SERVICE_RECORD_STATUS_MAINTAINED = 5;
	public static final int SERVICE_RECORD_STATUS_REFUSED = 6;
	// 7：无法受理
	public static final int SERVICE_RECORD_STATUS_CAN_NOT = 7;

	public static final int BIND_PHONE = 1;
	/**
	 * BIND_PHONE and HAS_CHECKED are both 1; the check states are 0 for none, 1 checked and 2 not
	 * checked.
	 */
	public static final int HAS_CHECKED = 1;
	public static final int UN_CHECKED = 2;
	public static final int NO_CHECK = 0;

	// 添加评论
	public static final int COMMENT_UN_FREE = 1;
	public static final int COMMENT_FREE = 0;

	//无法验收需客户确认(0--未确定或不同意，1--确认或同意)
	public static final int COMMENT_UNSOLVED = 0;
	/**
	 * COMMENT_UNSOLVED and COMMENT_FREE are both 0, and COMMENT_SOLVED and COMMENT_UN_FREE both 1,
	 * so these pairs are told apart only by the field they are stored in.
	 */
	public static final int COMMENT_SOLVED = 1;

	// 评价状态
	public static final int HASEVALUATE = 1;
	public static final int NOEVALUATE = 0;

	public static final int CHECK_EXPIRE = 4;
	public static final int CANCEL_CHECK = 3;

	/*************** 智能设备列表版本 ************************************/
	// 智能设备列表版本（displayMode，1详细模式，2缩略模式，3列表模式，4地图模式）
	public static final int DISPLAYMODE_NULL = 0;
	/**
	 * DISPLAYMODE_NULL is 0, outside the 1 to 4 modes listed above, and stands for no mode set.
	 */
	public static final int DISPLAYMODE_DETAIL = 1;
	public static final int DISPLAYMODE_THUMB = 2;
	public static final int DISPLAYMODE_LIST = 3;
	public static final int DISPLAYMODE_MAP = 4;

	/********************************* Login Type ********************************************/
	public static final int CUSTOM_LOGIN = 1;// 系统登陆
	/**
	 * Login types reuse values: CUSTOM_LOGIN and QQ_LOGIN are both 1, WEICHAT_LOGIN and
	 * STORE_LOGIN both 2, so the number alone can't tell them apart.
	 */
	public static final int WEICHAT_LOGIN = 2;// 微信登陆
	public static final int QQ_LOGIN = 1;// qq登陆
	public static final int STORE_LOGIN = 2;// 门店登陆

	// 登录状态
	public static final int LOGIN_STATUS_NOMAL = 0;
	public static final int LOGIN_STATUS_RELOGIN = 1;

	/************************* 获取验证码的类型 *********************************/
	public static final int GETTYPE_FIRST = 1;
	/**
	 * Code kinds share numbers: first, third-party login, register and custom login are all 1;
	 * forget and change are 2; new phone and accredit are 3; message login is 4.
	 */
	public static final int GETTYPE_THIRD_LOGIN = 1;

	public static final int GETTYPE_REGISTER = 1;
	public static final int GETTYPE_CUSTOM_LOGIN = 1;
	public static final int GETTYPE_FORGET = 2;
	public static final int GETTYPE_CHANGE = 2;
	public static final int GETTYPE_NEWTEL = 3;
	public static final int GETTYPE_ACCREDIT = 3;
	public static final int GETTYPE_MSG_LOGIN = 4;

	/************************* 设置验证码的类型 *********************************/
	public static final int SETTYPE_REGISTER = 1;
	/**
	 * Register and forget keep the same numbers as their GETTYPE_ partners, but 3 here is a
	 * password update, not GETTYPE_NEWTEL.
	 */
	public static final int SETTYPE_FORGET = 2;
	public static final int SETTYPE_UPDATE_PASSWORD = 3;

	public static final int WALLET_POINT = 1;
	public static final int WALLET_SCORE = 2;

	public static final int EKOPEN_SHOUYE = 0;// 首页
	public static final int EKOPEN_DINGDAN = 1;// 订单详情
	public static final int EKOPEN_ZIXUNJILU = 2;// 咨询记录
	public static final int EKOPEN_YOUHUJUAN = 3;// 优惠券
	public static final int EKOPEN_SHOUCANGJIA = 4;// 收藏夹

	/**********************
	 * 二手设备申请
	 *************************************/
	public static final int SEC_HAND_OFFICE_ALL = 1, SEC_HAND_OFFICE_ACCREDIT = 2, SEC_HAND_OFFICE_REPORT = 3;

	public static final int SEC_HAND_STATUS_APPLY = 1;//求购中
	public static final int SEC_HAND_STATUS_FIND = 2;//已经找到
	public static final int SEC_HAND_STATUS_NONE = 3;//暂不求购
	public static final int SECONDHAND_RELEASE = 1;//二手设备发布
	public static final int SECONDHAND_FOLLOW = 0;//二手设备跟进

	public static final int SECOND_TYPE_FIND = 1;
	public static final int SECOND_TYPE_EDIT = 2;

	/**
	 * Second-hand sort orders 1 to 6 with 1 the default; each ascending code sits directly before
	 * its descending partner.
	 */
	public static final int SEC_HAND_SORT_ALL = 1,// 按综合(默认)
	SEC_HAND_SORT_TIME = 2,// 按时间
	SEC_HAND_SORT_PRICE_UP = 3,// 按价格从低到高
	SEC_HAND_SORT_PRICE_DOWN = 4,// 按价格从高到低
	SEC_HAND_SORT_TYPE_WORK_UP = 5,// 按时长从低到高
	SEC_HAND_SORT_TYPE_WORK_DOWN = 6;// 按时长从高到低

	/**
	 * Same six numbers as the second-hand sort but with other meanings: 1 is distance, and price
	 * is 2 for up and 3 for down.
	 */
	public static final int SORT_TYPE_DISTANCE = 1,// 周边设备排序
			SORT_TYPE_PRICE_UP = 2,// 按价格
			SORT_TYPE_PRICE_DOWN = 3, SORT_TYPE_TIME = 4,// 按时间
			SORT_TYPE_WORK_UP = 5,// 按时长从低到高
			SORT_TYPE_WORK_DOWN = 6;// 按时长从高到低
	
	/**
	 * Price runs the other way in this group: 2 sorts high to low and 3 low to high, opposite to
	 * SORT_TYPE_PRICE_UP and SORT_TYPE_PRICE_DOWN; work time keeps 5 for up and 6 for down.
	 */
	public static final int SORT_TYPE_SEC_COMPLEX = 1,// 按综合排序
			SORT_TYPE_SEC_PRICE_DOWN = 2,// 按价格
			SORT_TYPE_SEC_PRICE_UP = 3, SORT_TYPE_SEC_TIME = 4,// 按时间
			SORT_TYPE_SEC_WORK_DOWN = 6;// 按时长从高到低排序
	
	/**
	 * Fills in 5, which the group above skips, so the SORT_TYPE_SEC_ codes cover 1 to 6.
	 */
	public static final int SORT_TYPE_SEC_WORK__UP = 5;// 按时长从低到高

	public static final int UP = 0;
	public static final int DOWN = 1;

	public static final int SLIDETYPE_RENTAL = 2;
	public static final int SLIDETYPE_SEC_HAND = 3;
	public static final int SLIDETYPE_SCORE = 4;

	/**
	 * Distinct codes 1 to 3, so whoever receives a returned result can tell which selection
	 * produced it.
	 */
	public static final int REQUEST_CODE_SELECT_MODE = 1;
	public static final int REQUEST_CODE_SELECT_AREA = 2;
	public static final int REQUEST_CODE_SELECT_PROJECT_TYPE = 3;

	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;

	public static final int OIL = 2;

	// 设备租赁显示状态
	public static final int RENTAL_FLIT_RENTAL = 0;
	public static final int RENTAL_FLIT_ASK_RENTAL = 1;

	/*************************
	 * 操机时长日报月报
	 ******************************/
	// 汇报类型，1代表日报，2代表周报，3代表月报
	public static final int REPORT_DAY = 1;
	public static final int REPORT_WEEK = 2;
	public static final int REPORT_MONTH = 3;

	// 记录是否已完成
	public static final int RECORD_DONE = 1;
	public static final int RECORD_UN_DO = 0;

	// 工作时长
	public static final int WORK_HOUR = 1;
	public static final int YES_SHAI = 1;
	public static final int NO_SHAI = 0;

	// 待处理类型
	public static final int IS_TIMES = 1;
	public static final int NOT_TIMES = 0;

	// 首页信息
	public static final int MSG_MAINTAIN_REMIND = 0;// 保养提示
	/**
	 * Home-page message kinds run from 0 to 11 with no gaps.
	 */
	public static final int MSG_RENT_PLATFORM = 1;// 租赁平台系统消息
	public static final int MSG_INCOME_EXPENSES = 2;// 收入支出消息
	public static final int MSG_ERROR_REMIND = 3;// 故障提示
	public static final int MSG_REPAY_REMIND = 4;// 还款提醒
	public static final int MSG_OTHERS_REMIND = 5;// 其他提醒
	public static final int MSG_BE_REPAIRING = 6;// 维修单
	public static final int MSG_TIMING_REMIND = 7;// 定时提醒
	public static final int MSG_INSPECTION_REPORT = 8;// 巡检报告
	public static final int MSG_OFFICIAL_REPORT = 9;// 官方通知
	public static final int MSG_MY_ORDER = 10;// 订单提醒
	public static final int MSG_SAVE_MONTH_REPORT = 11;// 保存月报

	public static final int MY_FINANCE_FALSE = 0;
	/**
	 * Finance states 0 to 3: failure, success, not opened, no permission.
	 */
	public static final int MY_FINANCE_SUCCESS = 1;
	public static final int MY_FINANCE_NO_OPEN = 2;
	public static final int MY_FINANCE_NO_PERMIT = 3;
}
