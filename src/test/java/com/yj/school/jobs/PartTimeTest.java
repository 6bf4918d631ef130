/*
 * Exercises the part-time job list and its detail screen against the server rule's data, after
 * registering and signing in a separate phone number per test. The list test switches the server
 * to unavailable and back to see failed refreshes keep the rows. It then pages through all 22
 * jobs, narrows them with the filter bar's three tabs and resets them to row 0. The detail tests
 * open a job by tapping its row or directly with the "parttime" extra. Accounts set up straight
 * through the server before a screen opens decide which sign-up answer that screen gives.
 */
package com.yj.school.jobs;

import static com.yj.school.jobs.Jobs.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.stubserver.ServerState;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.common.FilterViewst;
import com.yj.school.views.jz.JzDetailActivity;
import com.yj.school.views.mine.setting.RenZhengActivity;
import com.yj.school.views.showbigpicture.BaoxiuDaTuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Part-time jobs: the list with its banner, sort buttons, filters and paging, and the detail with saving and signing up. */
@RunWith(RobolectricTestRunner.class)
public class PartTimeTest {

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /**
     * Opens the detail the way a list does, with the job fetched from the server's info endpoint
     * as a ParttimejobBean under the "parttime" extra, skipping the list.
     */
    private static Activity detail(long job) throws Exception {
        return AppDriver.open(JzDetailActivity.class, new Intent().putExtra("parttime", Jobs.job(job, ParttimejobBean.class)));
    }

    @Test
    public void listFiltersSortsAndPages() throws Exception {
        Jobs.account("13900000201", false);
        Activity list = Jobs.tap(AppDriver.signIn("13900000201", Jobs.PW), R.id.main_but_jz);
        ListView rows = Jobs.list(list);
        // The first page shows 10 jobs under a two-page banner.
        assertEquals(2, ((ViewPager) list.findViewById(R.id.stick_banner_pager)).getAdapter().getCount());
        assertEquals(10, names(rows).size());
        assertEquals("问卷调查员", names(rows).get(0));
        // With the server answering unavailable, a pull refresh ends in a 503 toast and the 10
        // rows already shown stay.
        ServerState.unavailable(server.get(), true);
        ((PullToRefreshListView) list.findViewById(R.id.listView)).doPullRefreshing(true, 0);
        Jobs.later();
        assertEquals("网络异常，请稍后重试（503）", ShadowToast.getTextOfLatestToast());
        assertEquals(10, names(rows).size());
        // This first scroll happens while the server is still down. Only after it is back does the
        // next scroll grow the list from 10 to 20 rows.
        Jobs.scrollToEnd(list);
        ServerState.unavailable(server.get(), false);
        Jobs.scrollToEnd(list);
        assertEquals(20, names(rows).size());
        // The third page adds just 2 rows, for 22 in all, and an ended job comes last.
        Jobs.scrollToEnd(list);
        assertEquals(22, names(rows).size());
        assertEquals("图书馆整理员（已结束）", names(rows).get(21));

        FilterViewst bar = list.findViewById(R.id.real_filterViewst);
        // Each filter call opens a tab's panel and picks a row per column. The sort tab's row 5
        // gives 4 jobs, the filter tab's row 3 then drops one, and category rows 1, 1 and 4 leave
        // a single job.
        Jobs.filter(bar.tvSortTitle, 5);
        assertEquals(Arrays.asList("奶茶店店员", "展会礼仪接待", "餐厅晚班服务员", "电影院检票员"), names(rows));
        Jobs.filter(bar.tvFilterTitle, 3);
        assertEquals(Arrays.asList("奶茶店店员", "餐厅晚班服务员", "电影院检票员"), names(rows));
        Jobs.filter(bar.tvCategoryTitle, 1, 1, 4);
        assertEquals(Collections.singletonList("奶茶店店员"), names(rows));
        // Row 0 on each tab clears its choice, which brings back the unfiltered first page of 10.
        // Paging works again afterwards, giving 20.
        Jobs.filter(bar.tvCategoryTitle, 0);
        Jobs.filter(bar.tvSortTitle, 0);
        Jobs.filter(bar.tvFilterTitle, 0);
        assertEquals(10, names(rows).size());
        Jobs.scrollToEnd(list);
        assertEquals(20, names(rows).size());
        // Category rows 5, 1 and 1 give 5 jobs; the category is reset afterwards so no filter
        // stays set.
        Jobs.filter(bar.tvCategoryTitle, 5, 1, 1);
        assertEquals(5, names(rows).size());
        Jobs.filter(bar.tvCategoryTitle, 0);

        // This sort button swaps the list for six jobs in the server's order, and tapRow finds a
        // row among them by its name.
        list.findViewById(R.id.sort_jz_cy).performClick();
        AppDriver.settle();
        assertEquals(Arrays.asList("奶茶店店员", "餐厅晚班服务员", "咖啡店帮工", "奶茶店收银", "电影院检票员", "快餐店午市帮工"), names(rows));
        assertEquals("咖啡店帮工", Jobs.text(Jobs.tapRow(list, rows, "咖啡店帮工"), R.id.jj_detail_new_title));
    }

