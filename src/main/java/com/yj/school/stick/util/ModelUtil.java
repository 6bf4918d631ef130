/*
 * Builds fresh option lists for the filter bar and list headers on every call, so callers may
 * change them freely. Flat lists are name and value pairs made by createEntity, with the
 * unfiltered choice first. The region tree is parsed from assets/area.json into FilterThreeEntity,
 * FilterTwoEntity and FilterEntity levels. Banner, movie and travel items are maps keyed by
 * strings such as "img", "url", "id" and "price".
 */
package com.yj.school.stick.util;

import android.content.Context;

import com.yj.school.R;
import com.yj.school.stick.model.ChannelEntity;
import com.yj.school.stick.model.FilterEntity;
import com.yj.school.stick.model.FilterThreeEntity;
import com.yj.school.stick.model.FilterTwoEntity;
import com.yj.school.stick.model.OperationEntity;
import com.yj.school.stick.model.TravelingEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表页与筛选栏使用的本地数据
 */
public class ModelUtil {

    /**
     * 名称含有"不限"的条目表示该项不做限制，页面按空值发送
     */
    private static final String NO_LIMIT = "不限";

    /**
     * 兼职：周几（值即兼职的 week 字段，如"星期一"），空值为不限
     */
    public static List<FilterEntity> getWeekData() {
        List<FilterEntity> list = new ArrayList<>();
        // Placed first with an empty value, so index 0 is the unfiltered choice.
        list.add(createEntity(NO_LIMIT, ""));
        String[] weeks = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        for (String week : weeks) {
            // Name and value are the same text here.
            list.add(createEntity(week, week));
        }
        return list;
    }

