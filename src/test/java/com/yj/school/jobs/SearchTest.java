/*
 * Checks the keyword searches against the server rule's data with one signed-in account. The
 * part-time and tutoring searches are each opened from the right-hand title button of their list
 * screen. The home search is opened from the Home tab and switches between its tutoring and
 * part-time tabs on the same list view. Each search types a keyword, taps the search button and
 * reads the job names the list shows. Then it opens one row and checks that its detail title
 * matches the name tapped.
 */
package com.yj.school.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.views.jj.JjDetailActivity;
import com.yj.school.views.jz.JzDetailActivity;
import com.yj.school.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The keyword searches of the part-time and tutoring lists and the home search with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /**
     * Jobs.later is needed because the search button's refresh is delayed; a plain settle would
     * read the list before the results arrive.
     */
    private static ListView search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.search_floor_edit)).setText(keyword);
        screen.findViewById(R.id.seach_but_txt).performClick();
        Jobs.later();
        return Jobs.list(screen);
    }

    @Test
    public void searchesSendTheKeywordPageAndOpenDetails() throws Exception {
        Jobs.account("13900000401", false);
        MainActivity main = AppDriver.signIn("13900000401", Jobs.PW);

        Activity partTime = Jobs.tap(Jobs.tap(main, R.id.main_but_jz), R.id.title_layout_right);
        // A part-time search for this keyword returns a first page of 20 rows that leaves out at
        // least one non-matching job.
        ListView rows = search(partTime, "石家庄");
        List<String> page = Jobs.names(rows);
        assertEquals(20, page.size());
        assertEquals("问卷调查员", page.get(0));
        assertFalse(page.contains("奶茶店店员"));
        // Scrolling to the end adds the single remaining match, an ended job, for 21 rows. Tapping
        // that row opens its part-time detail.
        Jobs.scrollToEnd(partTime);
        assertEquals(21, Jobs.names(rows).size());
        assertTrue(Jobs.names(rows).contains("图书馆整理员（已结束）"));
        Activity job = Jobs.tapRow(partTime, rows, "图书馆整理员（已结束）");
        assertTrue(job instanceof JzDetailActivity);
        assertEquals("图书馆整理员（已结束）", Jobs.text(job, R.id.jj_detail_new_title));

        Activity tutoring = Jobs.tap(Jobs.tap(main, R.id.main_but_jj), R.id.title_layout_right);
        // In the tutoring search, this keyword matches only two entries, in the server's order.
        rows = search(tutoring, "高");
        assertEquals(Arrays.asList("高三物理冲刺", "高一英语辅导"), Jobs.names(rows));
        Activity tutor = Jobs.tapRow(tutoring, rows, "高一英语辅导");
        assertTrue(tutor instanceof JjDetailActivity);
        assertEquals("高一英语辅导", Jobs.text(tutor, R.id.jj_detail_new_title));

        Activity home = Jobs.tap(main, R.id.main_home_search);
        // The home search starts on its tutoring tab and lists four matches.
        rows = search(home, "石家庄");
        assertEquals(Arrays.asList("高三物理冲刺", "高一英语辅导", "初二数学家教", "初一化学兴趣课（已结束）"), Jobs.names(rows));
        // Switching to the part-time tab refills the same list view with 21 matching jobs, and a
        // row there opens a part-time detail.
        home.findViewById(R.id.search_fragment_jz_lay).performClick();
        AppDriver.settle();
        page = Jobs.names(rows);
        assertEquals(21, page.size());
        assertFalse(page.contains("奶茶店店员"));
        assertTrue(Jobs.tapRow(home, rows, "超市促销员") instanceof JzDetailActivity);
        // Switching back to the tutoring tab refills it again, so a tutoring name can be tapped
        // and opens a tutoring detail.
        home.findViewById(R.id.search_fragment_jj_lay).performClick();
        AppDriver.settle();
        tutor = Jobs.tapRow(home, rows, "初二数学家教");
        assertTrue(tutor instanceof JjDetailActivity);
        assertEquals("初二数学家教", Jobs.text(tutor, R.id.jj_detail_new_title));
    }
}
