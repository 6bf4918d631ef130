/*
 * Shows one property demand whose id and VIP flag arrive in the launching Intent, and lets the
 * user leave a comment, call the listed contact or toggle a favourite. onCreate reads the Intent,
 * then fires two requests whose JSON replies come back to the public callback methods named by
 * string in each call. The detail reply fills the labels and stores the phone number and the
 * publisher uid that later clicks reuse. Clicks start further requests (comment, favourite) or
 * open other screens, all keyed by the same id and the user token from GetSystemConfig. The
 * TextWatcher caps the comment box at 200 characters and keeps the remaining count on screen.
 */
package com.yj.school.views.demand;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.views.msghuifu.MsgHuifuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 功能 需求详情
 */

public class FloorNeedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 【传入】需求的id
     */
    private String id;

    /**
     * 【传入】int isVip  是不是vip，0 不是，1是；
     */
    private int isVip;

    // 负责人姓名
    private TextView mTextName;
    // 负责人公司
    private TextView mTextCompany;
    // 负责人电话
    private TextView mTextPhone;
    // 楼盘类型
    private TextView mTextType;
    // 付款方式
    private TextView mTextPayMent;
    // 楼盘资源
    private TextView mTextFloor;
    // 总价金额
    private TextView mTextPrice;
    // 楼盘地址
    private TextView mTextAddress;

    // 头像
    private ImageView mImgTouXiang;

    // vip标识
    private ImageView mImgVip;

    // 用户可以输入的字数
    private TextView mTextNumber;

    // 底部布局
    private LinearLayout mLineLiuYan;
    // 提交留言按钮
    private Button mBtnCommit;

    // 输入框
    private EditText mEditEnter;

    // 留言列表
    private Button mBtnSeeLiuYan;

    // 拨打电话按钮
    private Button mBtnCallPhone;

    // 二级标题左面按钮
    private RelativeLayout mReImgBack;
    //二级标题中间textView
    private TextView mTextTitle;

    // 二级标题右面按钮
    private RelativeLayout mReImgRight;
    //二级标题右侧收藏按钮的图标
    private ImageView mImgCollection;


    // 访问接口的数据
    private GetSystemConfig systemConfig;

    // 网络解析请求返回的数据
    String info;
    /**
     * Publisher uid taken from the detail reply; it stays null until that reply arrives, and is
     * sent along with each new comment.
     */
    String cid;
    String statue;
    /**
     * Favourite flag from the detail reply: 0 and 1 pick the icon, and any other value leaves the
     * icon as the layout set it.
     */
    int isCollect;



    //  收藏状态；默认是false; true:已经收藏，false:没收藏；
    boolean isCollection = false;

    // 获取拨打电话的号码
    String phoneNumber = "";

    // 获取起初留言返回的长度
    int size = 0;

    // 设置输入框的字数监听事件
    TextWatcher mTextWatcher = new TextWatcher() {

        // Set in beforeTextChanged and measured in afterTextChanged to work out how many
        // characters remain.
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int maxCount = 200;// 设置的最大的输入宽度；标识共可以输入多少
        private int last;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // For example, 185 characters shows "还可以输入15字". Past 200, the character before the cursor
        // is removed, the text is set again, and the cursor is put back where that character was.
        @Override
        public void afterTextChanged(Editable s) {
            /** 得到光标开始位置 **/
            editStart = mEditEnter.getSelectionStart();
            editEnd = mEditEnter.getSelectionEnd();
            /** int类型的获得多少字 **/
            last = maxCount - temp.length();
            /** 改变字符串 **/
            mTextNumber.setText("还可以输入" + last + "字");

            // With a selection, the range from one character before its start up to its end is
            // removed, not just one character.
            if (temp.length() > maxCount) {
                Toast.makeText(FloorNeedActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart - 1;
                mEditEnter.setText(s);
                mEditEnter.setSelection(tempSelection);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除底部虚拟按键向上顶起布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_floor_need);
        // Order matters here: initView must bind the widgets before getData sets the VIP icon,
        // getData must fill id before the two requests use it, and systemConfig must exist before
        // the token is read below and in onClick.
        initView();
        initListener();
        getData();
        // 获取访问接口需要的数据
        systemConfig = new GetSystemConfig(FloorNeedActivity.this);
        // 需求详情
        RequestInterface.demandinfo(FloorNeedActivity.this, "callBackMethodNeedDetail", id, systemConfig.getUserInfo().getToken());
        // 回复留言列表
        RequestInterface.commentList(FloorNeedActivity.this, "callBackMethodNeedComment", id, "2");

        initBar();
    }

    // 获取留言列表的回调方法
    public void callBackMethodNeedComment(String result) {

        // A blank reply is ignored, so the list button keeps the visibility it already had.
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> paramMap = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            // A reply with no code is treated as 200; any other code is dropped with no feedback.
            int statusCode = MapUtils.getIntValue(paramMap, "code", 200);
            switch (statusCode) {
                case 200:
                    // Only the number of entries is used: with 4 or more comments the button to
                    // the full list appears, and with 3 or fewer it is hidden, so size 3 gives
                    // GONE.
                    List<Map<String, Object>> listMap = (List) MapUtils.getObject(paramMap, "data", new ArrayList());
                    size = listMap.size();
                    if (size > 3) {
                        mBtnSeeLiuYan.setVisibility(View.VISIBLE);
                    } else {
                        mBtnSeeLiuYan.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Reply to the demand-detail request; fills every label from the "info" object, shows missing
     * keys as empty text, and stores the phone and uid for later clicks.
     */
    public void callBackMethodNeedDetail(String result) {
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> paramMap = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int statusCode = MapUtils.getIntValue(paramMap, "code", 200);
            String mes = MapUtils.getString(paramMap, "mes", "");
            switch (statusCode) {
                case 200:
                    Map<String, Object> map = (Map<String, Object>) MapUtils.getObject(paramMap, "info", new HashMap());
                    // A missing isCollect counts as 0, which shows the not-collected icon.
                    isCollect = MapUtils.getInteger(map, "isCollect", 0);
                    if (isCollect == 0) {
                        mImgCollection.setImageResource(R.mipmap.sc_h);
                    } else if (isCollect == 1) {
                        mImgCollection.setImageResource(R.mipmap.sc_hh);
                    }
                    cid = MapUtils.getString(map, "uid", "");

                    // 楼盘类型
                    mTextType.setText(MapUtils.getString(map, "type", ""));
                    String payLow = MapUtils.getString(map, "paylow", "");
                    // Only the lower payment bound is shown, so paylow 30 gives "30万起".
                    mTextPayMent.setText(payLow + "万起");
                    mTextFloor.setText(MapUtils.getString(map, "hoseresource", ""));

                    // 总价
                    String priceLow = MapUtils.getString(map, "totallow", "");
                    String priceHeight = MapUtils.getString(map, "totalheight", "");
                    // For example, totallow 80 and totalheight 120 give "80万 -- 120万"; missing
                    // values leave just the units.
                    mTextPrice.setText(priceLow + "万 -- " + priceHeight + "万");

                    String province = MapUtils.getString(map, "province", "");
                    String city = MapUtils.getString(map, "city", "");
                    String country = MapUtils.getString(map, "area", "");
                    String detail = MapUtils.getString(map, "location", "");
                    // The parts are joined with no separator, in province, city, area, location
                    // order.
                    mTextAddress.setText(province + city + country + detail);
                    mTextName.setText(MapUtils.getString(map, "name", ""));
                    mTextCompany.setText(MapUtils.getString(map, "company", ""));

                    // 设置电话，方面拨打
                    phoneNumber = MapUtils.getString(map, "phone", "");
                    mTextPhone.setText(phoneNumber);

                    // 头像
                    String urlEnd = MapUtils.getString(map, "img", "");
                    // The image path is relative and gets the apiaddr string resource put in
                    // front; when the path is blank, the default avatar is set instead of loading
                    // the bare base address.
                    String url = getResources().getString(R.string.apiaddr) + urlEnd;
                    if (StringUtils.isNotBlank(urlEnd)) {
                        Picasso.with(this).load(url).into(mImgTouXiang);
                    } else {
                        mImgTouXiang.setImageResource(R.drawable.mrtx);
                    }
                    break;
                default:
                    // A non-200 reply shows the server's mes text, which may be empty.
                    ToastUtil.show(FloorNeedActivity.this, mes);
                    break;
            }
        }
    }

    // 收藏取消收藏的方法
    public void callBackMethodCollect(String result) {
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> paramMap = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int statusCode = MapUtils.getIntValue(paramMap, "code", 200);
            switch (statusCode) {
                case 200:
                    String mes = MapUtils.getString(paramMap, "mes", "");
                    // The message text alone decides the new state: only the two exact strings
                    // below change the icon and isCollection, so any other 200 reply leaves both
                    // as they were.
                    if (StringUtils.isNotBlank(mes)) {

                        if (mes.equals("取消收藏成功")) {
                            mImgCollection.setImageResource(R.mipmap.sc_h);
                            Toast.makeText(FloorNeedActivity.this, mes, Toast.LENGTH_SHORT).show();
                            isCollection = false;
                        } else if (mes.equals("收藏成功")){
                            mImgCollection.setImageResource(R.mipmap.sc_hh);
                            Toast.makeText(FloorNeedActivity.this, mes, Toast.LENGTH_SHORT).show();
                            isCollection = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 添加留言
    public void callBackMethodCommentAdd(String result) {
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> paramMap = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            int statusCode = MapUtils.getIntValue(paramMap, "code", 200);
            String mes = MapUtils.getString(paramMap, "mes", "");
            // On success the box is cleared so the same text is not sent twice; on failure the
            // server message is shown and the text stays in the box.
            switch (statusCode) {
                case 200:
                    Toast.makeText(FloorNeedActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    mEditEnter.setText("");
                    break;
                default:
                    Toast.makeText(FloorNeedActivity.this, mes, Toast.LENGTH_SHORT).show();
                    break;
            }


        }
    }

    // 初始化控件
    private void initView() {
        // vip标识
        mImgVip = (ImageView) findViewById(R.id.img_vip);
        mBtnSeeLiuYan = (Button) findViewById(R.id.btn_liuyan);
        mImgTouXiang = (ImageView) findViewById(R.id.img_manager_need_detail);
        mLineLiuYan = (LinearLayout) findViewById(R.id.line_liu_yan);
        mBtnCommit = (Button) findViewById(R.id.btn_submit_need_detail);
        mBtnCallPhone = (Button) findViewById(R.id.btn_manager_phone_need_detail);
        mTextPhone = (TextView) findViewById(R.id.text_manager_phone_need_detail);
        mTextCompany = (TextView) findViewById(R.id.text_agency_need_detail);
        mTextName = (TextView) findViewById(R.id.text_manager_name_need_detail);
        mTextAddress = (TextView) findViewById(R.id.text_address_need_detail);
        mTextPrice = (TextView) findViewById(R.id.text_price_need_detail);
        mTextFloor = (TextView) findViewById(R.id.text_floor_need_detail);
        mTextPayMent = (TextView) findViewById(R.id.text_pay_need_detail);
        mTextType = (TextView) findViewById(R.id.text_type_need_detail);
        mTextNumber = (TextView) findViewById(R.id.text_can_num);
        mEditEnter = (EditText) findViewById(R.id.edit_enter_need_detail);
        mImgCollection = (ImageView) findViewById(R.id.title_img_right);
        mReImgBack = (RelativeLayout) findViewById(R.id.title_layout_left);
        mTextTitle = (TextView) findViewById(R.id.title_topbar);
        mReImgRight = (RelativeLayout) findViewById(R.id.title_layout_right);

    }

    // 设置监听
    private void initListener() {
        mBtnSeeLiuYan.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mBtnCallPhone.setOnClickListener(this);
        mEditEnter.addTextChangedListener(mTextWatcher);
        mReImgBack.setOnClickListener(this);
        mReImgRight.setOnClickListener(this);
    }

    /**
     * 设置标题栏中间的标题
     */
    private void initBar() {
        mTextTitle.setText("需求详情");
    }

    // 获取intent传过来的数据
    public void getData() {
        // 获取需求的id标识和是否是vip
        Intent intent = getIntent();
        // id is null if the extra is absent; it is passed as it is to every request.
        id = intent.getStringExtra("id");
        // A missing is_vip counts as 0; values other than 0 or 1 leave the icon from the layout.
        isVip = intent.getIntExtra("is_vip", 0);

        // 根据vip的标示，设置显示与否
        if (isVip == 1) {
            mImgVip.setImageResource(R.mipmap.vip_y);
        } else if (isVip == 0) {
            mImgVip.setImageResource(R.mipmap.vip_g);
        }

    }

    @Override
    public void onClick(View v) {
        // One listener serves all five clickable views, told apart by their ids.
        switch (v.getId()) {
            case R.id.btn_liuyan:
                Intent intentLiuYan = new Intent();
                // Opens the full comment list for this demand; type 2 matches the "2" passed with
                // the list, comment and favourite requests.
                intentLiuYan.putExtra("ids", id);
                intentLiuYan.putExtra("type", 2);
                intentLiuYan.setClass(this, MsgHuifuActivity.class);
                startActivity(intentLiuYan);
                break;
            case R.id.btn_manager_phone_need_detail:
                Intent intent = new Intent(FloorNeedActivity.this, SelectPhonePopupWindowActivity.class);
                // Before the detail reply has supplied a number, "0" is passed in place of the
                // phone.
                if (StringUtils.isNotBlank(phoneNumber)) {
                    intent.putExtra("phone", phoneNumber);
                } else {
                    intent.putExtra("phone", "0");
                }
                startActivity(intent);
                break;
            case R.id.btn_submit_need_detail:
                // Trimmed, so input made only of spaces counts as empty and is never sent.
                info = mEditEnter.getText().toString().trim();
                // The request carries the token, demand id, publisher uid from the detail reply,
                // an empty argument and the text; its reply goes to callBackMethodCommentAdd.
                if (StringUtils.isNotBlank(info)) {
                    // 提交评论输入框的评论
                    RequestInterface.commentAdd(FloorNeedActivity.this, "callBackMethodCommentAdd", systemConfig.getUserInfo().getToken(), id, cid, "", info, "2");

                } else {
                    Toast.makeText(FloorNeedActivity.this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            // 返回按钮
            case R.id.title_layout_left:
                finish();
                break;
            // 收藏按钮
            case R.id.title_layout_right:
                // Each tap sends the same request with no wanted state, so the server decides
                // whether to add or remove the favourite, and the reply's message sets the icon in
                // callBackMethodCollect.
                RequestInterface.collect(FloorNeedActivity.this, "callBackMethodCollect", systemConfig.getUserInfo().getToken(), id, "2");
                break;
            default:
                break;

        }
    }

}
