/*
 * Robolectric tests that drive the app's demand tab and its two posting flows, one for a property
 * listing and one for a demand, against a fresh stub server for each test. Each test first shapes
 * server state through HTTP posts and ServerState calls. It then signs in, taps views and lets
 * pending requests settle, and asserts on the latest toast, dialog or popup, on list rows and on
 * the screen started next. The shared helpers all read Robolectric's single "latest" toast, dialog
 * and popup. Every step must therefore settle before the next assertion, or it would read the
 * previous one.
 */
package com.yj.school.property;

import static com.yj.school.property.Property.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.stubserver.ServerState;
import com.yj.school.views.add.ReleaseFloorActivity;
import com.yj.school.views.add.ReleaseNeedActivity;
import com.yj.school.views.add.SelectPicPopupWindowActivity;
import com.yj.school.views.demand.FloorNeedActivity;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.map.PositionSelectedActivity;
import com.yj.school.views.msghuifu.MsgHuifuActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The demands list and detail, and posting a listing or a demand. */
@RunWith(RobolectricTestRunner.class)
public class DemandPostTest {

    /**
     * Row-list id of the single-list popups behind the price and time drop-downs, so each pick
     * through it taps one row only.
     */
    private static final int[] WHITE = {R.id.list_view_white};

    /**
     * Starts a stub server for each test; server.get() hands it to ServerState and the Property
     * helpers so they can change accounts directly.
     */
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /**
     * Remarks are prefix plus index, so 两居C2 is the last demand posted. The tests expect it first
     * in the list, which means the list shows the newest first. The seeding order below therefore
     * fixes the order every assertion on rows relies on.
     */
    @Before
    public void start() throws Exception {
        // 12 demands: 10 posted now in Beijing (5 住宅 for 30-45万 in 朝阳区, 3 办公 for 150-300万 and
        // 2 住宅 for 60-90万 in 海淀区) and the 2 seed ones.
        String buyer = vip(server.get(), "13920000001");
        demands(buyer, 5, "三居A", "住宅", "朝阳区", "30", "45");
        demands(buyer, 3, "写字楼B", "办公", "海淀区", "150", "300");
        demands(buyer, 2, "两居C", "住宅", "海淀区", "60", "90");
    }

    /**
     * Signs in and switches tabs. later() idles the main looper 600 ms so the list's delayed first
     * refresh starts, then lets its request answer, so callers can read rows straight away.
     */
    private MainActivity tab(String phone, int tab) {
        MainActivity main = AppDriver.signIn(phone, PW);
        click(main, tab);
        later();
        return main;
    }

    /**
     * The demand rows show the remark in R.id.text_proxy. Reading it from the wrapped adapter
     * leaves out pull-to-refresh headers and footers.
     */
    private List<String> remarks(Activity main) {
        return rows(list(main, R.id.list_view_need), R.id.text_proxy);
    }