    @Test
    public void detailShowsJobAndPosterSavesAndSignsUp() throws Exception {
        String userid = Jobs.account("13900000202", true);
        Activity list = Jobs.tap(AppDriver.signIn("13900000202", Jobs.PW), R.id.main_but_jz);
        Activity detail = Jobs.tapRow(list, Jobs.list(list), "超市促销员");
        assertEquals("超市促销员", Jobs.text(detail, R.id.jj_detail_new_title));
        // The detail shows 5 places, of which 1 is already taken, along with the company, a masked
        // phone number and a credit score.
        assertEquals("5人", Jobs.text(detail, R.id.jj_detail_new_peoplenum));
        assertEquals("1人", Jobs.text(detail, R.id.jj_detail_new_bm));
        assertEquals("乐购商贸有限公司", Jobs.text(detail, R.id.detail_company_name));
        assertEquals("138****0001", Jobs.text(detail, R.id.detail_company_seller));
        assertEquals("98", Jobs.text(detail, R.id.detail_credit));
        // Reading job 1 from the server again after its detail opened gives a click count of 37.
        assertEquals(37, Jobs.job(1, ParttimejobBean.class).getClicknum());

        Activity pictures = Jobs.tap(detail, R.id.jz_detail_imgs1);
        assertTrue(pictures instanceof BaoxiuDaTuActivity);
        assertEquals(2, ((ViewPager) pictures.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Tapping the second picture passes item 1, so the viewer starts on the second of the two
        // pictures.
        assertEquals(1, Jobs.tap(detail, R.id.jz_detail_imgs2).getIntent().getIntExtra("item", 0));

        // The save button toggles. The first tap saves the job and the server lists job 1 under
        // jobtype 1. The second tap removes it, and that list is empty again.
        detail.findViewById(R.id.jj_detail_sc_but).performClick();
        AppDriver.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", Jobs.text(detail, R.id.jj_detail_sc_but));
        assertEquals(Collections.singletonList(1L), Jobs.saved(userid, 1));
        detail.findViewById(R.id.jj_detail_sc_but).performClick();
        AppDriver.settle();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", Jobs.text(detail, R.id.jj_detail_sc_but));
        assertEquals(0, Jobs.saved(userid, 1).size());

        // Confirming the dialog signs the user up; the taken count goes from 1 to 2 and the server
        // reports the sign-up.
        assertEquals("报名成功", Jobs.signUp(detail, true));
        assertEquals("已报名", Jobs.text(detail, R.id.jj_detail_bm_but));
        assertEquals("2人", Jobs.text(detail, R.id.jj_detail_new_bm));
        assertTrue(Jobs.signedUp(userid, 1));
    }

    /** A screen taller than the first page pads it with blank rows, which the next page replaces. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aTallScreenAppendsTheNextPageAfterTheFirst() throws Exception {
        Jobs.account("13900000207", false);
        Activity list = Jobs.tap(AppDriver.signIn("13900000207", Jobs.PW), R.id.main_but_jz);
        ListView rows = Jobs.list(list);
        Jobs.scrollToEnd(list);
        // Index 10 is the first row of the second page. Opening it and reading the same title
        // shows the blank rows were really replaced and positions match.
        String eleventh = names(rows).get(10);
        assertEquals(eleventh, Jobs.text(Jobs.tapRow(list, rows, eleventh), R.id.jj_detail_new_title));
    }

    @Test
    public void signUpRulesStateAndComments() throws Exception {
        // Another account signs up for job 6 and rates it through the server, so the detail of job
        // 6 shows exactly that one comment.
        String other = Jobs.account("13900000203", true);
        AppDriver.post("/api/parttimejob/baoming", "userid", other, "parttimeid", "6");
        AppDriver.post("/api/parttimejob/pingjia", "userid", other, "parttimeid", "6", "star", "4", "content", "安排很周到");
        String late = Jobs.account("13900000204", true);
        Jobs.account("13900000205", false);
        AppDriver.signIn("13900000205", Jobs.PW);
        // An account without a résumé is turned away before any dialog and is sent to
        // RenZhengActivity.
        Activity noResume = detail(8);
        assertEquals("请先完善简历", Jobs.signUp(noResume, false));
        assertEquals(RenZhengActivity.class.getName(), shadowOf(noResume).getNextStartedActivity().getComponent().getClassName());

        String userid = Jobs.account("13900000206", true);
        AppDriver.signIn("13900000206", Jobs.PW);
        ListView comments = detail(6).findViewById(R.id.jz_detail_comment);
        assertEquals(1, comments.getAdapter().getCount());
        assertEquals("安排很周到", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.comment_content)).getText());
        // Job 3 is already full, so the refusal comes with no confirmation dialog.
        assertEquals("报名人数已满", Jobs.signUp(detail(3), false));

        // The detail of job 2 opens while places are still free. Two other accounts then take them
        // through the server, so confirming on the open screen gets the "full" refusal and no
        // sign-up is stored.
        Activity lastPlaces = detail(2);
        AppDriver.post("/api/parttimejob/baoming", "userid", other, "parttimeid", "2");
        AppDriver.post("/api/parttimejob/baoming", "userid", late, "parttimeid", "2");
        assertEquals("报名人数已满", Jobs.signUp(lastPlaces, true));
        assertFalse(Jobs.signedUp(userid, 2));

        // The sign-up goes through the server before the detail opens. The screen shows it as
        // signed up, and a tap is refused with no dialog.
        AppDriver.post("/api/parttimejob/baoming", "userid", userid, "parttimeid", "9");
        Activity again = detail(9);
        assertEquals("已报名", Jobs.text(again, R.id.jj_detail_bm_but));
        assertEquals("已经报名", Jobs.signUp(again, false));
    }
}
