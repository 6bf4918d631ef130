package com.yj.school.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the job tests: accounts, taps, the rows a list shows, its filter panels and the server as a second device. */
final class Jobs {

    static final String PW = "pw1234";

    private Jobs() {
    }

    /** Registers the phone, with a saved résumé when asked, and returns its userid. */
    static String account(String phone, boolean resume) throws IOException {
        String userid = AppDriver.register(phone, PW).get("userid").getAsString();
        if (resume) {
            AppDriver.post("/api/usercv/saveinfo", "userid", userid, "realname", "张三");
        }
        return userid;
    }

    /** Taps a view and opens the screen it starts. */
    static Activity tap(Activity on, int id) {
        on.findViewById(id).performClick();
        AppDriver.settle();
        return AppDriver.follow(on);
    }

    /** Lets delayed work (a refresh started from a search button) run, then the requests answer. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppDriver.settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
    }

    /** The job names the rows of a job list show, placeholder rows left out. */
    static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = lv.getHeaderViewsCount(); i < a.getCount() - lv.getFooterViewsCount(); i++) {
            View row = a.getView(i, null, lv);
            TextView title = row.findViewById(R.id.text_title_);
            if (title != null && row.findViewById(R.id.floor_adapter_main).getVisibility() == View.VISIBLE) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** Taps the row showing the named job and opens the screen it starts. */
    static Activity tapRow(Activity on, ListView lv, String name) {
        lv.performItemClick(null, lv.getHeaderViewsCount() + names(lv).indexOf(name), 0);
        AppDriver.settle();
        return AppDriver.follow(on);
    }

    /** Scrolls a pull-to-refresh list to its end and lets it come to rest there, as a fling does. */
    static void scrollToEnd(Activity a) {
        PullToRefreshListView ptr = a.findViewById(R.id.listView);
        ListView lv = ptr.getRefreshableView();
        for (int i = 0; i < 20; i++) {
            lv.scrollListBy(2000);
        }
        ptr.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppDriver.settle();
    }

    /** Taps a tab of a filter bar and, in the panel it opens, the given row of each column in turn. */
    static void filter(View tab, int... rows) {
        tab.performClick();
        AppDriver.settle();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] columns = {R.id.stick_filter_first, R.id.stick_filter_second, R.id.stick_filter_third};
        for (int i = 0; i < rows.length; i++) {
            ((ListView) panel.findViewById(columns[i])).performItemClick(null, rows[i], 0);
            AppDriver.settle();
        }
    }

    /** Taps the sign-up button of a detail screen and, when its confirmation opens, confirms; returns the toast. */
    static String signUp(Activity detail, boolean confirm) {
        detail.findViewById(R.id.jj_detail_bm_but).performClick();
        AppDriver.settle();
        if (confirm) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tutor_sure).performClick();
            AppDriver.settle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The ids of the jobs the server holds as saved by the user. */
    static List<Long> saved(String userid, int jobtype) throws IOException {
        List<Long> ids = new ArrayList<>();
        for (JsonElement job : AppDriver.post("/api/parttimejob/parttimejobsclist", "userid", userid, "jobtype", "" + jobtype)
                .getAsJsonArray("parttimejob")) {
            ids.add(job.getAsJsonObject().get("id").getAsLong());
        }
        return ids;
    }

    static boolean signedUp(String userid, long job) throws IOException {
        return AppDriver.post("/api/parttimejob/baomingstate", "userid", userid, "parttimeid", "" + job).get("isbaoming").getAsBoolean();
    }

    /** A job as the server hands it to the lists, in the app's own bean type. */
    static <T> T job(long id, Class<T> type) throws IOException {
        JsonObject data = AppDriver.post("/api/parttimejob/info", "id", String.valueOf(id)).getAsJsonObject("data");
        return JsonUtils.getBeanFromJson(data.toString(), type);
    }
}
