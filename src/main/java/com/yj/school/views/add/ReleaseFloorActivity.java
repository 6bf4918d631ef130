/*
 * Provides a form screen for publishing a property project. The user fills text fields, picks the
 * agency mode, province, city, county, type and decoration standard from one shared popup list,
 * picks opening and delivery dates from a date picker, and adds up to five ad, hot-sale and
 * contract images each through a picker activity. On commit, initData normalises placeholder
 * labels to empty, checks the fields in a fixed order, Base64-encodes every image and sends
 * everything through RequestInterface.addProject, whose reply arrives in callBackMethodAddProject.
 * Shared fields tie the steps together: HOT_OR_CONTRACT routes each picked image to its list, and
 * POSITION, pro, city, jsonArrayP and jsonArrayC carry the province choice into the city list and
 * the city choice into the county list, so those popups must be used in that order.
 */
package com.yj.school.views.add;

import android.Manifest;
import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.BitmapUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.views.main.FloorProxyAdapter;
import com.yj.school.views.map.PositionSelectedActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, grid item click and grid long-click listener, so onClick tells
 * its sources apart only by view id and onItemClick and onItemLongClick serve only the ad image
 * grid.
 */
public class ReleaseFloorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    //名字 均价 面积 代理 预计总价 首付 佣金 省市区详细地址 开盘 交房 热销图 合同图 广告图
    private TextView mTextTitle, mTextOpenTime, mTextDeliveryTime, mTextFloorProxy, mTextProvice, mTextCity, mTextCountry, mTextType, mTextStandards;
    /**
     * The delete icon fields for the hot and contract strips are reassigned on each long press, so
     * each one holds the icon of the item that was pressed most recently.
     */
    private ImageView mImgBack, mImgHotPic, mImgContractPhoto, mImgOpenTime, mImgDeliveryTime, mImgDeleteConractPic, mImgDeleteHotPic, mImgDeleteAdPic,mImgMap;
    private Button mBtnCommit;
    private EditText mEditFloorName, mEditFloorAveragePrice, mEditFloorArea,
            mEditFloorEstimatedTotalPrice, mEditFloorPay, mEditFloorCommissionAmount,
            mEditFloorAddressDetails, mEditFloorDeveloper, mEditFloorReportingRules,
            mEditFloorData;
    private GridView mGridView;
    private ListView mListViewProxy;
    private RecyclerView mRecyclerViewHotPic, mRecyclerViewContractPic;
    private RelativeLayout mRelativeBack, mRelativeProxy, mRelativeProvice, mRelativeCity, mRelativeCountry, mRelativeType, mRelativeStandards;
    /**
     * One flag per ad grid cell, plus one for the trailing add cell; it is shared with
     * MyAddPicAdapter by reference, rebuilt as all false by assignToAdaptr, and a single entry is
     * set true by onItemLongClick.
     */
    private List<Boolean> listDelete = new ArrayList<>();
    /**
     * Screen density, read in onCreate and used to turn dp values into pixels for the grid size.
     */
    private float density;

    private static final int CROP_PHOTO = 2;
    /**
     * Adapter for the ad image grid, built over the same dataArrays and listDelete lists this
     * activity changes, so each change only needs notifyDataSetChanged.
     */
    private MyAddPicAdapter adapter;
    private Calendar calendar;
    private Uri imageUri;
    private File output;
    private DatePickerDialog dialog;
    private PopupWindow mPopWindow;
    private GetSystemConfig systemConfig;

    /**
     * Request codes for the storage permission prompt; onRequestPermissionsResult uses them to
     * decide whether to open the camera or the gallery afterwards.
     */
    private static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 6;
    private static final int MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO = 7;
    /**
     * One map per ad image, holding its file path under the key "imageUri"; it stays index-aligned
     * with listAdPicString and listDelete.
     */
    private List<Map<String, Object>> dataArrays = new ArrayList<Map<String, Object>>();

    /**
     * Set to 20 (hot), 21 (contract) or 22 (ad) just before SelectPicPopupWindowActivity is
     * launched with request code 5, so onActivityResult knows which list receives the returned
     * path.
     */
    private int HOT_OR_CONTRACT;  //标记是合同图片还是热销图片，广告图
    /**
     * Request code for the map position picker, matched in onActivityResult together with result
     * code 8.
     */
    private final int REQUEST_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window up for the keyboard instead of resizing the long form.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_release_floor);
        initView();
        initListener();
        // Gives access to the stored user info, whose token is sent with the publish request.
        systemConfig =new GetSystemConfig(this);
        mTextTitle.setText("发布楼盘");

        // The adapter must exist before assignToAdaptr or the delete handler call
        // notifyDataSetChanged on it.
        adapter = new MyAddPicAdapter(this, dataArrays, listDelete, this);
        mGridView.setAdapter(adapter);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        //在onCreate里获取屏幕尺寸
        density = outMetrics.density;
        //android宽度单位为像素，需根据浮点度转化一下
        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        // The cell width and gap come from dp values, so at density 2.0 the cells are 320 px with
        // 10 px gaps and the grid is 320*5 + 10*4 = 1640 px wide.
        int itemWidth = (int) (160 * density);
        int spacingWidth = (int) (5 * density);
        //设置宽度
        params.width = itemWidth * 5 + spacingWidth * 4;
        //设置伸展模式
        mGridView.setStretchMode(GridView.NO_STRETCH);
        // Five columns match the cap of five ad images checked in onItemClick.
        mGridView.setNumColumns(5);
        mGridView.setHorizontalSpacing(spacingWidth);
        mGridView.setColumnWidth(itemWidth);
        mGridView.setLayoutParams(params);
    }


    /**
     * Reads every field, blanks the placeholder labels, then runs an else-if chain in which only
     * the first missing item shows a toast and stops; only when all are present are the images
     * encoded and the request sent.
     */
    private void initData() {
        floorName = getEditString(mEditFloorName);
        floorAveragePrice = getEditString(mEditFloorAveragePrice);
        floorArea = getEditString(mEditFloorArea);
        floorProxy = getTextString(mTextFloorProxy);
        // An agency row the user never opened still shows its prompt label, so it is blanked here
        // to fail the empty check below.
        if (floorProxy.equals("选择代理方式")) {
            floorProxy = "";
        }
        floorTotalPrice = getEditString(mEditFloorEstimatedTotalPrice);
        floorPay = getEditString(mEditFloorPay);
        floorCommissionAmount = getEditString(mEditFloorCommissionAmount);
        floorProvince = getTextString(mTextProvice);
        // The province, city and county rows count as unset both when they show the "any" entry
        // picked from the popup and when they still show their initial prompt.
        if (floorProvince.equals("不限") || floorProvince.equals("选择省份")) {
            floorProvince = "";
        }
        floorCity = getTextString(mTextCity);
        if (floorCity.equals("不限") || floorCity.equals("选择市区")) {
            floorCity = "";
        }
        floorCountry = getTextString(mTextCountry);
        if (floorCountry.equals("不限") || floorCountry.equals("选择区县")) {
            floorCountry = "";
        }
        floorAddressDetails = getEditString(mEditFloorAddressDetails);
        floorOpenTime = getTextString(mTextOpenTime);
        floorDeliveryTime = getTextString(mTextDeliveryTime);
        floorType = getTextString(mTextType);
        // For type and decoration, both the "any" entry and the initial prompt label end up blank,
        // so either one fails validation.
        if (floorType.equals("不限")) {
            floorType = "";
        }
        floorDecorationStandards = getTextString(mTextStandards);
        if (floorDecorationStandards.equals("不限")) {
            floorDecorationStandards = "";
        }
        floorDeveloper = getEditString(mEditFloorDeveloper);
        floorData = getEditString(mEditFloorData);
        floorReportingRules = getEditString(mEditFloorReportingRules);

        if (floorType.equals("楼盘类型")) {
            floorType = "";
        }

        if (floorDecorationStandards.equals("装修标准")) {
            floorDecorationStandards = "";
        }

        // The checks run in form order, starting with the ad images; for example, a form with ad
        // images and a name but no average price shows only the average price message.
        if (listAdPicString == null || listAdPicString.size() == 0) {
            toastShow("广告图不能为空");
        } else if (StringUtils.isEmpty(floorName)) {
            toastShow("楼盘名称不能为空");
        } else if (StringUtils.isEmpty(floorAveragePrice)) {
            toastShow("楼盘均价不能为空");
        } else if (StringUtils.isEmpty(floorArea)) {
            toastShow("楼盘面积不能为空");
        } else if (StringUtils.isEmpty(floorProxy)) {
            toastShow("楼盘代理不能为空");
        } else if (StringUtils.isEmpty(floorTotalPrice)) {
            toastShow("预计总价不能为空");
        } else if (StringUtils.isEmpty(floorPay)) {
            toastShow("首付不能为空");
        } else if (StringUtils.isEmpty(floorCommissionAmount)) {
            toastShow("佣金额不能为空");
        } else if (StringUtils.isEmpty(floorProvince)) {
            toastShow("省份不能为空");
        } else if (StringUtils.isEmpty(floorCity)) {
            toastShow("市区不能为空");
        } else if (StringUtils.isEmpty(floorCountry)) {
            toastShow("区县不能为空");
        } else if (StringUtils.isEmpty(floorAddressDetails)) {
            toastShow("详细地址不能为空");
        } else if (StringUtils.isEmpty(floorOpenTime)) {
            toastShow("开盘时间不能为空");
        } else if (StringUtils.isEmpty(floorDeliveryTime)) {
            toastShow("交房时间不能为空");
        } else if (listHotPicString == null || listHotPicString.size() == 0) {
            toastShow("热销图片不能为空");
        } else if (StringUtils.isEmpty(floorType)) {
            toastShow("楼盘类型不能为空");
        } else if (StringUtils.isEmpty(floorDecorationStandards)) {
            toastShow("装修标准不能为空");
        } else if (StringUtils.isEmpty(floorDeveloper)) {
            toastShow("开发商不能为空");
        } else if (listContractPicString == null || listContractPicString.size() == 0) {
            toastShow("合同图片不能为空");
        } else if (StringUtils.isEmpty(floorData)) {
            toastShow("楼盘资料不能为空");
        } else if (StringUtils.isEmpty(floorReportingRules)) {
            toastShow("报备规则不能为空");
        } else {
            //listAdPicString是 广告图片集合的路径
            //listHotPicString是热销图片的路径
            //listContractPicString是合同图片的路径
            if (listAdPicString != null && listAdPicString.size() != 0) {
                // Each path is decoded at a sampled size, re-encoded as PNG Base64 and appended
                // with a comma; the final substring drops the trailing comma, so two images A and
                // B give "A,B". Commas are not in the Base64 alphabet, so they separate the images
                // without ambiguity.
                String sAd = "";
                for (int i = 0; i < listAdPicString.size(); i++) {
                    String path = listAdPicString.get(i);
                    Bitmap bitmapAd = convertStringToIcon(path);
                    String imgString = convertIconToString(bitmapAd);
                    sAd = sAd + imgString + ",";
                }
                floorAdsPic=sAd.substring(0,sAd.length()-1);
            }
            // The hot-sale images are joined in the same way as the ad images.
            if(listHotPicString!=null && listHotPicString.size()!=0){
                String sHot = "";
                for (int i = 0; i < listHotPicString.size(); i++) {
                    String path = listHotPicString.get(i);
                    Bitmap bitmapHot = convertStringToIcon(path);
                    String imgString = convertIconToString(bitmapHot);
                    sHot = sHot + imgString + ",";
                }
                floorHotPic=sHot.substring(0,sHot.length()-1);
            }
            // The contract images are joined in the same way as the ad images.
            if (listContractPicString != null && listContractPicString.size() != 0) {
                String sContract = "";
                for (int i = 0; i < listContractPicString.size(); i++) {
                    String path = listContractPicString.get(i);
                    Bitmap bitmapContract = convertStringToIcon(path);
                    String imgString = convertIconToString(bitmapContract);
                    sContract = sContract + imgString + ",";
                }
                floorContractPic=sContract.substring(0,sContract.length()-1);
            }


            // The progress indicator stays up until callBackMethodAddProject receives a non-blank
            // reply.
            ProgressUtil.show(this);
            // The activity and the name of its callback method are passed as the reply target, so
            // the string has to match callBackMethodAddProject; the token comes from the stored
            // user info.
            RequestInterface.addProject(
                    ReleaseFloorActivity.this,
                    "callBackMethodAddProject",
                    systemConfig.getUserInfo().getToken(),
                    floorName,
                    floorAveragePrice,
                    floorArea,
                    floorPay,
                    floorProxy,
                    floorCommissionAmount,
                    floorProvince,
                    floorCity,
                    floorCountry,
                    floorAddressDetails,
                    floorOpenTime,
                    floorDeliveryTime,
                    floorType,
                    floorDecorationStandards,
                    floorDeveloper,
                    floorContractPic,
                    floorData,
                    floorReportingRules,
                    floorAdsPic,
                    floorHotPic
            );

        }
    }

    public void toastShow(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs the views from initView, which onCreate calls first; without those bindings each call
     * here would act on a null field.
     */
    private void initListener() {
        mRelativeBack.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnItemLongClickListener(this);
        mImgHotPic.setOnClickListener(this);
        mImgContractPhoto.setOnClickListener(this);
        mImgOpenTime.setOnClickListener(this);
        mImgDeliveryTime.setOnClickListener(this);
        mRelativeProxy.setOnClickListener(this);
        mRelativeProvice.setOnClickListener(this);
        mRelativeCity.setOnClickListener(this);
        mRelativeCountry.setOnClickListener(this);
        mRelativeType.setOnClickListener(this);
        mRelativeStandards.setOnClickListener(this);
        mImgMap.setOnClickListener(this);
    }

    /*给adapter设置值*/
    private void assignToAdaptr() {
        // Rebuilds the flags so every cell, including the add cell, starts with no delete icon;
        // with two images this gives three false entries.
        listDelete.clear();
        for (int i = 0; i < dataArrays.size() + 1; i++) {
            listDelete.add(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Tells the shared popup which index to record on a pick: 0 proxy, 1 province, 2 city, 3
     * county. Type and decoration popups set it to 0 too, as only 1 to 3 store anything.
     */
    int POSITION;

    /**
     * Dispatches every click this activity registered, plus the ad grid delete icon, by view id.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.img_map:
                Intent intentMap=new Intent();
                intentMap.setClass(this,PositionSelectedActivity.class);
                // The picker's answer is handled in onActivityResult only when it returns result
                // code 8.
                startActivityForResult(intentMap, REQUEST_CODE );
                break;
            case R.id.img_floor_photo:
                // Hot-sale images are capped at five; the check comes before setting
                // HOT_OR_CONTRACT so a rejected tap leaves the routing flag unchanged.
                if (listHotPicString.size() < 5) {
                    HOT_OR_CONTRACT = 20;
                    Intent intent = new Intent(this, SelectPicPopupWindowActivity.class);
                    startActivityForResult(intent, 5);
                } else {
                    Toast.makeText(this, "最多添加5张图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_floor_commit:
                initData();
                break;
            case R.id.img_floor_contract_photo:
                if (listContractPicString.size() < 5) {
                    HOT_OR_CONTRACT = 21;
                    Intent intent = new Intent(this, SelectPicPopupWindowActivity.class);
                    startActivityForResult(intent, 5);
                } else {
                    Toast.makeText(this, "最多添加5张图片", Toast.LENGTH_SHORT).show();
                }
                break;
            // The delete icon's tag holds the grid index, and the same index is removed from
            // dataArrays, listAdPicString and listDelete so the three lists stay aligned.
            case R.id.item_grida_delete:
                int position = (int) v.getTag();
                // Guards against a tag beyond the flag list; the ad path list has its own size
                // check before its removal.
                if (listDelete.size() > position) {
                    dataArrays.remove(position);
                    if (listAdPicString.size() > position) {
                        listAdPicString.remove(position);
                    }
                    listDelete.remove(position);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.img_floor_open_time:
                setTime(mTextOpenTime);
                break;
            case R.id.img_floor_delivery_time:
                setTime(mTextDeliveryTime);
                break;
            case R.id.relative_proxy:
                // POSITION 0 makes a pick only set the row's text, without storing any index.
                POSITION = 0;
                // A tap while a popup is showing only closes it; the next tap builds and shows a
                // fresh popup.
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    List<String> listProxy = new ArrayList<>();
                    listProxy.add("不限");
                    listProxy.add("全案");
                    listProxy.add("联合");
                    listProxy.add("开发商");
                    initPopupWindowProxy(listProxy, mTextFloorProxy);
                    mPopWindow.showAsDropDown(v, 0, 5);
                }
                break;
            case R.id.relative_address_province:
                POSITION = 1;
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    try {
                        // The area JSON is read and parsed again every time the province popup
                        // opens, and jsonArrayP is kept for the city popup.
                        jsonArrayP = new JSONArray(readPCA());
                        listP = new ArrayList<>();
                        initListP();
                        initPopupWindowProxy(listP, mTextProvice);
                        mPopWindow.showAsDropDown(v, 0, 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.relative_address_city:
                // Only the "any" label is blanked here, so the province row's text decides whether
                // the city list may open.
                floorProvince = getTextString(mTextProvice);
                if (floorProvince.equals("不限")) {
                    floorProvince = "";
                }
                floorCity = getTextString(mTextCity);
                if (floorCity.equals("不限")) {
                    floorCity = "";
                }
                if (StringUtils.isNotBlank(floorProvince)) {
                    POSITION = 2;
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    } else {
                        listC = new ArrayList<>();
                        // The city names come from jsonArrayP at index pro, the row last picked in
                        // a province popup; pro keeps its default 0 until such a pick.
                        setListC(pro);
                        initPopupWindowProxy(listC, mTextCity);
                        mPopWindow.showAsDropDown(v, 0, 5);
                    }
                } else {
                    toastShow("请先选择省份！");
                }
                break;
            case R.id.relative_address_country:
                floorProvince = getTextString(mTextProvice);
                if (floorProvince.equals("不限")) {
                    floorProvince = "";
                }
                floorCity = getTextString(mTextCity);
                if (floorCity.equals("不限")) {
                    floorCity = "";
                }
                // The county list needs both a province and a city; setListA reads jsonArrayC,
                // which setListC filled when the city popup last opened.
                if (StringUtils.isNotBlank(floorProvince) && StringUtils.isNotBlank(floorCity)) {
                    POSITION = 3;
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    } else {
                        listA = new ArrayList<>();
                        setListA(city);
                        initPopupWindowProxy(listA, mTextCountry);
                        mPopWindow.showAsDropDown(v, 0, 5);
                    }
                } else if (StringUtils.isNotBlank(floorProvince) && StringUtils.isBlank(floorCity)) {
                    toastShow("请先选择市区！");
                } else if (StringUtils.isBlank(floorProvince) && StringUtils.isBlank(floorCity)) {
                    toastShow("请先选择省份！");
                }
                break;
            case R.id.relative_floor_type:
                // Type and decoration lists are built from fixed labels and store no index.
                POSITION = 0;
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    listType = new ArrayList<>();
                    listType.add("不限");
                    listType.add("住宅");
                    listType.add("别墅");
                    listType.add("酒店");
                    listType.add("办公");
                    listType.add("商铺");
                    initPopupWindowProxy(listType, mTextType);
                    mPopWindow.showAsDropDown(v, 0, 5);
                }
                break;
            case R.id.relative_floor_decoration_standards:
                POSITION = 0;
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    listStanderd = new ArrayList<>();
                    listStanderd.add("不限");
                    listStanderd.add("精装");
                    listStanderd.add("简装");
                    listStanderd.add("毛坯");
                    initPopupWindowProxy(listStanderd, mTextStandards);
                    mPopWindow.showAsDropDown(v, 0, 5);
                }
                break;
        }

    }

    //添加广告图
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cell 5 is ignored; any other cell that equals the image count is the add cell, so with
        // two images, cell 2 opens the picker and cells 0 and 1 do nothing on a short tap.
        if (position == 5) {

        } else if (position == dataArrays.size()) {
            // Ad images are capped at five, the same as the grid's column count.
            if (listAdPicString.size() < 5) {
                HOT_OR_CONTRACT = 22;
                Intent intent = new Intent(this, SelectPicPopupWindowActivity.class);
                startActivityForResult(intent, 5);
            } else {
                Toast.makeText(this, "最多添加5张图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //监听GridView长按事件
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell (index equal to the image count) is excluded, so only image cells show a
        // delete icon; returning true consumes the long press so no short click follows.
        if (listDelete.size() > position && dataArrays.size() != position) {
            listDelete.set(position, true);
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    /* 发布楼盘返回值*/
    public void callBackMethodAddProject(String result) {
        // A blank reply is ignored completely; any other reply hides the progress and is parsed.
        if (StringUtils.isNotBlank(result)) {
            ProgressUtil.hide();
            Map<String, Object> map = JsonUtils.fromJsonToCaseInsensitiveMap(result);
            // The map keys are case-insensitive; a missing "code" defaults to 200 and is treated
            // as success, and the message comes from "mes", or is empty when absent.
            int code = MapUtils.getIntValue(map, "code", 200);
            String message = MapUtils.getString(map, "mes", "");

            switch (code) {
                // On success the server message is shown and the screen closes; any other code
                // only shows the message and keeps the form open.
                case 200:
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    ToastUtil.show(this, message);
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The map picker returns result code 8 with the address under "mapAddr", which replaces
        // the detailed address text.
        if (requestCode == REQUEST_CODE && resultCode == 8) {
            Bundle bundleMap = data.getExtras();
            String detailAddress = bundleMap.getString("mapAddr");//省市区移详细地址到详细地址输入框
            mEditFloorAddressDetails.setText(detailAddress);
        }
        // The image picker returns result code 1 with the file path under "path"; HOT_OR_CONTRACT
        // then picks the list that receives it.
        if (resultCode == 1 && requestCode == 5) {
            String path = data.getStringExtra("path");
            if (path != null) {
                //热销图
                if (HOT_OR_CONTRACT == 20 && path != null) {
                    // Every added hot-sale image rebuilds the adapter and a horizontal layout
                    // manager over the whole list, then re-attaches the listeners.
                    try {
                        listHotPicString.add(path);
                        mHotPicAdapter = new HotPicAdapter(this, listHotPicString);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mRecyclerViewHotPic.setLayoutManager(linearLayoutManager);
                        mRecyclerViewHotPic.setAdapter(mHotPicAdapter);
                        mHotPicAdapter.setOnItemClickListener(new HotPicAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                            }
                        });
                        // A long press shows the delete icon in the pressed item; tapping that
                        // icon removes the position captured at the long press and hides the icon
                        // again.
                        mHotPicAdapter.setOnItemLongClickListener(new HotPicAdapter.OnItemLongClickListener() {
                            @Override
                            public void onItemLongClick(View view, final int position) {
                                mImgDeleteHotPic = (ImageView) view.findViewById(R.id.img_hot_delete);
                                mImgDeleteHotPic.setVisibility(View.VISIBLE);
                                mImgDeleteHotPic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        listHotPicString.remove(position);
                                        mImgDeleteHotPic.setVisibility(View.GONE);
                                        mHotPicAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                //合同
                if (HOT_OR_CONTRACT == 21) {
                    try {
                        listContractPicString.add(path);
                        mContractPicAdapter = new ContractPicAdapter(this, listContractPicString);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mRecyclerViewContractPic.setLayoutManager(linearLayoutManager);
                        mRecyclerViewContractPic.setAdapter(mContractPicAdapter);
                        mContractPicAdapter.setOnItemClickListener(new ContractPicAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                            }
                        });

                        mContractPicAdapter.setOnItemLongClickListener(new ContractPicAdapter.OnItemLongClickListener() {
                            @Override
                            public void onItemLongClick(View view, final int position) {
                                mImgDeleteConractPic = (ImageView) view.findViewById(R.id.img_contract_delete);
                                mImgDeleteConractPic.setVisibility(View.VISIBLE);
                                mImgDeleteConractPic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        listContractPicString.remove(position);
                                        mImgDeleteConractPic.setVisibility(View.GONE);
                                        mContractPicAdapter.notifyDataSetChanged();

                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        Toast.makeText(this, "程序崩溃", Toast.LENGTH_SHORT).show();
                    }

                }
                //广告
                if (HOT_OR_CONTRACT == 22 && path != null) {
                    try {
                        listAdPicString.add(path);
                        Map<String, Object> map = new HashMap();
                        map.put("imageUri", path);
                        dataArrays.add(map);
                        assignToAdaptr();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                // A result that has no path only shows a toast and adds nothing.
                toastShow("图片不能为空！");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Binds every view field by id; it must run before initListener and before any other method
     * touches these fields.
     */
    private void initView() {
        mTextTitle = (TextView) findViewById(R.id.title_topbar);//标题
        mRelativeBack = (RelativeLayout) findViewById(R.id.title_layout_left);//返回
        mImgMap= (ImageView) findViewById(R.id.img_map);//查看详细地址
        mBtnCommit = (Button) findViewById(R.id.btn_floor_commit);
        mEditFloorReportingRules = (EditText) findViewById(R.id.edit_floor_reporting_rules);
        mEditFloorData = (EditText) findViewById(R.id.edit_floor_info);
        mEditFloorDeveloper = (EditText) findViewById(R.id.edit_floor_developer);
        mEditFloorAddressDetails = (EditText) findViewById(R.id.t_floor_address_detail);
        mEditFloorCommissionAmount = (EditText) findViewById(R.id.edit_floor_commission);
        mEditFloorPay = (EditText) findViewById(R.id.edit_floor_pay);
        mEditFloorEstimatedTotalPrice = (EditText) findViewById(R.id.edit_floor_total_price);
        mEditFloorName = (EditText) findViewById(R.id.edit_floor_name);
        mEditFloorAveragePrice = (EditText) findViewById(R.id.edit_floor_per);
        mEditFloorArea = (EditText) findViewById(R.id.edit_floor_area);
        mGridView = (GridView) findViewById(R.id.grid_view_ad);
        mImgHotPic = (ImageView) findViewById(R.id.img_floor_photo);//热销图Icon
        mImgContractPhoto = (ImageView) findViewById(R.id.img_floor_contract_photo);//合同图标icon
        mRecyclerViewHotPic = (RecyclerView) findViewById(R.id.recycler_hot_pic);//热销图
        mRecyclerViewContractPic = (RecyclerView) findViewById(R.id.recycler_contract_pic);//合同图
        mImgOpenTime = (ImageView) findViewById(R.id.img_floor_open_time);//开盘时间选择框
        mTextOpenTime = (TextView) findViewById(R.id.t_floor__open_time);
        mImgDeliveryTime = (ImageView) findViewById(R.id.img_floor_delivery_time);//交房时间选择框
        mTextDeliveryTime = (TextView) findViewById(R.id.t_floor__delivery_time);
        mRelativeProxy = (RelativeLayout) findViewById(R.id.relative_proxy);
        mTextFloorProxy = (TextView) findViewById(R.id.edit_floor_proxy);
        mRelativeProvice = (RelativeLayout) findViewById(R.id.relative_address_province);
        mTextProvice = (TextView) findViewById(R.id.text_floor_address_province);
        mRelativeCity = (RelativeLayout) findViewById(R.id.relative_address_city);
        mTextCity = (TextView) findViewById(R.id.text_floor_address_city);
        mRelativeCountry = (RelativeLayout) findViewById(R.id.relative_address_country);
        mTextCountry = (TextView) findViewById(R.id.text_floor_address_country);
        mRelativeType = (RelativeLayout) findViewById(R.id.relative_floor_type);
        mTextType = (TextView) findViewById(R.id.text_floor_type);
        mRelativeStandards = (RelativeLayout) findViewById(R.id.relative_floor_decoration_standards);
        mTextStandards = (TextView) findViewById(R.id.text_floor_decoration_standards);

    }

    /*弹出框的宽度*/
    public void setPopupWindow(View view) {
        // Converts 75 dp to pixels with rounding, so density 3.0 gives (int)(225 + 0.5) = 225 px
        // wide.
        int widDp = 75;
        float scale = getResources().getDisplayMetrics().density;
        int widPx = (int) (widDp * scale + 0.5f);
        // Each call replaces mPopWindow, so the activity keeps track of only the popup built most
        // recently.
        mPopWindow = new PopupWindow(view, widPx, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches and a focusable window let a tap elsewhere close the list; the second
        // background call replaces the first with a transparent one.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mPopWindow.dismiss();
            }
        });
        // Outside touches are swallowed only while the window is not focusable; otherwise the
        // touch passes to the window's normal handling.
        mPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !mPopWindow.isFocusable()) {
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Indexes of the last province, city and county picks, starting at 0; pro indexes jsonArrayP
     * and city indexes jsonArrayC when the next lower-level list is built.
     */
    int pro, city, country;
    private FloorProxyAdapter adapterProxy;

    /*选择框*/
    public void initPopupWindowProxy(final List<String> list, final TextView textview) {
        // Inflates a new list view for each popup, so no earlier selection highlight carries over
        // from one opening to the next.
        View view = getLayoutInflater().inflate(R.layout.pop_item_proxy, null, false);
        setPopupWindow(view);
        mListViewProxy = (ListView) view.findViewById(R.id.list_view_proxy);
        adapterProxy = new FloorProxyAdapter(this, list);
        mListViewProxy.setAdapter(adapterProxy);
        adapterProxy.notifyDataSetChanged();
        mListViewProxy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // POSITION, set by the row that opened the popup, decides which index field the
                // pick updates before the text is written.
                if (POSITION == 1) {
                    pro = position;
                } else if (POSITION == 2) {
                    city = position;
                } else if (POSITION == 3) {
                    country = position;
                }
                adapterProxy.setSelectPosition(position);
                mPopWindow.dismiss();
                // The text comes from the same list the adapter shows, so the position maps
                // directly to the label.
                String item = list.get(position);
                textview.setText(item);
                adapterProxy.notifyDataSetChanged();
            }
        });
    }

    //从相册中取照片
    void choosePhoto() {
        // Opens any app that offers images through ACTION_GET_CONTENT, with request code 1.
        Intent intent = new Intent();
        //打开相册取照片
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        //获得图片后会调用onActivityResult 回调
        startActivityForResult(intent, 1);
    }

    //从相册选取图片
    public void choosePhone(View view) {
        //申请读写SD卡权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the storage permission it asks first, and onRequestPermissionsResult calls
            // choosePhoto with code 7 once the permission is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO);
        } else {
            choosePhoto();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request code maps to its own follow-up action; a denial shows the same toast for
        // both.
        if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(this, "无权限", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto();
            } else {
                Toast.makeText(this, "无权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 拍照
    public void takePhone(View view) {
        //申请读写SD卡权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Same permission gate as the gallery path, with code 6 leading to takePhoto.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_TAKE_PHOTO);
        } else {
            takePhoto();
        }
    }

    void takePhoto() {
        // The photo goes into a folder under the external storage root, named by the current time
        // in milliseconds, and any file already at that path is replaced by an empty one.
        File dirName = new File(Environment.getExternalStorageDirectory(), "拍照");
        if (!dirName.exists()) {
            dirName.mkdir();
        }
        output = new File(dirName, System.currentTimeMillis() + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file URI is passed as EXTRA_OUTPUT so the camera app writes the full image to that
        // file; the request code is 2.
        imageUri = Uri.fromFile(output);
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //启动相机拍照
        startActivityForResult(intent, 2);
    }

    //获取真实的路径
    public String getRealFilePath(Context context, Uri uri) {
        // Returns the path for URIs with no scheme or a file scheme, the DATA column of the first
        // row for content URIs, and null in every other case, including a null URI or an empty
        // cursor.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever it is non-null, whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    public void setTime(final TextView textView) {
        // The dialog opens on today's date.
        calendar = Calendar.getInstance();
        dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The month from the picker is zero-based, hence the +1, and nothing is
                // zero-padded, so month index 2 and day 7 give year-3-7.
                textView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Cached parse results: jsonArrayP is set when the province popup opens, and jsonArrayC when
     * the city popup opens via setListC.
     */
    JSONArray jsonArrayP, jsonArrayC;
    JSONObject jsonObjectP, jsonObjectC;
    List<String> listP, listC, listA, listType, listStanderd;

    /**
     * Loads the bundled area JSON through the class loader in 1024-byte chunks, decodes it with
     * the platform default charset, and returns null on an IOException.
     */
    private String readPCA() {
        InputStream in = null;
        try {
            in = getClass().getClassLoader().getResourceAsStream("assets/area.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills listP with each top-level object's "name", so list positions match jsonArrayP indexes
     * and the recorded pro index.
     */
    private void initListP() {
        try {
            listP.clear();
            if (jsonArrayP != null) {
                for (int i = 0; i < jsonArrayP.length(); i++) {
                    JSONObject objP = jsonArrayP.getJSONObject(i);
                    listP.add(objP.getString("name"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the province object at provinceNum and collects each entry's "name" from its "city"
     * array; a JSON error leaves whatever was added so far.
     */
    private void setListC(int provinceNum) {
        listC.clear();
        try {
            jsonObjectP = jsonArrayP.getJSONObject(provinceNum);
            jsonArrayC = jsonObjectP.getJSONArray("city");
            for (int i = 0; i < jsonArrayC.length(); i++) {
                JSONObject objC = jsonArrayC.getJSONObject(i);
                listC.add(objC.getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * County names are the plain strings of the chosen city's "area" array, not objects with a
     * "name".
     */
    private void setListA(int cityNum) {
        listA.clear();
        try {
            jsonObjectC = jsonArrayC.getJSONObject(cityNum);
            JSONArray arrayA = jsonObjectC.getJSONArray("area");
            for (int i = 0; i < arrayA.length(); i++) {
                listA.add(arrayA.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request values written by initData; the city and county handlers also overwrite the province
     * and city fields while checking the rows.
     */
    String floorName,

            //均价
            floorAveragePrice,
            //楼盘面积
            floorArea,
            //代理
            floorProxy,
            //总价
            floorTotalPrice,
            //首付
            floorPay,
            //佣金
            floorCommissionAmount,
            //省份
            floorProvince,
            //市区
            floorCity,
            //县区
            floorCountry,
            //详细地址
            floorAddressDetails,
            //开盘时间
            floorOpenTime,
            //交房
            floorDeliveryTime,
            //楼盘类型
            floorType,
            //装修标准
            floorDecorationStandards,
            //开发
            floorDeveloper,
            //资料
            floorData,
            //报备是规则
            floorReportingRules,
            //合同图片
            floorContractPic,
            //广告图片
            floorAdsPic,
            //热销图
            floorHotPic;

    private List<String> listAdPic = new ArrayList<>();
    private final int IMAGE_OPEN = 1;
    /**
     * Ad image paths in grid order, kept aligned with dataArrays; its size is the cap check and
     * the first validation item.
     */
    private List<String> listAdPicString = new ArrayList<>();
    /**
     * Hot-sale image paths, added in onActivityResult and removed by the strip's delete icon; each
     * is encoded at submit.
     */
    private List<String> listHotPicString = new ArrayList<>();
    /**
     * Contract image paths, managed the same way as the hot-sale list.
     */
    private List<String> listContractPicString = new ArrayList<>();
    private AdPicAdapter mAdPicAdapter;
    private HotPicAdapter mHotPicAdapter;
    private ContractPicAdapter mContractPicAdapter;

    /*获取输入框中的值*/
    private String getEditString(EditText editText) {
        // Trimming makes whitespace-only input count as empty for the StringUtils.isEmpty checks.
        return editText.getText().toString().trim();
    }

    private String getTextString(TextView textView) {
        // Also used on the picker rows, whose text is compared to placeholder labels after
        // trimming.
        return textView.getText().toString().trim();
    }

    public static String convertIconToString(Bitmap bitmap)// convert Bitmap to String
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect, and Base64.DEFAULT adds line breaks
        // within the returned text.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }

    /**
     * Decodes the file at path, with 1024 × 1024 passed as the sampling target. Returns null if
     * decoding throws.
     */
    public static Bitmap convertStringToIcon(String path) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.decodeSampledBitmapFromFile(path, 1024, 1024);
        } catch (Exception e) {
            return null;
        }

        return bitmap;
    }

}
