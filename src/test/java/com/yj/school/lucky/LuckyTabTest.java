/*
 * Drives the Lucky tab against the AppDriver server. account builds a user whose points come from
 * invited friends, and luckyTab signs that user in and switches to the tab. The tests then compare
 * the level title, the experience text and the progress bar with the points they created. The
 * first test also reads the work history list and taps each tile. The second checks the display
 * exactly on a level boundary, just below it and at the top level.
 */
package com.yj.school.lucky;

import static com.yj.school.AppDriver.post;
import static com.yj.school.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.views.lucky.GlActivity;
import com.yj.school.views.lucky.LuckDyActivity;
import com.yj.school.views.lucky.LuckListActivity;
import com.yj.school.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The Lucky tab: level and progress from the user's points and the level table, the work history, the tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LuckyTabTest {

    /**
     * JUnit builds a new instance of this rule for each test instance, so every account and post
     * of a test is made against that test's own AppDriver.Server.
     */
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /** Registers phone and returns its userid; each invite registers a new account with its share code (20 points). */
    static String account(String phone, int invites) throws IOException {
        String uid = AppDriver.register(phone, "pw1234").get("userid").getAsString();
        String share = post("/api/user/info", "userid", uid).getAsJsonObject("data").get("sharecode").getAsString();
        for (int i = 0; i < invites; i++) {
            // Friend numbers join the tail of phone with a three-digit index, e.g. 13800008001 and
            // i = 0 give 15908001000, so friends of accounts with different tails never share a
            // number.
            String friend = "159" + phone.substring(6) + String.format("%03d", i);
            // regiter accepts the friend only with the SMS code the server hands back here, and
            // the share code credits the inviter with the points.
            String code = post("/api/user/regsmscode", "mobile", friend).getAsJsonObject("data").get("code").getAsString();
            post("/api/user/regiter", "mobile", friend, "pwd", "x", "smscode", code, "sharecode", share, "schoolname", "");
        }
        return uid;
    }

    /** Signs in and opens the Lucky tab of the main screen. */
    static MainActivity luckyTab(String phone) {
        MainActivity main = AppDriver.signIn(phone, "pw1234");
        main.findViewById(R.id.main_tab_lucky).performClick();
        // settle lets the tab's requests answer before the caller reads its views.
        settle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int progress(Activity a) {
        return ((ProgressBar) a.findViewById(R.id.lucky_pro_one)).getProgress();
    }

    @Test
    public void luckyTabShowsLevelHistoryAndOpensTiles() throws Exception {
        // Seven invites are worth 140 points; the sign-in, the saved résumé and the two rated jobs
        // bring the shown total to 145.
        String uid = account("13800008001", 7);
        post("/api/user/sign", "userid", uid);
        post("/api/usercv/saveinfo", "userid", uid, "realname", "张三");
        for (String job : new String[] {"6", "105"}) {
            post("/api/parttimejob/baoming", "parttimeid", job, "userid", uid);
            post("/api/parttimejob/pingjia", "parttimeid", job, "userid", uid, "star", "5", "content", "评价" + job);
        }

        MainActivity main = luckyTab("13800008001");
        assertEquals("见习小鲸", text(main, R.id.lucky_dj));
        assertEquals("(经验值145)", text(main, R.id.lucky_jyz));
        assertEquals("距下一级还需155经验", text(main, R.id.lucky_jy_tv));
        // Under integer division 22 / 4 is 5, so the bar must read 30.
        assertEquals(25 + 22 / 4, progress(main));

        RecyclerView history = main.findViewById(R.id.lucky_history_list);
        // Three history rows; row 1 belongs to job 105 and shows its rating text and the +20 it
        // earned.
        assertEquals(3, history.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = history.findViewHolderForAdapterPosition(1);
        assertEquals("初一化学兴趣课（已结束）", ((TextView) row.itemView.findViewById(R.id.lucky_view_point_name)).getText());
        assertEquals("+20", ((TextView) row.itemView.findViewById(R.id.lucky_view_point_point)).getText());
        assertEquals("2026.10.11", ((TextView) row.itemView.findViewById(R.id.lucky_view_point_time)).getText());
        assertEquals("评价105", ((TextView) row.itemView.findViewById(R.id.lucky_view_point_content)).getText());

        main.findViewById(R.id.lucky_item_yp).performClick();
        settle();
        // At this level the tile answers with a toast instead of starting a screen.
        assertEquals("等级不够，升级开放", ShadowToast.getTextOfLatestToast());
        // tiles and screens are paired by index, and each tap must start the screen at the same
        // index; getNextStartedActivity consumes the intent, so every pass sees its own tap.
        int[] tiles = {R.id.lucky_item_ly, R.id.lucky_item_dy, R.id.lucky_gl};
        Class<?>[] screens = {LuckListActivity.class, LuckDyActivity.class, GlActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            settle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void levelOnAThresholdAndAtTheTop() throws Exception {
        // Five invites are exactly 100 points: the title stays at the first level, the remaining
        // experience reads 0 and the bar reads 25.
        account("13800008002", 5);
        MainActivity main = luckyTab("13800008002");
        assertEquals("见习小鲸", text(main, R.id.lucky_dj));
        assertEquals("距下一级还需0经验", text(main, R.id.lucky_jy_tv));
        assertEquals(25, progress(main));

        // Four invites are 80 points, 20 short of that boundary.
        account("13800008004", 4);
        main = luckyTab("13800008004");
        assertEquals("距下一级还需20经验", text(main, R.id.lucky_jy_tv));
        assertEquals(20, progress(main));

        // Thirty invites give 600 points, shown as the top title with the bar at 75.
        account("13800008003", 30);
        main = luckyTab("13800008003");
        assertEquals("主管小鲸", text(main, R.id.lucky_dj));
        assertEquals("(经验值600)", text(main, R.id.lucky_jyz));
        assertEquals(75, progress(main));
    }
}
