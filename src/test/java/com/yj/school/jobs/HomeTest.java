/*
 * Drives the Home tab of MainActivity after signing in an account that each test registers under
 * its own phone number. The first test reads what the banner counter, tutoring grid and job list
 * show. It then taps each entry point and follows the screen that entry starts. The second test
 * signs in for the day through the sign-in screen, then checks the point total and the refusal of
 * a repeat through the server and a reopened screen. Earlier steps leave server state that later
 * asserts rely on, so their order matters.
 */
package com.yj.school.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.views.ad.AdDetailActivity;
import com.yj.school.views.jj.JjDetailActivity;
import com.yj.school.views.jz.JzDetailActivity;
import com.yj.school.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The Home tab: what it shows from /api/index/index, the screens its buttons open, the daily sign-in and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit creates this rule field anew for every test method, because it builds a new test
     * instance each time.
     */
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    @Test
    public void homeFillsFromServerAndOpensEachScreen() throws Exception {
        Jobs.account("13900000101", false);
        MainActivity main = AppDriver.signIn("13900000101", Jobs.PW);

        // The counter reads current/total, so the banner holds two pages and the first is showing.
        assertEquals("1/2", Jobs.text(main, R.id.main_ad_num));
        GridView grid = main.findViewById(R.id.main_jj_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // A null convertView makes the adapter inflate and bind a new row, so the title comes
        // straight from its data for position 0, whatever is on screen.
        assertEquals("高一英语辅导", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tvCity)).getText().toString());
        ListView jobs = main.findViewById(R.id.main_jz_list);
        assertEquals(Arrays.asList("奶茶店店员", "校园活动摄影", "超市促销员"), Jobs.names(jobs));

        main.findViewById(R.id.main_but_kj).performClick();
        AppDriver.settle();
        // This button starts no screen; the null next activity together with the toast shows it
        // only announces that it is not open yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());

        // The "more" arrow opens the full tutoring list, five entries including an ended one, in
        // the server's order and not the grid's.
        Activity tutors = Jobs.tap(main, R.id.home_jj_more_img);
        assertEquals(Arrays.asList("高三物理冲刺", "高一英语辅导", "初二数学家教", "小学语文作业辅导", "初一化学兴趣课（已结束）"),
                Jobs.names(Jobs.list(tutors)));

        // A null view is enough for performItemClick. Position 1 is the second grid entry, and its
        // detail title confirms which entry opened.
        grid.performItemClick(null, 1, 0);
        AppDriver.settle();
        Activity tutor = AppDriver.follow(main);
        assertTrue(tutor instanceof JjDetailActivity);
        assertEquals("初二数学家教", Jobs.text(tutor, R.id.jj_detail_new_title));

        // Position 2 opens the third name of the job list read above, so row positions and names
        // line up with no header in between.
        jobs.performItemClick(null, 2, 0);
        AppDriver.settle();
        Activity job = AppDriver.follow(main);
        assertTrue(job instanceof JzDetailActivity);
        assertEquals("超市促销员", Jobs.text(job, R.id.jj_detail_new_title));

        ((ViewPager) main.findViewById(R.id.vp_ad)).getChildAt(0).performClick();
        AppDriver.settle();
        Activity ad = AppDriver.follow(main);
        assertTrue(ad instanceof AdDetailActivity);
        assertEquals("寒假兼职季", Jobs.text(ad, R.id.ad_detail_title));
        assertEquals("    海量寒假兼职等你来报名，完善简历即可一键报名。", Jobs.text(ad, R.id.ad_detail_content));

        Activity ranking = Jobs.tap(main, R.id.main_but_hz);
        RecyclerView rows = ranking.findViewById(R.id.grade_recycle);
        // RecyclerView creates its child rows only during layout, so it is measured and laid out
        // at 320×2000 before getChildAt(0) can return the first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 2000);
        assertEquals("许木", ((TextView) rows.getChildAt(0).findViewById(R.id.adapter_grade_name)).getText().toString());
    }

    @Test
    public void signInMarksTodayAddsPointsAndIsRefusedTheSecondTime() throws Exception {
        String userid = Jobs.account("13900000102", false);
        MainActivity main = AppDriver.signIn("13900000102", Jobs.PW);

        Activity sign = Jobs.tap(main, R.id.main_home_sign);
        int[] slots = {R.id.sign_one, R.id.sign_two, R.id.sign_three, R.id.sign_four, R.id.sign_five, R.id.sign_six, R.id.sign_seven};
        String[] sums = {"5", "5", "10", "10", "15", "15", "30"};
        // The seven day slots are read pairwise against sums; they show 5, 5, 10, 10, 15, 15 and
        // 30.
        for (int i = 0; i < slots.length; i++) {
            assertEquals(sums[i], Jobs.text(sign, slots[i]));
        }
        Button button = sign.findViewById(R.id.sign_but);
        assertEquals("签到（5）", button.getText().toString());
        // Before signing in, the first day's cell has a plain ColorDrawable background; after the
        // tap it must be some other drawable.
        assertTrue(sign.findViewById(R.id.sign_one_cl).getBackground() instanceof ColorDrawable);

        button.performClick();
        AppDriver.settle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", button.getText().toString());
        assertFalse(sign.findViewById(R.id.sign_one_cl).getBackground() instanceof ColorDrawable);
        // The server's total rises by exactly the 5 the button offered.
        assertEquals(5, AppDriver.post("/api/user/getpoint", "userid", userid).get("point").getAsInt());

        // A second sign-in sent straight to the server is refused with rescode 2, and the total
        // stays at 5.
        assertEquals(2, AppDriver.post("/api/user/sign", "userid", userid).get("rescode").getAsInt());
        assertEquals(5, AppDriver.post("/api/user/getpoint", "userid", userid).get("point").getAsInt());
        // A newly opened sign-in screen reads the day's state back: the button reads as signed, is
        // disabled, and the first cell stays marked.
        Activity again = Jobs.tap(main, R.id.main_home_sign);
        assertEquals("已签到", Jobs.text(again, R.id.sign_but));
        assertFalse(again.findViewById(R.id.sign_but).isEnabled());
        assertFalse(again.findViewById(R.id.sign_one_cl).getBackground() instanceof ColorDrawable);
    }
}