    @Test
    public void demandListPagesAndDetailCommentsCollectsAndCalls() throws Exception {
        // A second account comments on the first demand the server returns unfiltered, which is
        // the newest one (两居C2). That is the same demand row 0 opens below, so its message list
        // later holds these four comments.
        String other = token(account("13920000002"));
        String did = AppDriver.post("/app/project/demandlist").getAsJsonArray("info").get(0).getAsJsonObject()
                .get("did").getAsString();
        for (int i = 1; i <= 4; i++) {
            AppDriver.post("/app/project/commentAdd", "token", other, "lid", did, "info", "留言" + i, "type", "2");
        }
        // signIn needs an existing account, so the viewer is registered first.
        account("13920000003");
        MainActivity main = tab("13920000003", R.id.main_tab_demand);
        // The first page holds ten rows, newest first: 两居C2, 两居C1, then the three office demands
        // counting down from 写字楼B3.
        assertEquals(asList("两居C2", "两居C1", "写字楼B3"), remarks(main).subList(0, 3));
        assertEquals("住宅", rows(list(main, R.id.list_view_need), R.id.text_title_).get(0));
        assertEquals(10, remarks(main).size());
        // Resting at the end loads page two, which adds the two seed demands as rows 10 and 11,
        // for 12 in all.
        scrollToEnd(main, R.id.list_view_need);
        assertEquals(asList("三室两厅，南北通透", "整层写字楼"), remarks(main).subList(10, 12));

        Activity need = tapRow(main, list(main, R.id.list_view_need), 0);
        assertTrue(need instanceof FloorNeedActivity);
        // The price joins total_low 60 and total_height 90. The address joins province, city, area
        // and location as posted, 北京市 + 北京市 + 海淀区 + 地铁沿线.
        assertEquals("60万 -- 90万", text(need, R.id.text_price_need_detail));
        assertEquals("北京市北京市海淀区地铁沿线", text(need, R.id.text_address_need_detail));
        assertEquals("13920000001", text(need, R.id.text_manager_phone_need_detail));
        // Submitting an empty box is refused with a toast. After text is typed the same button
        // succeeds.
        click(need, R.id.btn_submit_need_detail);
        assertEquals("评论内容不能为空！", toast());
        ((EditText) need.findViewById(R.id.edit_enter_need_detail)).setText("还在找吗");
        click(need, R.id.btn_submit_need_detail);
        assertEquals("提交成功", toast());
        // The title bar's right button collects the demand.
        click(need, R.id.title_layout_right);
        assertEquals("收藏成功", toast());

        // The message screen lists comments oldest first: the four seeded ones, then the one just
        // submitted.
        Activity all = tap(need, R.id.btn_liuyan);
        assertTrue(all instanceof MsgHuifuActivity);
        assertEquals(asList("留言1", "留言2", "留言3", "留言4", "还在找吗"),
                rows(list(all, R.id.msg_huifu_list), R.id.message_huifu_content));
        // The phone button opens a screen whose call row reads "呼叫 " followed by the poster's
        // number.
        assertEquals("呼叫 13920000001", text(tap(need, R.id.btn_manager_phone_need_detail), R.id.select_phone_call));
    }

    @Test
    public void demandListFiltersByPlacePriceTypeAndTime() throws Exception {
        account("13920000004");
        // The tab is opened while the server is down, so the type list fails to load and the type
        // popup opened afterwards is empty.
        MainActivity unreachable = AppDriver.signIn("13920000004", PW);
        ServerState.unavailable(server.get(), true);
        click(unreachable, R.id.main_tab_demand);
        later();
        ServerState.unavailable(server.get(), false);
        click(unreachable, R.id.relative_type_need);
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(0, ((ListView) types.findViewById(R.id.list_view_type)).getCount());
        // Signing in again with the server back gives a fresh MainActivity whose list loads
        // normally.
        MainActivity main = tab("13920000004", R.id.main_tab_demand);
        scrollToEnd(main, R.id.list_view_need);
        // Province row 1, city row 1 and county row 4 select 海淀区, as the five 海淀区 demands that
        // remain show.
        pick(main.findViewById(R.id.relative_area_need), AREA, 1, 1, 4);
        assertEquals(asList("两居C2", "两居C1", "写字楼B3", "写字楼B2", "写字楼B1"), remarks(main));
        // Opening and closing the area popup without a choice must keep the area filter.
        click(main, R.id.relative_area_need);
        click(main, R.id.relative_area_need);
        // Price row 2 is "100万以下". Within 海淀区 it keeps the two 60-90万 demands and drops the
        // 150-300万 offices.
        pick(main.findViewById(R.id.relative_price_need), WHITE, 2);
        assertEquals("100万以下", text(main, R.id.text_price_need));
        assertEquals(asList("两居C2", "两居C1"), remarks(main));
        // Price row 0 lifts the price limit, as the office demands return under the next filter.
        pick(main.findViewById(R.id.relative_price_need), WHITE, 0);
        // Type row 3 keeps only the 办公 demands.
        pick(main.findViewById(R.id.relative_type_need), new int[] {R.id.list_view_type}, 3);
        assertEquals(asList("写字楼B3", "写字楼B2", "写字楼B1"), remarks(main));
        // Rows 0, 0, 0 widen the area, which lets the seed office demand 整层写字楼 back in.
        pick(main.findViewById(R.id.relative_area_need), AREA, 0, 0, 0);
        assertEquals(asList("写字楼B3", "写字楼B2", "写字楼B1", "整层写字楼"), remarks(main));
        // Time row 1 drops the seed demand and keeps the ones posted now.
        pick(main.findViewById(R.id.relative_time_need), WHITE, 1);
        assertEquals(asList("写字楼B3", "写字楼B2", "写字楼B1"), remarks(main));
    }