    /**
     * 兼职：工作时段，值为整数，空值为不限
     */
    public static List<FilterEntity> getFilterData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(createEntity(NO_LIMIT, ""));
        list.add(createEntity("上午", "1"));
        list.add(createEntity("下午", "2"));
        list.add(createEntity("晚上", "3"));
        return list;
    }

    /**
     * 家教：年级，名称含"全部"的条目为不限，值为空
     */
    public static List<FilterEntity> getGradeData() {
        List<FilterEntity> list = new ArrayList<>();
        // Its value is empty like the NO_LIMIT entries, even though its name does not contain
        // NO_LIMIT.
        list.add(createEntity("全部年级", ""));
        String[] grades = {"小学", "初中", "高中"};
        for (String grade : grades) {
            list.add(createEntity(grade, grade));
        }
        return list;
    }

    /**
     * 家教：科目类型，值必须是整数，"全部类型"为 0
     */
    public static List<FilterEntity> getLessonData() {
        List<FilterEntity> list = new ArrayList<>();
        // "0" rather than empty, so every value in this list parses as an integer.
        list.add(createEntity("全部类型", "0"));
        String[] lessons = {"语文", "数学", "英语", "物理", "化学", "生物", "历史", "地理", "政治"};
        for (int i = 0; i < lessons.length; i++) {
            // Values count from 1 in array order: the first subject gets "1" and the ninth gets
            // "9", so reordering the array changes what each value means.
            list.add(createEntity(lessons[i], String.valueOf(i + 1)));
        }
        return list;
    }

    /**
     * 发布时间：值为天数，空值为不限
     */
    public static List<FilterEntity> getSortData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(createEntity(NO_LIMIT, ""));
        list.add(createEntity("最近三天", "3"));
        list.add(createEntity("最近五天", "5"));
        list.add(createEntity("最近七天", "7"));
        return list;
    }

    /**
     * 价格：值为上限（万），空值为不限
     */
    public static List<FilterEntity> getJiageData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(createEntity(NO_LIMIT, ""));
        list.add(createEntity("50万以下", "50"));
        list.add(createEntity("100万以下", "100"));
        list.add(createEntity("200万以下", "200"));
        list.add(createEntity("500万以下", "500"));
        return list;
    }

    /**
     * 兼职、家教列表的区域数据，与 getCitys 相同
     */
    public static List<FilterThreeEntity> getCitysTest(Context context) {
        // Delegates directly, so area.json is reread and reparsed on every call.
        return getCitys(context);
    }

    /**
     * 省、市、区三级区域，读取 assets/area.json（[{name, city:[{name, area:[名称]}]}]），
     * 文件中每一级的第一项都是"不限"；文件读不到时只有"不限"一项
     */
    public static List<FilterThreeEntity> getCitys(Context context) {
        // Exceptions are only logged, so provinces added before a failure stay in the result.
        List<FilterThreeEntity> list = new ArrayList<>();
        InputStream is = null;
        try {
            is = context.getAssets().open("area.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole file is buffered before decoding, so a multi-byte UTF-8 character split
            // across two 1024-byte reads is still decoded correctly.
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The top level must be a JSON array; otherwise JSONException is thrown and the list
            // stays empty.
            JSONArray provinces = new JSONArray(new String(out.toByteArray(), "UTF-8"));
            for (int p = 0; p < provinces.length(); p++) {
                JSONObject province = provinces.getJSONObject(p);
                List<FilterTwoEntity> cityList = new ArrayList<>();
                // getJSONArray and getString throw when a key is missing, which abandons the rest
                // of the file, not just this province.
                JSONArray cities = province.getJSONArray("city");
                for (int c = 0; c < cities.length(); c++) {
                    JSONObject city = cities.getJSONObject(c);
                    List<FilterEntity> areaList = new ArrayList<>();
                    JSONArray areas = city.getJSONArray("area");
                    for (int a = 0; a < areas.length(); a++) {
                        // Districts are plain strings in the file, so each entry gets the same
                        // text as both name and value.
                        areaList.add(createEntity(areas.getString(a), areas.getString(a)));
                    }
                    cityList.add(createTwo(city.getString("name"), areaList));
                }
                // Cities and provinces are added only after their children finish parsing, so a
                // failure never leaves a half-built node in the list.
                list.add(createThree(province.getString("name"), cityList));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path; a failure to close is only logged and does not change the
            // result.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Also reached for an empty array or a failure before the first province is added; the
        // single chain keeps every level of the three-level picker non-empty.
        if (list.isEmpty()) {
            List<FilterEntity> areaList = new ArrayList<>();
            areaList.add(createEntity(NO_LIMIT, NO_LIMIT));
            List<FilterTwoEntity> cityList = new ArrayList<>();
            cityList.add(createTwo(NO_LIMIT, areaList));
            list.add(createThree(NO_LIMIT, cityList));
        }
        return list;
    }

    /**
     * 轮播图的占位数据，广告返回后由页面替换
     */
    public static List<Map<String, Object>> getBannerData() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // An empty "img" makes HeaderBannerAdapter skip loading, so the page shows only its
        // background color.
        map.put("img", "");
        list.add(map);
        return list;
    }

    /**
     * Each call returns a new empty list, so adding to it does not affect later calls.
     */
    public static List<ChannelEntity> getChannelData() {
        return new ArrayList<>();
    }

    public static List<OperationEntity> getOperationData() {
        return new ArrayList<>();
    }

    public static List<TravelingEntity> getTravelingData() {
        return new ArrayList<>();
    }

    /**
     * 电影订单的展示信息，id 对应订单的 type，url 为图片资源
     */
    public static List<Map<String, Object>> getDyUrl() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(createDy("1", R.drawable.stick_dy_1, "2D电影兑换券", "30元"));
        list.add(createDy("2", R.drawable.stick_dy_2, "3D电影兑换券", "40元"));
        list.add(createDy("3", R.drawable.stick_dy_3, "IMAX电影兑换券", "60元"));
        return list;
    }

    /**
     * 旅游线路图片，url 为图片资源
     */
    public static List<Map<String, Object>> getLYUrl() {
        List<Map<String, Object>> list = new ArrayList<>();
        int[] urls = {R.drawable.stick_ly_1, R.drawable.stick_ly_2, R.drawable.stick_ly_3};
        for (int url : urls) {
            Map<String, Object> map = new HashMap<>();
            map.put("url", url);
            list.add(map);
        }
        return list;
    }

    /**
     * Shared by the flat lists and the region tree; it stores name and value unchanged.
     */
    private static FilterEntity createEntity(String name, String value) {
        FilterEntity entity = new FilterEntity();
        entity.setName(name);
        entity.setValue(value);
        return entity;
    }

    private static FilterThreeEntity createThree(String name, List<FilterTwoEntity> cityList) {
        FilterThreeEntity three = new FilterThreeEntity();
        three.setName(name);
        three.setList(cityList);
        return three;
    }

    private static FilterTwoEntity createTwo(String name, List<FilterEntity> areaList) {
        FilterTwoEntity two = new FilterTwoEntity();
        two.setName(name);
        two.setList(areaList);
        return two;
    }

    /**
     * Every movie map gets the same five keys, with "pwd" starting empty and "url" holding the int
     * passed in.
     */
    private static Map<String, Object> createDy(String id, int url, String name, String price) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("url", url);
        map.put("name", name);
        map.put("price", price);
        map.put("pwd", "");
        return map;
    }
}
