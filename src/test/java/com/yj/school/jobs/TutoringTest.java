/*
 * Exercises the tutoring list and its detail screen against the server rule's data, with a newly
 * registered and signed-in account in each test. The list test sets grade, lesson and region
 * filters and the sort buttons, and checks every reset against the full five-entry list. It also
 * makes the server unavailable for one sort request. The detail tests tap a row or open
 * JjDetailActivity directly with a "tutor" extra. Before the screen opens, the accounts decide
 * which sign-up answer the screen gives.
 */
package com.yj.school.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.model.ParttimejobBean;
import com.yj.school.model.TutorBean;
import com.yj.school.stubserver.ServerState;
import com.yj.school.views.common.FilterViewst;
import com.yj.school.views.jj.JjDetailActivity;
import com.yj.school.views.mine.setting.RenZhengActivity;
import com.yj.school.views.showbigpicture.BaoxiuDaTuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Tutoring: the list with its grade, lesson and region filters and sort buttons, and the detail with saving and signing up. */
@RunWith(RobolectricTestRunner.class)
public class TutoringTest {

    /**
     * The unfiltered list in the server's order, which every reset must bring back exactly.
     */
    private static final List<String> ALL = Arrays.asList("高三物理冲刺", "高一英语辅导", "初二数学家教", "小学语文作业辅导", "初一化学兴趣课（已结束）");

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    @Test
    public void listFiltersAndSortButtonsReachTheRequest() throws Exception {
        Jobs.account("13900000301", false);
        // The tutoring list shows a two-page banner over all five entries.
        Activity list = Jobs.tap(AppDriver.signIn("13900000301", Jobs.PW), R.id.main_but_jj);
        ListView rows = Jobs.list(list);
        assertEquals(2, ((ViewPager) list.findViewById(R.id.stick_banner_pager)).getAdapter().getCount());
        assertEquals(ALL, Jobs.names(rows));

        FilterViewst bar = list.findViewById(R.id.real_filterViewst);
        // The tab of the bar in the list scrolls it to the top, where the floating bar opens the panel.
        FilterViewst inList = (FilterViewst) rows.getAdapter().getView(rows.getHeaderViewsCount() - 1, null, rows);
        inList.tvSortTitle.performClick();
        // Jobs.later lets the list scroll to the top before the floating bar's panel is read, so
        // the popup fetched is the one that opened last.
        Jobs.later();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) panel.findViewById(R.id.stick_filter_first)).performItemClick(null, 3, 0);
        AppDriver.settle();
        assertEquals(Arrays.asList("高三物理冲刺", "高一英语辅导"), Jobs.names(rows));
        Jobs.filter(bar.tvFilterTitle, 3);
        assertEquals(Arrays.asList("高一英语辅导"), Jobs.names(rows));
        // Resetting the sort and filter tabs to row 0 restores ALL. The three-column category pick
        // 1, 1 and 4 leaves one entry before it is reset too.
        Jobs.filter(bar.tvSortTitle, 0);
        Jobs.filter(bar.tvFilterTitle, 0);
        assertEquals(ALL, Jobs.names(rows));
        Jobs.filter(bar.tvCategoryTitle, 1, 1, 4);
        assertEquals(Arrays.asList("小学语文作业辅导"), Jobs.names(rows));
        Jobs.filter(bar.tvCategoryTitle, 0);

        // A sort request to the unavailable server ends in a 503 toast and leaves ALL on screen.
        // The same button works once the server answers again.
        ServerState.unavailable(server.get(), true);
        list.findViewById(R.id.sort_gr).performClick();
        AppDriver.settle();
        assertEquals("网络异常，请稍后重试（503）", ShadowToast.getTextOfLatestToast());
        assertEquals(ALL, Jobs.names(rows));
        ServerState.unavailable(server.get(), false);
        list.findViewById(R.id.sort_gr).performClick();
        AppDriver.settle();
        // The two sort buttons split the entries: two in one, three in the other, the ended entry
        // among the three. The all button restores the full list.
        assertEquals(Arrays.asList("初二数学家教", "小学语文作业辅导"), Jobs.names(rows));
        list.findViewById(R.id.sort_jg).performClick();
        AppDriver.settle();
        assertEquals(Arrays.asList("高三物理冲刺", "高一英语辅导", "初一化学兴趣课（已结束）"), Jobs.names(rows));
        list.findViewById(R.id.sort_all).performClick();
        AppDriver.settle();
        assertEquals(ALL, Jobs.names(rows));

        Activity detail = Jobs.tapRow(list, rows, "小学语文作业辅导");
        assertEquals("小学语文作业辅导", Jobs.text(detail, R.id.jj_detail_new_title));
        // The type line joins two values with two spaces, such as 个人 and 语文.
        assertEquals("个人  语文", Jobs.text(detail, R.id.jj_detail_new_tt_type));
    }

    @Test
    public void detailSavesAndSignsUp() throws Exception {
        String userid = Jobs.account("13900000302", true);
        Activity list = Jobs.tap(AppDriver.signIn("13900000302", Jobs.PW), R.id.main_but_jj);
        Activity detail = Jobs.tapRow(list, Jobs.list(list), "高一英语辅导");
        // This entry shows 2 places with 1 taken and 机构 as its type.
        assertEquals("2人", Jobs.text(detail, R.id.jj_detail_new_peoplenum));
        assertEquals("1人", Jobs.text(detail, R.id.jj_detail_new_bm));
        assertEquals("机构  英语", Jobs.text(detail, R.id.jj_detail_new_tt_type));
        Activity pictures = Jobs.tap(detail, R.id.jz_detail_imgs1);
        assertTrue(pictures instanceof BaoxiuDaTuActivity);
        assertEquals(2, ((ViewPager) pictures.findViewById(R.id.viewPager)).getAdapter().getCount());

        detail.findViewById(R.id.jj_detail_sc_but).performClick();
        AppDriver.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Tutoring jobs are saved under jobtype 2, so the saved list for 2 holds id 102 after the
        // first tap and is empty after the second.
        assertEquals(Collections.singletonList(102L), Jobs.saved(userid, 2));
        detail.findViewById(R.id.jj_detail_sc_but).performClick();
        AppDriver.settle();
        assertEquals("收藏", Jobs.text(detail, R.id.jj_detail_sc_but));
        assertEquals(0, Jobs.saved(userid, 2).size());

        // Confirming the dialog signs up and raises the taken count from 1 to 2. A second tap on
        // the same screen is refused with no dialog.
        assertEquals("报名成功", Jobs.signUp(detail, true));
        assertEquals("已报名", Jobs.text(detail, R.id.jj_detail_bm_but));
        assertEquals("2人", Jobs.text(detail, R.id.jj_detail_new_bm));
        assertTrue(Jobs.signedUp(userid, 102));
        assertEquals("已经报名啦", Jobs.signUp(detail, false));
    }

    @Test
    public void signUpRulesAndTheTutorExtraOfTheProfileLists() throws Exception {
        Jobs.account("13900000305", false);
        AppDriver.signIn("13900000305", Jobs.PW);
        // Opens the detail the way the profile lists do, with a TutorBean under the "tutor" extra.
        // An account without a résumé is refused and sent to RenZhengActivity.
        Activity fromProfile = AppDriver.open(JjDetailActivity.class, new Intent().putExtra("tutor", Jobs.job(101, TutorBean.class)));
        assertEquals("初二数学家教", Jobs.text(fromProfile, R.id.jj_detail_new_title));
        assertEquals("请先完善简历", Jobs.signUp(fromProfile, false));
        assertEquals(RenZhengActivity.class.getName(), shadowOf(fromProfile).getNextStartedActivity().getComponent().getClassName());

        Jobs.account("13900000306", true);
        AppDriver.signIn("13900000306", Jobs.PW);
        // The "tutor" extra here holds a ParttimejobBean for entry 103, and the screen accepts it
        // too. Because 103 is full, the refusal comes with no dialog.
        Activity full = AppDriver.open(JjDetailActivity.class, new Intent().putExtra("tutor", Jobs.job(103, ParttimejobBean.class)));
        assertEquals("已经报满啦", Jobs.signUp(full, false));
    }
}
