package com.yj.school.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.base.ui.touxiang.CutImageActivity;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Helpers of the profile tests: the server, a signed-in user on the Mine tab, taps and lists. */
final class Mine {

    private Mine() {
    }

    /** The stand-in server for one test; state(name) reads its package-private store. */
    static final class Server extends AppDriver.Server {

        Object state(String name) throws ReflectiveOperationException {
            return field(field(get(), "store"), name);
        }
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Registers the phone on the server and returns its userid. */
    static String register(String phone) throws IOException {
        return AppDriver.register(phone, "pw1234").get("userid").getAsString();
    }

    /** Signs in through the login screen and opens the Mine tab. */
    static MainActivity mineTab(String phone) {
        MainActivity main = AppDriver.signIn(phone, "pw1234");
        main.findViewById(R.id.main_tab_mine).performClick();
        AppDriver.settle();
        return main;
    }

    static User user() {
        return new GetSystemConfig(RuntimeEnvironment.getApplication()).getUserInfo();
    }

    /** Taps a view and opens the screen it starts. */
    static Activity tap(Activity on, int id) {
        on.findViewById(id).performClick();
        AppDriver.settle();
        return AppDriver.follow(on);
    }

    /** Taps a view and returns the toast it leads to. */
    static String click(Activity on, int id) {
        on.findViewById(id).performClick();
        AppDriver.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity on, int id, String text) {
        ((TextView) on.findViewById(id)).setText(text);
    }

    static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    /** Lets delayed work (list refreshes) run, then the requests answer. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppDriver.settle();
    }

    /** The view of the i-th fragment a tabbed screen has shown. */
    static View page(Activity a, int i) {
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** Taps tab i of a screen's tab group and returns the fragment view it shows. */
    static View tab(Activity a, int i) {
        ((RadioGroup) a.findViewById(R.id.main_tabs_rg)).getChildAt(i).performClick();
        later();
        return page(a, i);
    }

    /** The pull-to-refresh list of these screens. */
    static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.my_loupan_list)).getRefreshableView();
    }

    /** Row i of a list as its adapter draws it, with its listeners. */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The text of one view of each row, footer left out. */
    static List<String> rows(ListView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Scrolls a list to its end, as a user does for the next page, and lets that page answer. */
    static void pullUp(ListView list) {
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        later();
        ((PullToRefreshListView) list.getParent().getParent()).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppDriver.settle();
    }

    /** Whether a list still shows its pull-down refresh header. */
    static boolean refreshing(ListView list) {
        return ((ViewGroup) list.getParent().getParent()).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** Clicks a button of the dialog shown last and lets what it starts answer. */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppDriver.settle();
    }

    /** Picks a gallery photo through the screen's image dialog, crops it and hands the crop back. */
    static void pickPhoto(Activity screen, int imageId) throws IOException {
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            continue;
        }
        screen.findViewById(imageId).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        Activity cut = AppDriver.open(CutImageActivity.class, crop.intent);
        cut.findViewById(R.id.title_tv_right).performClick();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        AppDriver.settle();
    }

    /** Registers n friends with the user's share code; each invitation earns the user points. */
    static void invite(String userid, int n) throws IOException {
        String share = AppDriver.post("/api/user/info", "userid", userid).getAsJsonObject("data").get("sharecode").getAsString();
        for (int i = 0; i < n; i++) {
            String phone = "1390" + userid + String.format("%02d", i);
            String code = AppDriver.post("/api/user/regsmscode", "mobile", phone).getAsJsonObject("data").get("code").getAsString();
            AppDriver.post("/api/user/regiter", "mobile", phone, "pwd", "pw1234", "smscode", code, "sharecode", share, "schoolname", "");
        }
    }

    /** A saved résumé and a sign-up for each job, made by the server's own rules. */
    static void signUp(String userid, long... jobs) throws IOException {
        AppDriver.post("/api/usercv/saveinfo", "userid", userid, "realname", "张三");
        for (long job : jobs) {
            AppDriver.post("/api/parttimejob/baoming", "userid", userid, "parttimeid", String.valueOf(job));
        }
    }
}
