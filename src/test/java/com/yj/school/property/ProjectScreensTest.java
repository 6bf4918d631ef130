/*
 * Robolectric tests of the property-listing screens against a fresh stub server per test. They
 * cover the floor tab's paged list, its drop-down filters and keyword search, the pay-password
 * unlock dialog and the detail screen. They also cover the separate filtered list with a sticky
 * bar, and the search screen's suggestions and bean spending. The @Before publishes ten listings
 * through a VIP seller, whose token later tests reuse to add more. Expected titles and positions
 * therefore follow from that publishing order, with the newest first. Each step settles requests
 * before asserting, because the helpers read Robolectric's latest toast, dialog and popup.
 */
package com.yj.school.property;

import static com.yj.school.property.Property.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonObject;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.stubserver.ServerState;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.main.DialogActivity;
import com.yj.school.views.main.FloorDetailsActivity;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.main.MainFilterActivity;
import com.yj.school.views.main.bigpic.ShowImageActivity;
import com.yj.school.views.map.SingleRouteCalculateActivity;
import com.yj.school.views.mine.setting.ZfMmActivity;
import com.yj.school.views.msghuifu.MsgHuifuActivity;
import com.yj.school.views.search.view.SearchActivity;

import org.apache.commons.lang.StringUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The property listings: list, sticky filter list, unlock, detail and search. */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {

    /**
     * A stub server created for each test, handed to ServerState through server.get().
     */
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();
    /**
     * Token of the VIP seller, kept so tests can publish extra listings.
     */
    private String seller;

    /**
     * Newest first, the first page reads 海景别墅4..1, 海淀公寓1, 江景苑5..1, so row 0 is 海景别墅4 and row 9 is
     * 江景苑1.
     */
    @Before
    public void start() throws Exception {
        // 13 listings: 10 published now (5 住宅 in 朝阳区, 1 住宅 and 4 别墅 in 海淀区) and the 3 seed ones.
        seller = vip(server.get(), "13910000001");
        projects(seller, 5, "江景苑", "住宅", "朝阳区");
        projects(seller, 1, "海淀公寓", "住宅", "海淀区");
        projects(seller, 4, "海景别墅", "别墅", "海淀区");
    }

    /** The four villas published now in 海淀区, newest first, then more titles. */
    private static List<String> villas(String... more) {
        List<String> out = new ArrayList<>(asList("海景别墅4", "海景别墅3", "海景别墅2", "海景别墅1"));
        out.addAll(asList(more));
        return out;
    }

    /**
     * The password view's first child is the edit box that takes the digits.
     */
    private static void pin(Activity dialog, String password) {
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.gpv_normal)).getChildAt(0)).setText(password);
    }

    private MainActivity floorTab(String phone) {
        MainActivity main = AppDriver.signIn(phone, PW);
        click(main, R.id.main_tab_floor);
        later();
        return main;
    }

    /**
     * Page one holds the ten new listings. Scrolling to the end appends the three seed listings as
     * rows 10 to 12 and toasts that the end is reached.
     */
    @Test
    public void projectListShowsPagesAndRowOpensUnlock() throws Exception {
        account("13910000002");
        MainActivity main = floorTab("13910000002");
        SliderLayout ads = main.findViewById(R.id.slider);
        assertEquals(AppDriver.API + "/files/ad1.jpg", ads.getCurrentSlider().getUrl());
        ListView lv = list(main, R.id.listview_list);
        List<String> names = titles(lv);
        assertEquals(10, names.size());
        assertEquals("海景别墅4", names.get(0));
        assertEquals("江景苑1", names.get(9));

        scrollToEnd(main, R.id.listview_list);
        names = titles(lv);
        assertEquals(asList("翠湖花园", "星河商业中心", "西山别墅"), names.subList(10, 13));
        assertEquals("已经到底啦！", toast());
        assertEquals("12000", rows(lv, R.id.text_per).get(10));
        assertEquals("89-140", rows(lv, R.id.text_area).get(10));
        assertEquals("独家代理", rows(lv, R.id.text_proxy).get(10));
        assertEquals("首付三成", rows(lv, R.id.text_pay).get(10));

        // Tapping a row opens the unlock dialog, which carries the listing id in the "ids" extra.
        Activity dialog = tapRow(main, lv, 12);
        assertTrue(dialog instanceof DialogActivity);
        assertEquals("503", dialog.getIntent().getStringExtra("ids"));
    }

    @Test
    public void projectListFiltersByPlaceTypeTimeAndKeyword() throws Exception {
        account("13910000003");
        MainActivity main = floorTab("13910000003");
        ListView lv = list(main, R.id.listview_list);
        scrollToEnd(main, R.id.listview_list);

        // Rows 1, 1, 4 select 海淀区, leaving the four villas, 海淀公寓1 and the seed 西山别墅.
        pick(main.findViewById(R.id.r_address), AREA, 1, 1, 4);
        assertEquals("海淀区", text(main, R.id.btn_address));
        assertEquals(villas("海淀公寓1", "西山别墅"), titles(lv));
        // the area popup reopened and closed without a choice
        pick(main.findViewById(R.id.r_address), AREA);
        click(main, R.id.r_address);

        // Type row 1 is 别墅, which drops 海淀公寓1.
        pick(main.findViewById(R.id.r_type), new int[] {R.id.list_view_type}, 1);
        assertEquals("别墅", text(main, R.id.btn_type));
        assertEquals(villas("西山别墅"), titles(lv));

        // Row 1 of this list drops the seed villa and keeps the ones posted now. Row 0 brings it
        // back.
        pick(main.findViewById(R.id.r_all), new int[] {R.id.list_view_white}, 1);
        assertEquals(villas(), titles(lv));
        pick(main.findViewById(R.id.r_all), new int[] {R.id.list_view_white}, 0);
        assertEquals(villas("西山别墅"), titles(lv));

        // The title's right button shows the search box. The keyword then narrows the list to one
        // villa.
        click(main, R.id.title_layout_right);
        ((EditText) main.findViewById(R.id.edit_search_floor)).setText("别墅2");
        click(main, R.id.text_seach_floor);
        assertEquals(asList("海景别墅2"), titles(lv));

        // back on the list from another screen the labels show no filter, and the next refresh uses none
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        main = again.get();
        click(main, R.id.main_tab_floor);
        later();
        pick(main.findViewById(R.id.r_address), AREA, 1, 1, 4);
        again.pause().resume();
        assertEquals("区域", text(main, R.id.btn_address));
        ((PullToRefreshListView) main.findViewById(R.id.listview_list)).doPullRefreshing(true, 0);
        later();
        assertEquals(10, titles(list(main, R.id.listview_list)).size());
    }

    @Test
    public void unlockChecksPasswordAndBeansThenOpensDetail() throws Exception {
        // The buyer gets pay password 123456 and no beans, so the third attempt fails on beans
        // rather than on the password.
        JsonObject me = buyer("13910000004", false);
        MainActivity main = floorTab("13910000004");
        Activity dialog = tapRow(main, list(main, R.id.listview_list), 0);
        click(dialog, R.id.text_confirm);
        assertEquals("密码不能为空", toast());
        pin(dialog, "654321");
        click(dialog, R.id.text_confirm);
        assertEquals("支付密码错误", toast());
        pin(dialog, "123456");
        click(dialog, R.id.text_confirm);
        assertEquals("金豆不足", toast());
        // as a search opens the detail after spending beans: without a password only an unlocked listing answers
        Intent noPassword = new Intent().putExtra("id", dialog.getIntent().getStringExtra("ids"));
        assertEquals("", text(AppDriver.open(FloorDetailsActivity.class, noPassword), R.id.text_floor_name));

        // A sign-in credits 5 beans, enough for the 2-bean unlock.
        AppDriver.post("/api/user/sign", "userid", me.get("userid").getAsString());
        click(dialog, R.id.text_confirm);
        Activity detail = AppDriver.follow(dialog);
        assertTrue(detail instanceof FloorDetailsActivity);
        assertEquals("海景别墅4", text(detail, R.id.text_floor_name));
        assertEquals("海景别墅4", text(AppDriver.open(FloorDetailsActivity.class, noPassword), R.id.text_floor_name));
        // one sign-in (5 beans) less one unlock (2), though the detail asked the server a second time
        assertEquals(3, AppDriver.post("/api/user/getpoint", "userid", me.get("userid").getAsString())
                .get("point").getAsInt());
    }

    @Test
    public void projectDetailShowsFieldsPicturesCollectsCommentsCallsAndRoute() throws Exception {
        // Four comments are posted on seed listing 501 before the viewer opens it, so its message
        // list starts with them.
        String other = token(account("13910000005"));
        for (int i = 1; i <= 4; i++) {
            AppDriver.post("/app/project/commentAdd", "token", other, "lid", "501", "cid", "90001", "info", "留言" + i,
                    "type", "1");
        }
        buyer("13910000006", false);
        // The VIP viewer has no beans, yet the correct password alone opens the detail.
        ServerState.makeVip(server.get(), "13910000006");
        MainActivity main = floorTab("13910000006");
        scrollToEnd(main, R.id.listview_list);
        // After scrolling, row 10 is the first seed listing, 翠湖花园.
        Activity dialog = tapRow(main, list(main, R.id.listview_list), 10);
        pin(dialog, "123456");
        Activity detail = tap(dialog, R.id.text_confirm);

        assertEquals("翠湖花园", text(detail, R.id.text_floor_name));
        assertEquals("河北省周边—石家庄市市裕华区槐安东路66号", text(detail, R.id.text_floor_address));
        assertEquals("乐购商贸有限公司", text(detail, R.id.text_floor_agency));
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.floor_detail_msg_lay)).getChildCount());
        click(detail, R.id.re_project_information);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.floor_info_detail).getVisibility());
        assertEquals(2, ((ListView) detail.findViewById(R.id.list_floor_information)).getAdapter().getCount());

        // Tapping the first floor-plan item opens the picture screen with that image's URL.
        RecyclerView house = detail.findViewById(R.id.recycler_floor_huxing);
        house.getChildAt(0).performClick();
        Activity picture = AppDriver.follow(detail);
        assertTrue(picture instanceof ShowImageActivity);
        assertTrue(picture.getIntent().getStringExtra("photourl").contains("/files/p501_h1.jpg"));

        // The collect button toggles, so the second tap undoes the first.
        click(detail, R.id.img_collection);
        assertEquals("收藏成功", toast());
        click(detail, R.id.img_collection);
        assertEquals("取消收藏成功", toast());

        EditText comment = detail.findViewById(R.id.edit_floor_comment);
        // Inserting 205 characters leaves 200, with the cursor at the end and a remaining count of
        // 0.
        comment.getText().insert(comment.getSelectionStart(), StringUtils.repeat("好", 205));
        assertEquals(200, comment.length());
        assertEquals(200, comment.getSelectionStart());
        assertEquals("还可以输入0字", text(detail, R.id.text_floor_can_num));
        comment.setText("");
        click(detail, R.id.btn_submit);
        assertEquals("评论内容不能为空！", toast());
        ((EditText) detail.findViewById(R.id.edit_floor_comment)).setText("价格还能优惠吗");
        click(detail, R.id.btn_submit);
        assertEquals("提交成功", toast());
        Activity all = tap(detail, R.id.btn_liuyan_floor);
        assertTrue(all instanceof MsgHuifuActivity);
        assertEquals(asList("留言1", "留言2", "留言3", "留言4", "价格还能优惠吗"),
                rows(list(all, R.id.msg_huifu_list), R.id.message_huifu_content));

        // The call screen shows the manager's number. The route screen shows the listing's address
        // as its destination.
        Activity call = tap(detail, R.id.btn_manager_phone);
        assertEquals("呼叫 13800000001", text(call, R.id.select_phone_call));
        Activity route = tap(detail, R.id.re_map_add);
        assertTrue(route instanceof SingleRouteCalculateActivity);
        assertEquals("目的地：河北省石家庄市市裕华区槐安东路66号", text(route, R.id.route_address));
    }

    @Test
    public void filteredListPagesAndFiltersThroughTheStickyBar() throws Exception {
        // Eight more listings make 21 in all. This screen pages 20 at a time, so the footer loads
        // the 21st, the oldest seed listing.
        projects(seller, 8, "新楼", "住宅", "东城区");
        MainFilterActivity screen = AppDriver.open(MainFilterActivity.class, new Intent());
        ListView lv = screen.findViewById(R.id.listView);
        assertEquals(20, titles(lv).size());
        click(screen, R.id.stick_smooth_footer_hint);
        assertEquals("西山别墅", titles(lv).get(20));

        View bar = screen.findViewById(R.id.real_filterViewst);
        int[] panel = {R.id.stick_filter_first, R.id.stick_filter_second, R.id.stick_filter_third};
        // The sticky bar's popup has three lists. Rows 1, 1, 4 select 海淀区, and the next two picks
        // narrow the list to 别墅 and then to new listings only.
        pick(bar.findViewById(R.id.stick_filter_category), panel, 1, 1, 4);
        assertEquals(villas("海淀公寓1", "西山别墅"), titles(lv));
        pick(bar.findViewById(R.id.stick_filter_filter), panel, 1);
        assertEquals(villas("西山别墅"), titles(lv));
        pick(bar.findViewById(R.id.stick_filter_sort), panel, 1);
        assertEquals(villas(), titles(lv));

        // the last row, 海景别墅1, opens its unlock
        int last = lv.getHeaderViewsCount() + 3;
        lv.performItemClick(null, last, 0);
        Intent unlock = shadowOf(screen).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(((Map<?, ?>) lv.getItemAtPosition(last)).get("lid"), unlock.getStringExtra("ids"));

        // after a further page, the search bar opened and closed lists page 1 without filters
        click(screen, R.id.stick_smooth_footer_hint);
        click(screen, R.id.title_layout_right);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_layout_left).getVisibility());
        click(screen, R.id.title_layout_left);
        assertEquals(View.GONE, screen.findViewById(R.id.re_sou_floor).getVisibility());
        assertEquals(20, titles(lv).size());
    }

    @Test
    public void searchSuggestsPagesAndSpendsBeansOrAsksForPassword() throws Exception {
        // Eight more listings make 21. The buyer has a pay password and one sign-in's 5 beans.
        projects(seller, 8, "新楼", "住宅", "东城区");
        buyer("13910000008", true);
        AppDriver.signIn("13910000008", PW);
        SearchActivity search = AppDriver.open(SearchActivity.class, new Intent());
        ListView lv = list(search, R.id.listView);
        click(search, R.id.seach_but_txt);
        later();
        assertEquals(20, titles(lv).size());
        scrollToEnd(search, R.id.listView);
        assertEquals("西山别墅", titles(lv).get(20));

        ((EditText) search.findViewById(R.id.search_floor_edit)).setText("海景");
        AppDriver.settle();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView names = keys instanceof ListView ? (ListView) keys : (ListView) ((ViewGroup) keys).getChildAt(0);
        assertEquals(4, names.getAdapter().getCount());
        names.performItemClick(null, 3, 0);
        AppDriver.settle();
        assertEquals(asList("海景别墅1"), titles(lv));

        // The first tap shows the 2-bean unlock dialog. Tapping the row again opens the detail
        // directly.
        Activity dialog = tapRow(search, lv, 0);
        assertTrue(dialog instanceof DialogActivity);
        assertEquals("支付2金豆", text(dialog, R.id.text_gold_beans));
        assertTrue(tapRow(search, lv, 0) instanceof FloorDetailsActivity);
        ((EditText) search.findViewById(R.id.search_floor_edit)).setText("");
        click(search, R.id.seach_but_txt);
        later();
        scrollToEnd(search, R.id.listView);
        assertEquals("西山别墅", titles(lv).get(20));
        // At 2 beans a listing, two openings leave 1 of the 5, so the third listing is refused.
        tapRow(search, lv, 1);
        lv.performItemClick(null, 2, 0);
        AppDriver.settle();
        assertEquals("金豆不足", toast());

        // An account with no pay password is asked to set one, and confirming starts the
        // pay-password screen.
        account("13910000009");
        AppDriver.signIn("13910000009", PW);
        search = AppDriver.open(SearchActivity.class, new Intent());
        click(search, R.id.seach_but_txt);
        later();
        list(search, R.id.listView).performItemClick(null, 0, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("未设置支付密码，请先设置密码！", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals(ZfMmActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
