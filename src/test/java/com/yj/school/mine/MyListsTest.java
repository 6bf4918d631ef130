/*
 * Exercises the Mine tab's list screens against the stub server: favourites, my part-time jobs and
 * tutoring, the points history and film orders. Tests seed data through AppDriver.post or by
 * editing server.state objects, open a screen from the Mine tab, and read rows through Mine.rows
 * and Mine.row. The helpers cancel, rate and redeem drive a row's buttons and dialogs and assert
 * the toast each step shows. The paging tests switch ServerState.unavailable on so one page
 * request fails, check the FAILED toast, then switch it off and expect the same page to be
 * requested again.
 */
package com.yj.school.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.stubserver.ServerState;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.jj.JjDetailActivity;
import com.yj.school.views.jz.JzDetailActivity;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.mine.totur.MyToturActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Favourites, my part-time jobs and tutoring, points and their history, film orders. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Rule
    public final Mine.Server server = new Mine.Server();

    /** What the lists show when the server can't be reached. */
    private static final String FAILED = "网络异常，请稍后重试（503）";

    /**
     * Asks the server for the user's sign-ups filtered by status and job type; the tests pair
     * status 1 with the current tab and 3 with the ended tab, and job type 1 with part-time jobs
     * and 2 with tutoring.
     */
    private static JsonArray myJobs(String uid, int status, int jobtype) throws Exception {
        return AppDriver.post("/api/parttimejob/myparttimejoblist", "userid", uid, "status", String.valueOf(status),
                "jobtype", String.valueOf(jobtype)).getAsJsonArray("parttimejob");
    }

    /**
     * Robolectric reports only the latest toast, so every check must come straight after the
     * action that should show it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Cancels the sign-up of row i through its cancel button and the confirmation. */
    private static void cancel(ListView list, int i) {
        // text_tc is the row's cancel button; it opens a confirmation, and only its positive
        // button sends the cancel.
        Mine.row(list, i).findViewById(R.id.text_tc).performClick();
        Mine.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("取消成功", toast());
        Mine.later();
    }

    /** Rates row i through its rating dialog: an empty text first, then four stars. */
    private static void rate(ListView list, int i) {
        Mine.row(list, i).findViewById(R.id.text_pj).performClick();
        // The rating form lives inside an AlertDialog, so its views are looked up on the dialog,
        // not on the activity.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting before any comment is typed must be refused with a prompt.
        dialog.findViewById(R.id.pingjia_ok).performClick();
        assertEquals("请输入评价", toast());
        ((EditText) dialog.findViewById(R.id.pingjia_content)).setText("很准时");
        ((RatingBar) dialog.findViewById(R.id.pingjia_star)).setRating(4);
        dialog.findViewById(R.id.pingjia_ok).performClick();
        AppDriver.settle();
        assertEquals("评价成功", toast());
        Mine.later();
    }

    /**
     * Types pwd into the redemption dialog, confirms it, and returns the toast the app showed for
     * that attempt.
     */
    private static String redeem(AlertDialog dialog, String pwd) {
        ((EditText) dialog.findViewById(R.id.dy_view_et)).setText(pwd);
        dialog.findViewById(R.id.dy_view_sure).performClick();
        AppDriver.settle();
        return toast();
    }

    @Test
    public void favouritesListBothTabsDeleteTheSelectedAndOpenTheDetail() throws Exception {
        String uid = Mine.register("13800000301");
        // Jobs 1 and 2 are part-time jobs and 101 and 102 are tutoring, so each tab of the
        // favourites screen gets two rows.
        for (String job : new String[] {"1", "2", "101", "102"}) {
            AppDriver.post("/api/parttimejob/addsc", "userid", uid, "ids", job);
        }
        Activity favourites = Mine.tap(Mine.mineTab("13800000301"), R.id.mine_connect_lay);
        Mine.later();
        // Page 0 of the favourites screen holds the tutoring favourites.
        assertEquals(Arrays.asList("高一英语辅导", "初二数学家教"), Mine.rows(Mine.list(Mine.page(favourites, 0)), R.id.text_title_));
        View parttime = Mine.tab(favourites, 1);
        ListView list = Mine.list(parttime);
        assertEquals(Arrays.asList("校园活动摄影", "超市促销员"), Mine.rows(list, R.id.text_title_));

        // Deleting with no row ticked only shows a prompt.
        parttime.findViewById(R.id.my_loupan_del).performClick();
        assertEquals("请选择要删除的信息", toast());
        // Ticks the first row's checkbox; the delete below removes only ticked rows.
        Mine.row(list, 0).findViewById(R.id.xuqiu_sc_loupan_sc_rb).performClick();
        parttime.findViewById(R.id.my_loupan_del).performClick();
        AppDriver.settle();
        assertEquals("删除成功", toast());
        Mine.later();
        assertEquals(Arrays.asList("超市促销员"), Mine.rows(list, R.id.text_title_));
        // Four favourites minus the one deleted leaves three on the server, across both kinds.
        assertEquals(3, AppDriver.post("/api/parttimejob/parttimejobsclist", "userid", uid).getAsJsonArray("parttimejob").size());

        // The remaining part-time row opens JzDetailActivity with its job bean as a Serializable
        // extra; id 1 shows the surviving row is job 1.
        list.performItemClick(Mine.row(list, 0), 0, 0);
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals(JzDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, ((ParttimejobBean) detail.getSerializableExtra("parttime")).getId());
    }

    @Test
    public void favouritesPageByTwentyAndAskAgainForAFailedPage() throws Exception {
        String uid = Mine.register("13800000306");
        // 23 favourites make one full page of 20 and a second page of 3.
        for (int job = 1; job <= 23; job++) {
            AppDriver.post("/api/parttimejob/addsc", "userid", uid, "ids", String.valueOf(job));
        }
        Activity favourites = Mine.tap(Mine.mineTab("13800000306"), R.id.mine_connect_lay);
        Mine.later();
        ListView list = Mine.list(Mine.tab(favourites, 1));
        assertEquals(20, Mine.rows(list, R.id.text_title_).size());
        // With the server unavailable, the pull-up for page 2 fails and shows the FAILED toast.
        ServerState.unavailable(server.get(), true);
        Mine.pullUp(list);
        assertEquals(FAILED, toast());
        ServerState.unavailable(server.get(), false);
        Mine.pullUp(list);
        // Counting distinct titles shows the retry fetched page 2, rather than skipping it or
        // repeating page 1: 20 + 3 = 23.
        assertEquals(23, new HashSet<>(Mine.rows(list, R.id.text_title_)).size());
    }

    @Test
    public void myPartTimeJobsByStatusRateTheEndedAndCancelTheCurrent() throws Exception {
        String uid = Mine.register("13800000302");
        // Jobs 1 and 2 are current part-time sign-ups, 6 has ended, and 101 is tutoring, which
        // appears only on the tutoring screen.
        Mine.signUp(uid, 1, 2, 6, 101);
        MainActivity main = Mine.mineTab("13800000302");
        Activity mine = Mine.tap(main, R.id.mine_jianzhi_lay);
        Mine.later();
        ListView current = Mine.list(Mine.page(mine, 0));
        assertEquals(Arrays.asList("校园活动摄影", "超市促销员"), Mine.rows(current, R.id.text_title_));
        // Cancels the second row; afterwards the server reports one current part-time sign-up.
        cancel(current, 1);
        assertEquals(Arrays.asList("校园活动摄影"), Mine.rows(current, R.id.text_title_));
        assertEquals(1, myJobs(uid, 1, 1).size());

        ListView ended = Mine.list(Mine.tab(mine, 1));
        assertEquals(Arrays.asList("图书馆整理员（已结束）"), Mine.rows(ended, R.id.text_title_));
        rate(ended, 0);
        assertEquals(4, myJobs(uid, 3, 1).get(0).getAsJsonObject().get("star").getAsInt());
        // After rating, the row shows its rating-finished marker.
        assertEquals(View.VISIBLE, Mine.row(ended, 0).findViewById(R.id.text_pj_finish).getVisibility());

        Activity tutoring = Mine.tap(main, R.id.mine_totur_lay);
        Mine.later();
        assertEquals(Arrays.asList("初二数学家教"), Mine.rows(Mine.list(Mine.page(tutoring, 0)), R.id.text_title_));
    }

    @Test
    public void myPartTimeJobsPastPageOneAskAgainForAFailedPageAndReloadFromPageOne() throws Exception {
        String uid = Mine.register("13800000307");
        // Signs up for enough jobs to fill the current tab's first page of 20.
        Mine.signUp(uid, 1, 2, 4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23);
        @SuppressWarnings("unchecked")
        List<JsonObject> jobs = (List<JsonObject>) server.state("jobs");
        // Clones job 6, an ended job, under ids 201 to 220, so the ended tab holds 21 rows: one
        // page of 20 plus one.
        for (long id = 201; id <= 220; id++) {
            JsonObject ended = jobs.get(5).deepCopy();
            // Guards the clone source: index 5 of the stock job list must be job 6.
            assertEquals(6, ended.get("id").getAsLong());
            ended.addProperty("id", id);
            jobs.add(ended);
            Mine.signUp(uid, id);
        }
        Activity mine = Mine.tap(Mine.mineTab("13800000307"), R.id.mine_jianzhi_lay);
        Mine.later();
        ListView current = Mine.list(Mine.page(mine, 0));
        assertEquals(20, Mine.rows(current, R.id.text_title_).size());
        Mine.pullUp(current);
        String first = Mine.rows(current, R.id.text_title_).get(0);
        cancel(current, 0);
        // 19 rows, with the cancelled title gone, after a pull-up past page one: the list shows a
        // fresh first page after the cancel.
        assertEquals(19, Mine.rows(current, R.id.text_title_).size());
        assertFalse(Mine.rows(current, R.id.text_title_).contains(first));

        ListView ended = Mine.list(Mine.tab(mine, 1));
        assertEquals(20, Mine.rows(ended, R.id.text_title_).size());
        ServerState.unavailable(server.get(), true);
        Mine.pullUp(ended);
        assertEquals(FAILED, toast());
        ServerState.unavailable(server.get(), false);
        Mine.pullUp(ended);
        // The retried page 2 adds the 21st ended job.
        assertEquals(21, Mine.rows(ended, R.id.text_title_).size());
        rate(ended, 0);
        // The rating reloads page 1, with the rated row as the server now has it.
        assertEquals(20, Mine.rows(ended, R.id.text_title_).size());
        assertEquals(View.VISIBLE, Mine.row(ended, 0).findViewById(R.id.text_pj_finish).getVisibility());
    }

    @Test
    public void myTutoringListsCancelsAndRates() throws Exception {
        // Tutoring 101 and 102 are current and 105 has ended; job 1 is part-time and must not
        // appear on this screen.
        String uid = Mine.register("13800000303");
        Mine.signUp(uid, 101, 102, 105, 1);
        Mine.mineTab("13800000303");
        // The first screen opens while the server is down, so it must toast FAILED and leave its
        // refresh state off.
        ServerState.unavailable(server.get(), true);
        MyToturActivity failed = AppDriver.open(MyToturActivity.class, new Intent());
        Mine.later();
        assertEquals(FAILED, toast());
        assertFalse(Mine.refreshing(Mine.list(Mine.page(failed, 0))));
        ServerState.unavailable(server.get(), false);
        MyToturActivity tutoring = AppDriver.open(MyToturActivity.class, new Intent());
        Mine.later();
        ListView current = Mine.list(Mine.page(tutoring, 0));
        assertEquals(Arrays.asList("高一英语辅导", "初二数学家教"), Mine.rows(current, R.id.text_title_));
        cancel(current, 0);
        assertEquals(Arrays.asList("初二数学家教"), Mine.rows(current, R.id.text_title_));
        current.performItemClick(Mine.row(current, 0), 0, 0);
        // Tutoring rows open JjDetailActivity, not the part-time detail screen.
        assertEquals(JjDetailActivity.class.getName(), shadowOf(tutoring).getNextStartedActivity().getComponent().getClassName());

        ListView ended = Mine.list(Mine.tab(tutoring, 1));
        assertEquals(Arrays.asList("初一化学兴趣课（已结束）"), Mine.rows(ended, R.id.text_title_));
        rate(ended, 0);
        // The server shows the rating on the ended tutoring sign-up, status 3 with job type 2.
        assertEquals(4, myJobs(uid, 3, 2).get(0).getAsJsonObject().get("star").getAsInt());
    }

    @Test
    public void pointsTotalAndHistoryPagedByTwenty() throws Exception {
        String uid = Mine.register("13800000304");
        // 21 invitations at 20 points each give 420 points and 21 history rows.
        Mine.invite(uid, 21);
        MainActivity main = Mine.mineTab("13800000304");
        // The points screen prints the total as a decimal, 420.0.
        assertEquals("420.0", Mine.text(Mine.tap(main, R.id.mine_my_jindou), R.id.dou_my_dou_tv));

        @SuppressWarnings("unchecked")
        Map<String, Object> accounts = (Map<String, Object>) server.state("accounts");
        // With the account gone the server refuses the history (rescode 1); the refresh still ends.
        Object account = accounts.remove(uid);
        Activity refused = Mine.tap(main, R.id.mine_jindou_list);
        Mine.later();
        PullToRefreshListView refusedList = refused.findViewById(R.id.jindou_detail_list);
        // Even a refused answer must end the refresh.
        assertFalse(Mine.refreshing(refusedList.getRefreshableView()));
        // Puts the account back so the next open of the history succeeds.
        accounts.put(uid, account);

        Activity history = Mine.tap(main, R.id.mine_jindou_list);
        Mine.later();
        PullToRefreshListView pull = history.findViewById(R.id.jindou_detail_list);
        ListView list = pull.getRefreshableView();
        List<String> types = Mine.rows(list, R.id.jindou_detail_type);
        assertEquals(20, types.size());
        // The first row is an invitation worth 20 points; type and amount are separate views,
        // joined here for one comparison.
        assertEquals("邀请好友  20积分", types.get(0) + " " + Mine.rows(list, R.id.jindou_detail_num).get(0));
        ServerState.unavailable(server.get(), true);
        Mine.pullUp(list);
        assertEquals(FAILED, toast());
        ServerState.unavailable(server.get(), false);
        // Selecting row 19, the last of page 1, and then reporting an idle scroll is the
        // scroll-to-bottom path that asks for the next page, here a retry of the failed page 2.
        list.setSelection(19);
        Mine.later();
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppDriver.settle();
        // 20 + 1 = 21 rows once the retried page arrives.
        assertEquals(21, Mine.rows(list, R.id.jindou_detail_type).size());
    }

    @Test
    public void filmOrdersRedeemWithTheirPasswordOnce() throws Exception {
        String uid = Mine.register("13800000305");
        // Creates three film orders of type 3, for films 1, 3 and 2 in that order.
        for (String film : new String[] {"1", "3", "2"}) {
            AppDriver.post("/api/pay/prepayMoney", "userid", uid, "type", "3", "orderId", film);
        }
        List<?> orders = (List<?>) server.state("orders");
        // Sets status 1 through reflection on the orders for films 3 and 2; the order for film 1
        // keeps its initial status.
        for (Object order : orders.subList(1, 3)) {
            Field status = order.getClass().getDeclaredField("status");
            status.setAccessible(true);
            status.setInt(order, 1);
        }
        MainActivity main = Mine.mineTab("13800000305");
        ServerState.unavailable(server.get(), true);
        // Opening the film screen while the server is down must toast FAILED and stop refreshing.
        ListView failed = Mine.list(Mine.tap(main, R.id.mine_dy_lay).getWindow().getDecorView());
        Mine.later();
        assertEquals(FAILED, toast());
        assertFalse(Mine.refreshing(failed));
        ServerState.unavailable(server.get(), false);
        Activity films = Mine.tap(main, R.id.mine_dy_lay);
        Mine.later();
        ListView list = Mine.list(films.getWindow().getDecorView());
        // Only the two orders given status 1 are listed.
        assertEquals(Arrays.asList("IMAX电影兑换券", "2D电影兑换券"), Mine.rows(list, R.id.dy_item_name));

        list.performItemClick(Mine.row(list, 0), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty password field is refused with a prompt.
        dialog.findViewById(R.id.dy_view_sure).performClick();
        assertEquals("请输入密码！", toast());
        assertEquals("密码错误", redeem(dialog, "8866"));
        // The right password redeems the order and closes the dialog; the server's first order
        // then reports status 2.
        assertEquals("确认完成！", redeem(dialog, "5200"));
        assertFalse(dialog.isShowing());
        JsonObject redeemed = AppDriver.post("/api/schooldy/getDyorderList", "userid", uid).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("2", redeemed.get("status").getAsString());
        // A redeemed row shows its look-time view.
        assertEquals(View.VISIBLE, Mine.row(list, 0).findViewById(R.id.dy_item_looktime).getVisibility());
        list.performItemClick(Mine.row(list, 0), 0, 0);
        // Tapping the redeemed row again leaves the earlier dialog closed.
        assertFalse(dialog.isShowing());
    }
}
