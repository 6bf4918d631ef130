/*
 * Collects a housing demand from a form and submits it. Three cascading lists pick province, city
 * and district from an area JSON tree, and two fixed lists pick property type and property kind.
 * Each list is shown in a PopupWindow built by initPopupWindowProxy, which writes the chosen row
 * into its TextView and, for area lists, records the row index. The POSITION field gates the
 * cascade: the city list opens only after the province list, and the district list only after the
 * city list. On commit, initData reads the form into string fields, required ones are checked,
 * RequestInterface.addDemand sends them, and the reply arrives in callBackMethodAddDemand; a map
 * screen can fill the detailed address through onActivityResult.
 */
package com.yj.school.views.add;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetAreaUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.views.main.FloorProxyAdapter;
import com.yj.school.views.map.PositionSelectedActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布需求界面
 */
public class ReleaseNeedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only one popup is referenced at a time: each list opening replaces it, and every selector
     * tap first dismisses it if it is showing instead of opening a new one.
     */
    private PopupWindow mPopWindow;
    private FloorProxyAdapter adapterProxy;//适配器
    /**
     * Cascade stage: 0 at start, 1 once the province selector is tapped, 2 once the city selector
     * is tapped.
     */
    int POSITION;
    private ListView mListViewProxy;
    private GetSystemConfig systemConfig;

    private RelativeLayout mRelativeProvince, mRelativeCity, mRelativeCountry;
    private RelativeLayout mRelativeFloorType, mRelativeFloor, mRelativeBack;
    private TextView mTextFloorType, mTextFloor;
    private TextView mTextProvince, mTextCity, mTextCountry;
    private Button mBtnCommit;
    private TextView mTextTitle;
    private ImageView mImgMap;
    private EditText mEditAddressDetail, mEditLowestPay;
    private EditText mEditLowestAllPrice, mEditHighestAllPrice, mEditRemark;

    String mProvince, mCity, mCountry, mFloorType, mFloor, mAddressDetail,
            mLowestPay, mLowestAllPrice, mHighestAllPrice, mRemarkInfo;


    List<String> listProvince, listCity, listArea;
    List<String> listFloorType, listFloor;
    /**
     * Row indexes picked in the province, city and district lists; they start at 0, so opening the
     * city list without picking a province row uses the first province.
     */
    int province, city, country;
    /**
     * Parsed area tree kept between clicks: jsonArrayProvince is set when the province list opens,
     * jsonArrayCity when the city list opens, and setListArea reads jsonArrayCity, so the lists
     * must open in that order.
     */
    JSONObject jsonObjectProvince, jsonObjectCity;
    JSONArray jsonArrayProvince, jsonArrayCity;

    /**
     * Matched in onActivityResult to recognise the reply from the map screen.
     */
    private final int REQUEST_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_need);
        initView();
        initListener();
        // Supplies the logged-in user's token when the form is committed.
        systemConfig = new GetSystemConfig(this);
        mTextTitle.setText("发布需求");
    }

    /**
     * Turns each selector's placeholder text back into an empty string, so an untouched selector
     * is sent as empty rather than as its prompt.
     */
    private void initData() {
        //获取数据
        mProvince = mTextProvince.getText().toString().trim();
        if (mProvince.equals("不限") || mProvince.equals("选择省份")) {
            mProvince = "";
        }
        mCity = mTextCity.getText().toString().trim();
        if (mCity.equals("不限") || mCity.equals("选择市区")) {
            mCity = "";
        }
        mCountry = mTextCountry.getText().toString().trim();
        if (mCountry.equals("不限") || mCountry.equals("选择区县")) {
            mCountry = "";
        }
        // Only the placeholder is cleared here, so a chosen "不限" for type or kind is sent as text,
        // unlike the area fields where "不限" becomes empty.
        mFloorType = mTextFloorType.getText().toString().trim();
        if (mFloorType.equals("房源类型")) {
            mFloorType = "";
        }
        mFloor = mTextFloor.getText().toString().trim();
        if (mFloor.equals("选择房源")) {
            mFloor = "";
        }
        mAddressDetail = mEditAddressDetail.getText().toString().trim();
        // Prices stay as the entered strings; no numeric parsing or min/max comparison happens
        // before sending.
        mLowestPay = mEditLowestPay.getText().toString().trim();
        mLowestAllPrice = mEditLowestAllPrice.getText().toString().trim();
        mHighestAllPrice = mEditHighestAllPrice.getText().toString().trim();
        mRemarkInfo = mEditRemark.getText().toString().trim();
    }

    private void initView() {
        mImgMap = (ImageView) findViewById(R.id.img_map);
        mTextTitle = (TextView) findViewById(R.id.title_topbar);
        mRelativeBack = (RelativeLayout) findViewById(R.id.title_layout_left);
        mRelativeProvince = (RelativeLayout) findViewById(R.id.relative_address_province_need);
        mRelativeCity = (RelativeLayout) findViewById(R.id.relative_address_city_need);
        mRelativeCountry = (RelativeLayout) findViewById(R.id.relative_address_country_need);
        mRelativeFloorType = (RelativeLayout) findViewById(R.id.relative_floor_type);
        mRelativeFloor = (RelativeLayout) findViewById(R.id.relative_floor_availability);
        mTextProvince = (TextView) findViewById(R.id.text_need_address_province);
        mTextCity = (TextView) findViewById(R.id.text_need_address_city);
        mTextCountry = (TextView) findViewById(R.id.text_need_address_country);
        mTextFloorType = (TextView) findViewById(R.id.text_floor_type);
        mTextFloor = (TextView) findViewById(R.id.text_floor_availability);
        mBtnCommit = (Button) findViewById(R.id.btn_need_commit);
        mEditAddressDetail = (EditText) findViewById(R.id.t_floor_address_need);
        mEditLowestPay = (EditText) findViewById(R.id.edit_floor_need_pay);
        mEditLowestAllPrice = (EditText) findViewById(R.id.edit_floor_need_all);
        mEditHighestAllPrice = (EditText) findViewById(R.id.edit_floor_need_all_max);
        mEditRemark = (EditText) findViewById(R.id.edit_floor_need_remark);
    }

    private void initListener() {
        mImgMap.setOnClickListener(this);
        mRelativeBack.setOnClickListener(this);
        mRelativeProvince.setOnClickListener(this);
        mRelativeCity.setOnClickListener(this);
        mRelativeCountry.setOnClickListener(this);
        mRelativeFloorType.setOnClickListener(this);
        mRelativeFloor.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_map://选择地址
                Intent intentMap = new Intent();
                intentMap.setClass(ReleaseNeedActivity.this, PositionSelectedActivity.class);
                // The chosen address comes back through onActivityResult with this request code.
                startActivityForResult(intentMap, REQUEST_CODE);
                break;
            case R.id.title_layout_left://返回
                finish();
                break;
            case R.id.btn_need_commit://提交
                initData();
                // Floor type, floor, lowest pay, lowest and highest total price and remark must
                // all be non-blank; province, city, district and detailed address may be empty.
                // The bracketed term is true only when neither floor nor lowest pay is blank.
                if (!StringUtils.isBlank(mFloorType) && !(StringUtils.isBlank(mFloor) | StringUtils.isBlank(mLowestPay))
                        && !StringUtils.isBlank(mLowestAllPrice) && !StringUtils.isBlank(mHighestAllPrice)
                        && !StringUtils.isBlank(mRemarkInfo)) {
                    // The callback name is passed as a string, so renaming callBackMethodAddDemand
                    // requires changing this string too.
                    RequestInterface.addDemand(this, "callBackMethodAddDemand", systemConfig.getUserInfo().getToken(),
                            mProvince, mCity, mCountry, mAddressDetail, mFloorType, mFloor, mLowestPay, mLowestAllPrice,
                            mHighestAllPrice, mRemarkInfo);
                } else {
                    Toast.makeText(this, "请填写完整数据", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.relative_address_province_need://选择省份
                // Set before the popup toggle, so even a tap that only closes a showing popup
                // returns the cascade to the province stage.
                POSITION = 1;
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    try {
                        // The area JSON is reparsed on every province opening, replacing the array
                        // that the city and district lists read from.
                        jsonArrayProvince = new JSONArray(GetAreaUtils.readPCA(this));
                        listProvince = new ArrayList<String>();
                        initListProvince();
                        initPopupWindowProxy(listProvince, mTextProvince);
                        // Shown under the tapped row, shifted 5 pixels down.
                        mPopWindow.showAsDropDown(v, 0, 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.relative_address_city_need://选择市区
                if (POSITION == 1) {
                    // Stage 2 is entered as soon as the city selector is tapped, even if the tap
                    // only closes a showing popup; after that a city tap takes the else branch and
                    // shows the province prompt until the province selector is tapped again.
                    POSITION = 2;
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    } else {
                        listCity = new ArrayList<String>();
                        // Uses the province index from the last province pick; for example picking
                        // row 3 makes this read the "city" array of the fourth province.
                        setListCity(province);
                        initPopupWindowProxy(listCity, mTextCity);
                        mPopWindow.showAsDropDown(v, 0, 5);
                    }
                } else {
                    Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.relative_address_country_need://选择区县
                // Opening the district list does not change POSITION, so it can be reopened
                // repeatedly while in stage 2.
                if (POSITION == 2) {
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    } else {
                        listArea = new ArrayList<String>();
                        // The city index indexes jsonArrayCity, which was filled from the province
                        // chosen when the city list was opened.
                        setListArea(city);
                        initPopupWindowProxy(listArea, mTextCountry);
                        mPopWindow.showAsDropDown(v, 0, 5);
                    }
                } else {
                    if (POSITION == 1) {
                        Toast.makeText(this, "请先选择市区", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.relative_floor_type://选择房源类型
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    listFloorType = new ArrayList<String>();
                    // These entries are both what is displayed and what is later submitted, since
                    // the chosen entry is copied into the TextView.
                    listFloorType.add("不限");
                    listFloorType.add("住宅");
                    listFloorType.add("别墅");
                    listFloorType.add("酒店");
                    listFloorType.add("办公");
                    listFloorType.add("商铺");
                    initPopupWindowProxy(listFloorType, mTextFloorType);
                    mPopWindow.showAsDropDown(v, 0, 5);
                }
                break;
            case R.id.relative_floor_availability://选择房源
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    listFloor = new ArrayList<String>();
                    listFloor.add("不限");
                    listFloor.add("一手房");
                    listFloor.add("二手房");
                    initPopupWindowProxy(listFloor, mTextFloor);
                    mPopWindow.showAsDropDown(v, 0, 5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发布需求回调
     *
     * @param result 结果
     */
    public void callBackMethodAddDemand(String result) {
        // A blank reply shows nothing and leaves the screen open.
        if (StringUtils.isNotBlank(result)) {
            Map<String, Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            // Keys are matched ignoring case; a reply with no code defaults to 200 and is treated
            // as success.
            int code = MapUtils.getIntValue(map, "code", 200);
            String message = MapUtils.getString(map, "mes", "");
            switch (code) {
                case 200:
                    // Success shows the server's "mes" text, which may be empty, then closes the
                    // screen.
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 400:
                    ToastUtil.show(ReleaseNeedActivity.this, getString(R.string.NET_FAIL_PARAM_400));
                    break;
                case 401:
                    ToastUtil.show(ReleaseNeedActivity.this, getString(R.string.NET_FAIL_TOKEN_401));
                    break;
                case 403:
                    ToastUtil.show(ReleaseNeedActivity.this, getString(R.string.NET_FAIL_VERIFY_403));
                    break;
                case 404:
                    ToastUtil.show(ReleaseNeedActivity.this, getString(R.string.NET_FAIL_NOTFOUND_404));
                    break;
                case 902:
                    ToastUtil.show(ReleaseNeedActivity.this, getString(R.string.NET_FAIL_SYS_902));
                    break;
                case 900:
                    ToastUtil.show(ReleaseNeedActivity.this, getString(R.string.NET_FAIL_OTHER_900));
                    break;
                case 901:
                    ToastUtil.show(ReleaseNeedActivity.this, getString(R.string.NET_FAIL_WORK_901));
                    break;
                case 903:
                    ToastUtil.show(ReleaseNeedActivity.this, getString(R.string.NET_FAIL_PERMISSION_903));
                    break;
                default:
                    // Any unlisted code gets the same system-failure text as 902.
                    ToastUtil.show(ReleaseNeedActivity.this, getString(R.string.NET_FAIL_SYS_902));
                    break;
            }
        }
    }

    /**
     * 打开PopWindow加载列表
     *
     * @param listStr  列表数据
     * @param textview textview
     */
    public void initPopupWindowProxy(final List<String> listStr, final TextView textview) {
        View popupWindow = getLayoutInflater().inflate(R.layout.pop_item_proxy, null, false);
        // Must run before the item listener is set, because the listener dismisses the mPopWindow
        // assigned here.
        setPopupWindow(popupWindow);
        //适配器
        mListViewProxy = (ListView) popupWindow.findViewById(R.id.list_view_proxy);
        // A fresh adapter is created for every opening, holding the list given for this selector.
        adapterProxy = new FloorProxyAdapter(this, listStr);
        mListViewProxy.setAdapter(adapterProxy);
        adapterProxy.notifyDataSetChanged();
        mListViewProxy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen row index is stored by the area text it fills, so the floor type and
                // floor lists store nothing, and later used directly as an index into the JSON
                // arrays. This relies on each list being built in the same order as its array.
                if (textview == mTextProvince) {
                    province = position;
                } else if (textview == mTextCity) {
                    city = position;
                } else if (textview == mTextCountry) {
                    country = position;
                }
                //把点击到的position传给adapter
                adapterProxy.setSelectPosition(position);
                //关闭PopWindow
                mPopWindow.dismiss();
                //显示选中的条目
                String proxy = listStr.get(position);
                // The text set here is what initData reads at commit, so the list entry itself
                // becomes the submitted value.
                textview.setText(proxy);

                adapterProxy.notifyDataSetChanged();
            }

        });
    }

    /**
     * 设置PopWindow大小
     *
     * @param popupView 布局
     */
    public void setPopupWindow(View popupView) {
        //设置条目宽、高
        float scale = this.getResources().getDisplayMetrics().density;
        // Converts 80 dp to pixels with rounding; for example density 2.0 gives 80 * 2.0 + 0.5 =
        // 160.5, truncated to 160.
        int px = (int) (80 * scale + 0.5f);
        // Width is fixed at that pixel value; height follows the list content.
        mPopWindow = new PopupWindow(popupView, px, ViewGroup.LayoutParams.WRAP_CONTENT);
        /* 设置背景显示 */
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside-touchable and focusable together let a touch outside the popup close it, and let
        // the list receive key events such as back.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        // Replaces the BitmapDrawable set above, so the final background is transparent.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopWindow.dismiss();
            }
        });
// 设置触屏监听
        mPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE is consumed only for a non-focusable popup; this popup is set
                // focusable, so the check returns false and outside touches get the default
                // handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (mPopWindow.isFocusable() == false) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 加载省份
     *
     * @return 省份
     */
    private String readPCA() {
        // Reads assets/area.json through the class loader in 1024-byte chunks and decodes it with
        // the platform default charset; an IOException is printed and null is returned.
        InputStream inputStream = null;
        String rateResult = null;
        try {
            inputStream = this.getClass().getClassLoader().getResourceAsStream("assets/area.json");

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte buffer[] = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            rateResult = new String(outputStream.toByteArray());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rateResult;
    }

    /**
     * 添加省份
     */
    private void initListProvince() {
        try {
            // Cleared before refilling; a JSONException midway leaves the entries added so far.
            listProvince.clear();
            // A null array gives an empty list, so the popup opens with no rows.
            if (null != jsonArrayProvince) {
                for (int i = 0; i < jsonArrayProvince.length(); i++) {
                    JSONObject objP = jsonArrayProvince.getJSONObject(i);
                    listProvince.add(objP.getString("name"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加市区
     */
    private void setListCity(int province) {
        listCity.clear();
        try {
            // An index outside the array throws JSONException, which is printed and leaves the
            // city list empty.
            jsonObjectProvince = jsonArrayProvince.getJSONObject(province);
            jsonArrayCity = jsonObjectProvince.getJSONArray("city");
            for (int i = 0; i < jsonArrayCity.length(); i++) {
                JSONObject objC = jsonArrayCity.getJSONObject(i);

                listCity.add(objC.getString("name"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加区划
     */
    private void setListArea(int cityIndex) {
        listArea.clear();
        try {
            // Same handling as setListCity; here each area entry is a plain string, not an object
            // with a "name" key.
            jsonObjectCity = jsonArrayCity.getJSONObject(cityIndex);
            JSONArray arrayA = jsonObjectCity.getJSONArray("area");
            for (int i = 0; i < arrayA.length(); i++) {

                listArea.add(arrayA.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // Only result code 8 from the map screen fills the address; any other code, including
            // a cancelled pick, leaves the field unchanged.
            if (resultCode == 8) {
                Bundle bundle = data.getExtras();
                // The address text is read under the "mapAddr" extra key.
                String detailAddress = bundle.getString("mapAddr");
                mEditAddressDetail.setText(detailAddress);
            }
        }
    }

}
