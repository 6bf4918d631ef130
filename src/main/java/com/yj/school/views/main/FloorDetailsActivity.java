/*
 * Shows one property listing, identified by the id and password extras of the launching intent,
 * and lets the user collect it, open a route to it, call its broker and post comments. onCreate
 * binds the views and listeners, reads the extras, then sends a detail request and a comment list
 * request; their JSON replies arrive in the public callBackMethod methods, which are named by
 * string. callBackMethodFloorDetail fills the page and stores cid, phone and mapaddress, which
 * onClick later reads for the comment, call and map actions. Until that reply arrives, those
 * actions get empty or null values. A TextWatcher caps the comment box at 200 characters.
 */
package com.yj.school.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.views.demand.SelectPhonePopupWindowActivity;
import com.yj.school.views.main.bigpic.ShowImageActivity;
import com.yj.school.views.map.SingleRouteCalculateActivity;
import com.yj.school.views.msghuifu.MsgHuifuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

//楼盘点详情
public class FloorDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgBack;
    private RelativeLayout mRelativeProjectInformation;

    private RelativeLayout mRelativeReportingRules;
    //项目资料
    private ImageView mImgProjectInformation;
    //举报规则
    private ImageView mImgReportingRules;
    /**
     * Tracks whether the project information section is expanded; onClick flips it on each tap of
     * the header and sets the arrow icon to match.
     */
    boolean isProjectInformation = false;
    /**
     * Same expanded state, for the reporting rules section.
     */
    boolean isReportingRules = false;
    /**
     * Set only by callBackMethodCollectFloor, from the server's message; the first icon comes from
     * isCollect instead.
     */
    boolean isCollection = false;
    private RelativeLayout mRelativeBaiDuMap;
    private ViewPager mViewPager;
    private LinearLayout mLinearFloorInfoDetail;

    private TextView mTextReportingRules;
    //留言数量限制
    private TextView mTextCanEnterNum;

    private ImageView mImgVip;
    private TextView mTextFloorName;
    private TextView mTextFloorPer;
    private TextView mTextFloorArea;
    private TextView mTextFloorProxy;
    private TextView mTextFloorTotal;
    private TextView mTextFloorPayment;
    private TextView mTextFloorCom;
    private TextView mTextFloorAddress;
    private TextView mTextFloorOpenTime;
    private TextView mTextFloorEndTime;
    private TextView mTextFloorProperty;
    private TextView mTextFloorDecorate;
    private TextView mTextFloorDeveloper;
    private ListView mListViewProjectInformation;
    private LinearLayout mLinearFloorReportRules;
    private TextView mTextName;
    private TextView mTextAgency;
    private TextView mTextPhoneNumber;
    private TextView mTextCity;
    private EditText mEditEnter;
    private ImageView mImgLeft, mImgRight;
    private ImageView mImgCollection;
    private Button mBtnCommit;
    private Button mBtnCallPhone;
    //滚动广告
    private SliderLayout mSliderLayoutAd;
    //开发商图片
    private List<String> listDeveloperPic;
    /**
     * Broker uid from the detail reply's uid key; null until that reply, "" if the key is missing,
     * and sent as the target of a new comment.
     */
    private String cid;
    private Button mBtnLiuLan;
    //*头像
    private ImageView mImageHead;
    private RecyclerView mRecyclerViewHuXing;
    private FloorHuXingAdapter mHuXingAdapter;
    private FloorInformationAdapter mInformationAdapter;
    private RecyclerView mRecyclerViewContractPic;
    private FloorContractAdapter mContractAdapter;
    private GetSystemConfig systemConfig;
    /**
     * Listing id from the launching intent, used by the detail, comment list, collect and comment
     * requests and by the message page.
     */
    private String id;
    private String info;
    private String passWord;
    /**
     * Broker phone from the detail reply, handed to the phone popup; null until that reply
     * arrives.
     */
    private String phone;
    /**
     * Collection flag from the detail reply: 0 shows the uncollected icon, 1 the collected one,
     * and any other value leaves the layout's icon.
     */
    private int isCollect;
    private String address;
    /**
     * Same parts as address but without the "周边—" text; passed to the route page and null before
     * the detail reply.
     */
    private String mapaddress;
    /**
     * Container that the comment rows are appended to.
     */
    private LinearLayout floor_detail_msg_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window rather than resizing it, so the comment box near the bottom
        // stays visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_floor_details);
        // Views must be bound before initListener attaches to them, and initData must set id and
        // passWord before the requests below use them.
        initView();
        initListener();
        initData();
        // Created before the requests because the detail request, and later taps, read the login
        // token from it.
        systemConfig = new GetSystemConfig(this);
        // The second argument names callBackMethodFloorDetail below, which handles the reply; the
        // string and the method name must keep matching.
        RequestInterface.projectInfo(this, "callBackMethodFloorDetail", id, systemConfig.getUserInfo().getToken(), passWord);
        // The reply is handled by callBackMethodNeedComment, named here by string.
        RequestInterface.commentList(this, "callBackMethodNeedComment", id, "1");
    }

    /**
     * Every clickable view routes to onClick, which branches on view id; the comment box also gets
     * the length watcher.
     */
    private void initListener() {
        mRelativeProjectInformation.setOnClickListener(this);
        mRelativeReportingRules.setOnClickListener(this);
        mBtnCallPhone.setOnClickListener(this);
        mImgCollection.setOnClickListener(this);
        // mTextWatcher is an instance field initialised during construction, so it already exists
        // when onCreate runs.
        mEditEnter.addTextChangedListener(mTextWatcher);
        mBtnCommit.setOnClickListener(this);
        mRelativeBaiDuMap.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mBtnLiuLan.setOnClickListener(this);
    }

    /**
     * Binds each field to its view in activity_floor_details; anything that reads these fields
     * must run after this.
     */
    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.floor_detail_back);
        mImgCollection = (ImageView) findViewById(R.id.img_collection);
        mSliderLayoutAd = (SliderLayout) findViewById(R.id.floor_detail_slider);
        mTextFloorName = (TextView) findViewById(R.id.text_floor_name);
        mTextCity = (TextView) findViewById(R.id.text_floor_city);
        mTextFloorPer = (TextView) findViewById(R.id.text_floor_per);
        mTextFloorArea = (TextView) findViewById(R.id.text_floor_area);
        mTextFloorProxy = (TextView) findViewById(R.id.text_floor_proxy);
        mTextFloorTotal = (TextView) findViewById(R.id.text_floor_total);
        mTextFloorPayment = (TextView) findViewById(R.id.text_floor_payment);
        mTextFloorCom = (TextView) findViewById(R.id.text_floor_commission);
        mRelativeBaiDuMap = (RelativeLayout) findViewById(R.id.re_map_add);
        mTextFloorAddress = (TextView) findViewById(R.id.text_floor_address);
        mTextFloorOpenTime = (TextView) findViewById(R.id.text_floor_open_time);
        mTextFloorEndTime = (TextView) findViewById(R.id.text_floor_end_time);
        mRecyclerViewHuXing = (RecyclerView) findViewById(R.id.recycler_floor_huxing);
        mTextFloorProperty = (TextView) findViewById(R.id.text_floor_property);
        mTextFloorDecorate = (TextView) findViewById(R.id.text_floor_decorate);
        mTextFloorDeveloper = (TextView) findViewById(R.id.text_floor_developer);
        mRelativeProjectInformation = (RelativeLayout) findViewById(R.id.re_project_information);
        mImgProjectInformation = (ImageView) findViewById(R.id.img_project_information);
        mLinearFloorInfoDetail = (LinearLayout) findViewById(R.id.floor_info_detail);
        mListViewProjectInformation = (ListView) findViewById(R.id.list_floor_information);
        mRelativeReportingRules = (RelativeLayout) findViewById(R.id.re_reporting_rules);
        mImgReportingRules = (ImageView) findViewById(R.id.img_reporting_rules);
        mLinearFloorReportRules = (LinearLayout) findViewById(R.id.floor_report_rules);
        mTextReportingRules = (TextView) findViewById(R.id.text_reporting_rules);
        mRecyclerViewContractPic = (RecyclerView) findViewById(R.id.recycler_floor_contract);
        mImageHead = (ImageView) findViewById(R.id.img_floor_manager);
        mTextName = (TextView) findViewById(R.id.text_floor_manager_name);
        mImgVip = (ImageView) findViewById(R.id.img_floor_vip);
        mTextAgency = (TextView) findViewById(R.id.text_floor_agency);
        mTextPhoneNumber = (TextView) findViewById(R.id.text_floor_phone);
        mBtnCallPhone = (Button) findViewById(R.id.btn_manager_phone);
        floor_detail_msg_lay = (LinearLayout) findViewById(R.id.floor_detail_msg_lay);
        mBtnLiuLan = (Button) findViewById(R.id.btn_liuyan_floor);
        mEditEnter = (EditText) findViewById(R.id.edit_floor_comment);
        mTextCanEnterNum = (TextView) findViewById(R.id.text_floor_can_num);
        mBtnCommit = (Button) findViewById(R.id.btn_submit);
    }

    private void initData() {
        // id and passWord stay null if the launching intent lacks those extras.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        passWord = intent.getStringExtra("password");
    }

    /**
     * Handles the comment list reply; a missing code counts as 200, and any other code does
     * nothing. It inflates one row per comment, at most three, and shows the browse-all button
     * only when more than three exist: 5 comments give 3 rows and a visible button, while 2 give 2
     * rows and a hidden one.
     */
    public void callBackMethodNeedComment(String result) {
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> paramMap = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int statusCode = MapUtils.getIntValue(paramMap, "code", 200);
            switch (statusCode) {
                case 200:
                    // A missing data key gives an empty list, so no rows are added and the button
                    // is hidden.
                    ArrayList<Map<String, Object>> data = (ArrayList) MapUtils.getObject(paramMap, "data", new ArrayList<>());
                    int count = 0;
                    if (data.size() > 3) {
                        count = 3;
                    } else {
                        count = data.size();
                    }
                    for (int i = 0; i < count; i++) {
                        Map item = data.get(i);
                        // Each row is inflated without a parent and appended to
                        // floor_detail_msg_lay.
                        View view = LayoutInflater.from(this).inflate(R.layout.view_message_huifu_adapter, null);
                        TextView message_huifu_name = (TextView) view.findViewById(R.id.message_huifu_name);
                        TextView message_huifu_talk = (TextView) view.findViewById(R.id.message_huifu_talk);
                        TextView message_huifu_content = (TextView) view.findViewById(R.id.message_huifu_content);
                        Button huifu = (Button) view.findViewById(R.id.message_huifu_but);
                        // This local id is the comment's own id and hides the listing id field
                        // inside the loop; it is stored as the reply button's tag.
                        String id = MapUtils.getString(item, "id");
                        huifu.setTag(id);
                        message_huifu_name.setText(MapUtils.getString(item, "uname"));//获取回复人的姓名
                        message_huifu_talk.setText(MapUtils.getString(item, "cname"));
                        message_huifu_content.setText(MapUtils.getString(item, "info"));//获取留言内容
                        floor_detail_msg_lay.addView(view);
                    }
                    if (data.size() > 3) {
                        mBtnLiuLan.setVisibility(View.VISIBLE);
                    } else {
                        mBtnLiuLan.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    //提交评论
    public void callBackMethodCommentAdd(String result) {
        // Only codes 200 and 0 are handled: 200 confirms and clears the box, 0 shows the server's
        // mes text, and other codes stay silent.
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> paramMap = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int statusCode = MapUtils.getIntValue(paramMap, "code", 200);
            String mes = MapUtils.getString(paramMap, "mes", "");
            switch (statusCode) {
                case 200:
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    // Clearing the box fires the TextWatcher, which resets the counter to 200
                    // remaining.
                    mEditEnter.setText("");
                    break;
                case 0:
                    Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    //获取楼盘详情

    public void callBackMethodFloorDetail(String result) {
        // A missing code counts as 200; any other code leaves the page unfilled.
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int code = MapUtils.getIntValue(map, "code", 200);
            switch (code) {
                case 200:
                    // The listing fields sit under info; if info is missing the map is empty, so
                    // every field below shows its fallback text.
                    Map<String, Object> mapInfo = (Map) MapUtils.getObject(map, "info", new HashMap<>());
                    //广告图标
                    List<String> listAd = (List) MapUtils.getObject(mapInfo, "ad", new ArrayList<>());
                    // Each ad image path becomes one slider page.
                    initSlider(mSliderLayoutAd, listAd);
                    //收藏
                    isCollect = MapUtils.getInteger(mapInfo, "isCollect", 0);
                    if (isCollect == 0) {
                        mImgCollection.setImageResource(R.mipmap.sc_h);
                    } else if (isCollect == 1) {
                        mImgCollection.setImageResource(R.mipmap.sc_hh);
                    }
                    //楼盘基本信息
                    String city = MapUtils.getString(mapInfo, "city", "城市");
                    //城市
                    mTextCity.setText("(" + city + ")");
                    //经纪人id
                    cid = MapUtils.getString(mapInfo, "uid", "");
                    //楼盘
                    mTextFloorName.setText(MapUtils.getString(mapInfo, "name", "楼盘名称"));
                    //单价元/平
                    mTextFloorPer.setText(MapUtils.getString(mapInfo, "price", "0"));
                    mTextFloorArea.setText(MapUtils.getString(mapInfo, "size", "0"));
                    mTextFloorProxy.setText(MapUtils.getString(mapInfo, "agent", "方案"));
                    mTextFloorTotal.setText(MapUtils.getString(mapInfo, "total", "0"));
                    mTextFloorPayment.setText(MapUtils.getString(mapInfo, "payment", "0"));
                    //佣金
                    mTextFloorCom.setText(MapUtils.getString(mapInfo, "commission", "0"));
                    //楼盘地址
                    String province = MapUtils.getString(mapInfo, "province", "省");
                    String area = MapUtils.getString(mapInfo, "area", "区县");
                    String road = MapUtils.getString(mapInfo, "location", "西三环");
                    //地址
                    address = province + "周边—" + city + "市" + area + road;
                    mapaddress = province + "" + city + "市" + area + road;
                    mTextFloorAddress.setText(address);
                    //开盘时间
                    mTextFloorOpenTime.setText(MapUtils.getString(mapInfo, "start_time", "1900-01-01"));
                    //结盘时间
                    mTextFloorEndTime.setText(MapUtils.getString(mapInfo, "end_time", "1999-01-01"));
                    //户型图
                    List<String> listHuXing = (List) MapUtils.getObject(mapInfo, "house", new ArrayList<>());
                    // Horizontal row of floor plan images; tapping one opens the full-screen
                    // viewer.
                    mHuXingAdapter = new FloorHuXingAdapter(this, listHuXing);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    //设置布局管理器
                    mRecyclerViewHuXing.setLayoutManager(linearLayoutManager);
                    //设置适配器
                    mRecyclerViewHuXing.setAdapter(mHuXingAdapter);
//点击户型图
                    mHuXingAdapter.setOnItemClickListener(new FloorHuXingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(FloorDetailsActivity.this, ShowImageActivity.class);
                            Map<String, Object> mapUrlHouse = new HashMap<>();
                            // The whole plan list is wrapped as JSON under photo, and the tapped
                            // position is passed as item, so the viewer can page through all plans
                            // starting at the tapped one.
                            mapUrlHouse.put("photo", listHuXing);
                            String strUrl = JsonUtils.toJson(mapUrlHouse);
                            intent.putExtra("photourl", strUrl);
                            intent.putExtra("item", position);
                            startActivity(intent);
                        }
                    });
//物业类型
                    mTextFloorProperty.setText(MapUtils.getString(mapInfo, "property", "类型"));
                    mTextFloorDecorate.setText(MapUtils.getString(mapInfo, "decorate", "装修"));
                    mTextFloorDeveloper.setText(MapUtils.getString(mapInfo, "developer", "开发商"));
                    //项目资料
                    List<String> listFloorInformation = (List) MapUtils.getObject(mapInfo, "info", new ArrayList<>());
                    mInformationAdapter = new FloorInformationAdapter(this, listFloorInformation);
                    mListViewProjectInformation.setAdapter(mInformationAdapter);
                    //保护规则
                    mTextReportingRules.setText("规则一:" + MapUtils.getString(mapInfo, "report", "类型"));
                    //客户合同
                    List<String> listContract = (List) MapUtils.getObject(mapInfo, "ht", new ArrayList<>());
                    mContractAdapter = new FloorContractAdapter(this, listContract);
                    LinearLayoutManager contractLayoutManager = new LinearLayoutManager(this);
                    contractLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    //设置布局管理器
                    mRecyclerViewContractPic.setLayoutManager(contractLayoutManager);
                    //设置适配器
                    mRecyclerViewContractPic.setAdapter(mContractAdapter);
                    //点击客户合同
                    mContractAdapter.setOnItemClickListener(new FloorContractAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(FloorDetailsActivity.this, ShowImageActivity.class);
                            Map<String, Object> mapUrlHouse = new HashMap<>();
                            // Same viewer hand-off as the floor plans, using the contract images.
                            mapUrlHouse.put("photo", listContract);
                            String strUrl = JsonUtils.toJson(mapUrlHouse);
                            intent.putExtra("photourl", strUrl);
                            intent.putExtra("item", position);
                            startActivity(intent);
                        }
                    });
                    //经纪人信息
                    Map<String, Object> mapUserInfo = (Map) MapUtils.getObject(mapInfo, "userInfo", new HashMap<>());
                    //头像
                    String url = MapUtils.getString(mapUserInfo, "img", "");
                    //姓名
                    String name = MapUtils.getString(mapUserInfo, "uname", "");
                    //VIP
                    int is_vip = MapUtils.getInteger(mapUserInfo, "is_vip", 0);
                    // is_vip values 1 and 0 pick the two badge icons; other values keep the
                    // layout's icon.
                    if (is_vip == 1) {
                        mImgVip.setImageResource(R.mipmap.vip_y);
                    } else if (is_vip == 0) {
                        mImgVip.setImageResource(R.mipmap.vip_g);
                    }
                    //手机
                    phone = MapUtils.getString(mapUserInfo, "phone", "");
                    //公司
                    String company = MapUtils.getString(mapUserInfo, "company", "");
//Picasso加载图片；
                    if (StringUtils.isEmpty(url)) {
                        mImageHead.setImageResource(R.drawable.mrtx);
                    } else {
                        String urlAll = getResources().getString(R.string.apiaddr) + url;
                        Picasso.with(this)
                                .load(urlAll)
                                .placeholder(R.drawable.mrtx)
                                .error(R.mipmap.ic_launcher)
                                .into(mImageHead);
                    }

                    //用户姓名
                    mTextName.setText(name);
                    //公司名字
                    mTextAgency.setText(company);
                    //打电话
                    mTextPhoneNumber.setText(phone);

                    //开发商介绍
                    listDeveloperPic = (List<String>) MapUtils.getObject(mapInfo, "house", new ArrayList<>());
                    break;
                default:
                    break;
            }
        }
    }

    //收藏的楼盘

    public void callBackMethodCollectFloor(String result) {
        // A missing code counts as 200. The icon and isCollection follow the exact server message:
        // the cancel text sets the uncollected icon and false, and the success text sets the
        // collected icon and true. Any other message changes nothing and shows no toast.
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> paramMap = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int statusCode = MapUtils.getIntValue(paramMap, "code", 200);
            switch (statusCode) {
                case 200:
                    String mes = MapUtils.getString(paramMap, "mes", "");
                    if (StringUtils.isNotBlank(mes)) {
                        if (mes.equals("取消收藏成功")) {
                            mImgCollection.setImageResource(R.mipmap.sc_h);
                            Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
                            isCollection = false;
                        } else if (mes.equals("收藏成功")) {
                            mImgCollection.setImageResource(R.mipmap.sc_hh);
                            Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
                            isCollection = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Branches on the id of the tapped view; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.floor_detail_back:
                finish();
                break;
            case R.id.btn_liuyan_floor:
                //跳转留言回复页面
                final Intent intent = new Intent(this, MsgHuifuActivity.class);
                intent.putExtra("ids", id);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.re_map_add:
                Intent intentMap = new Intent();
                // mapaddress is still null if this is tapped before the detail reply arrives.
                intentMap.putExtra("address", mapaddress);
                intentMap.setClass(this, SingleRouteCalculateActivity.class);
                startActivity(intentMap);
                break;
            case R.id.img_collection:
                //收藏
                RequestInterface.collect(this, "callBackMethodCollectFloor", systemConfig.getUserInfo().getToken(), id, "1");
                break;
            case R.id.re_project_information:
                // Each tap toggles the section: hidden becomes visible with the down arrow, and
                // visible becomes hidden with the right arrow.
                if (!isProjectInformation) {
                    mLinearFloorInfoDetail.setVisibility(View.VISIBLE);
                    mImgProjectInformation.setImageResource(R.mipmap.kz_down);
                    isProjectInformation = true;
                } else {
                    mLinearFloorInfoDetail.setVisibility(View.GONE);
                    mImgProjectInformation.setImageResource(R.mipmap.kz_right);
                    isProjectInformation = false;
                }
                break;
            case R.id.re_reporting_rules:
                if (!isReportingRules) {
                    mLinearFloorReportRules.setVisibility(View.VISIBLE);
                    mImgReportingRules.setImageResource(R.mipmap.kz_down);
                    isReportingRules = true;
                } else {
                    mLinearFloorReportRules.setVisibility(View.GONE);
                    mImgReportingRules.setImageResource(R.mipmap.kz_right);
                    isReportingRules = false;
                }
                break;
            //拨打电话
            case R.id.btn_manager_phone:
                Intent intentCall = new Intent(FloorDetailsActivity.this, SelectPhonePopupWindowActivity.class);
                // phone is null if the detail reply has not arrived yet.
                intentCall.putExtra("phone", phone);
                startActivity(intentCall);
                break;
            case R.id.btn_submit:
                // Leading and trailing whitespace is trimmed, so a box holding only spaces is
                // rejected with a toast instead of being sent.
                info = mEditEnter.getText().toString().trim();
                if (StringUtils.isNotBlank(info)) {
                    // cid is the broker uid from the detail reply, so it is empty or null if that
                    // reply has not arrived.
                    RequestInterface.commentAdd(this, "callBackMethodCommentAdd", systemConfig.getUserInfo().getToken(), id, cid, "", info, "1");
                } else {
                    Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //留言不能超过200字
    TextWatcher mTextWatcher = new TextWatcher() {
        /**
         * 最大输入数
         */
        private int all = 200;
        /**
         * 剩余
         */
        private int last;

        /**
         * 光标开始位置
         */
        private int editStart;

        /**
         * 光标结束位置
         */
        private int editEnd;

        // Holds the text seen in beforeTextChanged; afterTextChanged reads its length as the
        // number of characters now in the box.
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The selection marks where the newly inserted text ends, which is the end of the run
            // to delete when the limit is passed.
            editStart = mEditEnter.getSelectionStart();
            editEnd = mEditEnter.getSelectionEnd();
            // With 150 characters the counter reads 还可以输入50字; above 200 it goes negative until the
            // trim below.
            last = all - temp.length();
            mTextCanEnterNum.setText("还可以输入" + last + "字");
            if (temp.length() > all) {
                Toast.makeText(FloorDetailsActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                // Removes the characters past the limit just before the cursor, which are the ones
                // just typed or pasted; a paste of 205 characters ending at cursor 205 deletes
                // index 200 to 205.
                editStart -= temp.length() - all;
                s.delete(editStart, editEnd);
                int tempSelection = editStart;
                // setText runs this watcher again, now at exactly 200 characters, which shows 0
                // remaining and skips the trim, so the repeat stops there.
                mEditEnter.setText(s);
                // setText moves the cursor, so it is put back where the deleted run began.
                mEditEnter.setSelection(tempSelection);
            }
        }
    };

    /**
     * Adds one page per ad path, each prefixed with the API address. An empty list adds no pages,
     * but the animation, interval and listener are still set.
     */
    private void initSlider(SliderLayout mSlider, List<String> list) {
        if (list.size() > 0) {
            for (String adUrl : list) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView.image(getResources().getString(R.string.apiaddr) + adUrl);
                mSlider.addSlider(textSliderView);
            }
        }
        mSlider.setCustomAnimation(new DescriptionAnimation());
        // Sets 3000 ms between automatic page changes.
        mSlider.setDuration(3000);
        // Every listener method is empty, so page changes trigger nothing here.
        mSlider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