    /** Picks a photo through the picker screen (taken with the camera) into a form. */
    private static void photo(Activity form, Runnable add) {
        // The action starts the picker for a result. Robolectric does not launch it, so the
        // captured request is opened by hand.
        add.run();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = AppDriver.open(SelectPicPopupWindowActivity.class, request.intent);
        // Taking a photo starts the camera for a result, answered here with an 8x8 bitmap in the
        // "data" extra.
        click(picker, R.id.select_pic_take);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Whatever the picker set as its result goes back to the form under the form's original
        // request.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Takes the device's location as the address on the map screen and hands it back to the form. */
    private static String mapAddress(Activity form) {
        // The map screen reads the cached location from the "amap_location" preferences and shows
        // its address with "附近" appended, as asserted below.
        RuntimeEnvironment.getApplication().getSharedPreferences("amap_location", 0).edit().putString("lat", "39.99")
                .putString("lon", "116.47").putString("address", "北京市朝阳区望京街1号").commit();
        click(form, R.id.img_map);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Activity map = AppDriver.open(PositionSelectedActivity.class, request.intent);
        String address = text(map, R.id.map_selectaddress_addr_et);
        assertEquals("北京市朝阳区望京街1号附近", address);
        click(map, R.id.map_selectaddress_ok);
        shadowOf(form).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        return address;
    }

    /** Types each text into the field named before it. */
    private static void fill(Activity form, Object... fields) {
        // Arguments come in pairs: an Integer view id, then its String text. An odd count ends in
        // an index error on the last id.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) form.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }

    /** In each drop-down named, picks the row given after it. */
    private static void choose(Activity form, int... rows) {
        // Arguments come in pairs: a drop-down id, then the row to pick in its list_view_proxy
        // popup. A drop-down may appear twice, and a later pick replaces the earlier one.
        for (int i = 0; i < rows.length; i += 2) {
            pick(form.findViewById(rows[i]), new int[] {R.id.list_view_proxy}, rows[i + 1]);
        }
    }

    @Test
    public void postingAListingPassesVerificationAndBeansThenTheFormChecks() throws Exception {
        JsonObject me = account("13920000005");
        MainActivity main = tab("13920000005", R.id.main_tab_add);
        // An unverified user is refused before any bean check.
        click(main, R.id.release_floor);
        assertEquals("用户未认证", toast());

        ServerState.verify(server.get(), "13920000005");
        // Signing in again after verification gives a screen that sees the new state.
        main = tab("13920000005", R.id.main_tab_add);
        click(main, R.id.release_floor);
        // Verified but short of beans. Registering a second phone with this user's share code adds
        // the beans needed, and the closing check expects 10 left after the 10-bean post.
        assertEquals("金豆不足，无法发布", toast());
        String userid = me.get("userid").getAsString();
        String sharecode = AppDriver.post("/api/user/info", "userid", userid).getAsJsonObject("data")
                .get("sharecode").getAsString();
        String code = AppDriver.post("/api/user/regsmscode", "mobile", "13920000006").getAsJsonObject("data")
                .get("code").getAsString();
        AppDriver.post("/api/user/regiter", "mobile", "13920000006", "pwd", PW, "smscode", code, "sharecode", sharecode);
        click(main, R.id.release_floor);
        // Posting a listing asks for confirmation of the bean cost, and only the positive button
        // opens the form.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发布将消耗10金豆，是否继续发布？", shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        Activity form = AppDriver.follow(main);
        assertTrue(form instanceof ReleaseFloorActivity);

        // The empty form fails first on the ad picture, so the photos are added before any text.
        click(form, R.id.btn_floor_commit);
        assertEquals("广告图不能为空", toast());
        final Activity f = form;
        photo(form, () -> ((GridView) f.findViewById(R.id.grid_view_ad)).performItemClick(null, 0, 0));
        photo(form, () -> f.findViewById(R.id.img_floor_photo).performClick());
        photo(form, () -> f.findViewById(R.id.img_floor_contract_photo).performClick());
        fill(form, R.id.edit_floor_name, "望京新城", R.id.edit_floor_per, "65000", R.id.edit_floor_area, "120",
                R.id.edit_floor_total_price, "780", R.id.edit_floor_pay, "首付三成", R.id.edit_floor_commission, "1%",
                R.id.edit_floor_developer, "望京置业", R.id.edit_floor_info, "现房", R.id.edit_floor_reporting_rules, "报备");
        // Province comes before city and county. The type is picked twice, and row 1 is the one
        // kept, giving 住宅, while the places give 朝阳区, as the listing checks below show.
        choose(form, R.id.relative_proxy, 1, R.id.relative_address_province, 1, R.id.relative_floor_type, 2,
                R.id.relative_address_city, 1, R.id.relative_address_country, 3, R.id.relative_floor_type, 1,
                R.id.relative_floor_decoration_standards, 1);
        // Each date image opens a date dialog, and OK accepts its preset date.
        for (int id : new int[] {R.id.img_floor_open_time, R.id.img_floor_delivery_time}) {
            click(form, id);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        String address = mapAddress(form);
        assertEquals(address, text(form, R.id.t_floor_address_detail));
        // A successful post toasts and finishes the form.
        click(form, R.id.btn_floor_commit);
        assertEquals("发布成功", toast());
        assertTrue(form.isFinishing());

        // Looks up the new listing by name to check the picked area, type, map address and the
        // stored ad path.
        JsonObject listed = AppDriver.post("/app/project/projectList", "keyword", "望京新城").getAsJsonArray("info")
                .get(0).getAsJsonObject();
        assertEquals("朝阳区", listed.get("area").getAsString());
        assertEquals("住宅", listed.get("property").getAsString());
        assertEquals(address, listed.get("location").getAsString());
        assertTrue(listed.get("ad").getAsString().startsWith("/upload/project_"));
        assertEquals(10, AppDriver.post("/api/user/getpoint", "userid", userid).get("point").getAsInt());
    }

    @Test
    public void postingADemandAsVipGoesStraightToTheFormAndItsChecks() throws Exception {
        account("13920000007");
        ServerState.verify(server.get(), "13920000007");
        ServerState.makeVip(server.get(), "13920000007");
        MainActivity main = tab("13920000007", R.id.main_tab_add);
        // A VIP goes from the button straight to the form, with no bean confirmation.
        click(main, R.id.release_need);
        Activity form = AppDriver.follow(main);
        assertTrue(form instanceof ReleaseNeedActivity);

        // City cannot be opened before a province is chosen.
        click(form, R.id.relative_address_city_need);
        assertEquals("请先选择省份", toast());
        // Province is picked a second time, after city and county, and city and county are then
        // picked again. The final choices give 朝阳区, and availability row 2 gives 二手房.
        choose(form, R.id.relative_address_province_need, 1, R.id.relative_address_city_need, 0,
                R.id.relative_address_country_need, 0, R.id.relative_address_province_need, 1, R.id.relative_floor_type, 1,
                R.id.relative_floor_availability, 2, R.id.relative_address_city_need, 1, R.id.relative_address_country_need, 3);
        fill(form, R.id.edit_floor_need_pay, "40", R.id.edit_floor_need_all, "100", R.id.edit_floor_need_all_max, "160");
        // Without a remark the form is refused as incomplete.
        click(form, R.id.btn_need_commit);
        assertEquals("请填写完整数据", toast());
        fill(form, R.id.edit_floor_need_remark, "学区三居");
        String address = mapAddress(form);
        click(form, R.id.btn_need_commit);
        assertEquals("发布成功", toast());

        JsonObject demand = AppDriver.post("/app/project/demandlist", "keyword", "学区三居").getAsJsonArray("info").get(0)
                .getAsJsonObject();
        assertEquals("朝阳区", demand.get("area").getAsString());
        assertEquals("二手房", demand.get("hoseresource").getAsString());
        assertEquals(address, demand.get("location").getAsString());
    }
}
