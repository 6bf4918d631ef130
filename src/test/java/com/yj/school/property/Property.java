package com.yj.school.property;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.stubserver.ServerState;
import com.yj.school.stubserver.StubServer;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the property tests: accounts, listings and demands made on the server, taps, popups and list rows. */
final class Property {

    static final String PW = "pw1234";

    private Property() {
    }

    /** Registers the phone and returns its server account (token, userid). */
    static JsonObject account(String phone) throws IOException {
        return AppDriver.register(phone, PW);
    }

    /** An account with a pay password and, when asked, the beans of one daily sign-in (5). */
    static JsonObject buyer(String phone, boolean beans) throws IOException {
        JsonObject a = account(phone);
        String code = AppDriver.post("/app/login/code", "phone", phone).get("info").getAsString();
        AppDriver.post("/app/user/updatePayPassword", "token", token(a), "pay_password", "123456", "code", code);
        if (beans) {
            AppDriver.post("/api/user/sign", "userid", a.get("userid").getAsString());
        }
        return a;
    }

    static String token(JsonObject account) {
        return account.get("token").getAsString();
    }

    /** A VIP (paid, set by test code) who publishes for free. */
    static String vip(StubServer server, String phone) throws IOException {
        String token = token(account(phone));
        ServerState.makeVip(server, phone);
        return token;
    }

    /** Publishes listings named prefix1..prefixN in Beijing. */
    static void projects(String token, int n, String prefix, String type, String area) throws IOException {
        for (int i = 1; i <= n; i++) {
            AppDriver.post("/app/project/addProject", "token", token, "name", prefix + i, "price", "9000", "size", "90",
                    "payment", "首付三成", "agent", "全案", "province", "北京市", "city", "北京市", "area", area,
                    "location", "长安街" + i + "号", "property", type, "developer", "京城置业");
        }
    }

    /** Publishes demands with remarks prefix1..prefixN in Beijing. */
    static void demands(String token, int n, String prefix, String type, String area, String low, String high)
            throws IOException {
        for (int i = 1; i <= n; i++) {
            AppDriver.post("/app/project/addDemand", "token", token, "province", "北京市", "city", "北京市", "area", area,
                    "location", "地铁沿线", "type", type, "hose_resource", "二手房", "pay_low", low, "total_low", low,
                    "total_height", high, "remark", prefix + i);
        }
    }

    /** Lets delayed work (a list's first refresh) run, then the requests answer. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppDriver.settle();
    }

    /** Taps a view and opens the screen it starts. */
    static Activity tap(Activity on, int id) {
        on.findViewById(id).performClick();
        AppDriver.settle();
        return AppDriver.follow(on);
    }

    /** Taps a view and lets the requests it starts answer. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The text one view shows in each row of a list, headers and footers left out. */
    static List<String> rows(ListView lv, int textId) {
        ListAdapter a = lv.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(((TextView) a.getView(i, null, lv).findViewById(textId)).getText().toString());
        }
        return out;
    }

    static List<String> titles(ListView lv) {
        return rows(lv, R.id.text_title_);
    }

    /** Taps the row at a list position (headers counted) and opens the screen it starts. */
    static Activity tapRow(Activity on, ListView lv, int position) {
        lv.performItemClick(null, position, 0);
        AppDriver.settle();
        return AppDriver.follow(on);
    }

    /** Scrolls a pull-to-refresh list to its end and lets it rest there, which loads the next page. */
    static void scrollToEnd(Activity a, int id) {
        PullToRefreshListView ptr = a.findViewById(id);
        ListView lv = ptr.getRefreshableView();
        for (int i = 0; i < 20; i++) {
            lv.scrollListBy(2000);
        }
        ptr.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppDriver.settle();
    }

    /** Opens a drop-down and, in the popup it shows, taps the given row of each list in turn. */
    static void pick(View tab, int[] lists, int... rows) {
        tab.performClick();
        AppDriver.settle();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.length; i++) {
            ((ListView) panel.findViewById(lists[i])).performItemClick(null, rows[i], 0);
            AppDriver.settle();
        }
    }

    static final int[] AREA = {R.id.list_view_province, R.id.list_view_city, R.id.list_view_county};
}
