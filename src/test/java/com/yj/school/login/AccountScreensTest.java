/*
 * Covers the do-not-disturb time picker, the agreement and protocol web pages, the store login
 * screen and logging out, each under Robolectric against the server held by the rule. Tests that
 * need a signed-in user first create the account with AppDriver.register and then log in with
 * AppDriver.signIn, so the app's stored user exists when the screen opens. Results are checked in
 * three places: the latest toast, the next started activity read through next, and the user saved
 * through GetSystemConfig or returned by the server's login endpoint.
 */
package com.yj.school.login;

import static com.yj.school.AppDriver.API;
import static com.yj.school.AppDriver.follow;
import static com.yj.school.AppDriver.open;
import static com.yj.school.AppDriver.post;
import static com.yj.school.AppDriver.settle;
import static com.yj.school.login.Screen.tap;
import static com.yj.school.login.Screen.toast;
import static com.yj.school.login.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yj.libbase.system.bean.User;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.views.login.LoginActivity;
import com.yj.school.views.login.LoginStoreActivity;
import com.yj.school.views.login.MyKomatsuProtocl;
import com.yj.school.views.login.RetrievePassword;
import com.yj.school.views.login.SelectTimeActivity;
import com.yj.school.views.login.SplashActivity;
import com.yj.school.views.login.UseragreementActivity;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.mine.setting.SettingActivity;

import org.apache.commons.lang.StringUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** Do-not-disturb times, the agreement pages, the store login screen and logging out from Settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A new rule instance per test method, since JUnit makes one test-class instance per method.
     */
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /**
     * Reads the user the app saved, used to check the saved time slots and whether the token is
     * set or cleared.
     */
    private static User storedUser() {
        return new GetSystemConfig(RuntimeEnvironment.getApplication()).getUserInfo();
    }

    /**
     * Robolectric removes each started intent as it is read, so two calls in a row read two
     * different starts, and a call with none pending throws on the null intent.
     */
    private static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void doNotDisturbSlotsAreSavedAndKept() throws Exception {
        AppDriver.register("13800000021", "secret1");
        AppDriver.signIn("13800000021", "secret1");
        SelectTimeActivity times = open(SelectTimeActivity.class, new Intent());
        // Two slots are toggled on; they are saved joined by a comma as "1_1,2_3", the value
        // checked below.
        tap(times, R.id.one_one);
        tap(times, R.id.two_three);
        tap(times, R.id.time_send);
        settle();

        assertEquals("保存成功", toast());
        assertTrue(times.isFinishing());
        // timeselect is read from Gson's JSON tree of the saved user, so the check goes by the
        // serialized field name; the server's login reply must carry the same string, which shows
        // it was saved on the server too.
        assertEquals("1_1,2_3", new Gson().toJsonTree(storedUser()).getAsJsonObject().get("timeselect").getAsString());
        assertEquals("1_1,2_3", post("/api/user/loginIn", "actname", "13800000021", "password", "secret1")
                .get("timeselect").getAsString());
    }

    @Test
    public void agreementAndProtocolPagesOpen() throws Exception {
        // The policy link opens UseragreementActivity, whose WebView is the first child of the
        // webview container rather than the container itself.
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.login_txt_policy);
        UseragreementActivity agreement = (UseragreementActivity) follow(login);
        WebView page = (WebView) ((ViewGroup) agreement.findViewById(R.id.webview)).getChildAt(0);
        assertEquals(API + "/fwxy.html", shadowOf(page).getLastLoadedUrl());
        // A real HTTP request to the same URL checks that the server actually serves the page,
        // since the shadow WebView only records the URL.
        assertEquals(200, ((HttpURLConnection) new URL(API + "/fwxy.html").openConnection()).getResponseCode());

        // SERVICE_PROTOCL with ABOUT_SWITCH selects the service agreement, loaded from the app's
        // assets.
        MyKomatsuProtocl service = open(MyKomatsuProtocl.class, new Intent()
                .putExtra(MyKomatsuProtocl.PROTOCL_KEY, MyKomatsuProtocl.SERVICE_PROTOCL)
                .putExtra(MyKomatsuProtocl.PROTOCL_SWITCH_KEY, MyKomatsuProtocl.ABOUT_SWITCH));
        assertEquals("服务协议", ((TextView) service.findViewById(R.id.title_topbar)).getText().toString());
        assertEquals("file:///android_asset/service_protocl.html",
                shadowOf((WebView) service.findViewById(R.id.web_protocl)).getLastLoadedUrl());
        // Opening and closing the asset checks that the file exists; the recorded URL alone would
        // not show that.
        service.getAssets().open("service_protocl.html").close();

        // The right-hand title button on the service page opens the privacy policy in a new
        // MyKomatsuProtocl.
        tap(service, R.id.title_tv_right);
        MyKomatsuProtocl policy = (MyKomatsuProtocl) follow(service);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.title_topbar)).getText().toString());
        assertEquals("file:///android_asset/secret_policy.html",
                shadowOf((WebView) policy.findViewById(R.id.web_protocl)).getLastLoadedUrl());
        policy.getAssets().open("secret_policy.html").close();
    }

    @Test
    public void storeLoginScreenChecksItsFieldsAndTheAccountThenOpensMain() throws Exception {
        AppDriver.register("13800000025", "secret1");
        LoginStoreActivity store = open(LoginStoreActivity.class, new Intent());
        // The login button starts disabled and turns enabled once the account field has text; the
        // empty password is caught only when the button is tapped.
        assertFalse(store.findViewById(R.id.login_store_login).isEnabled());
        type(store, R.id.login_store_ed_accountid, "dealer1");
        assertTrue(store.findViewById(R.id.login_store_login).isEnabled());
        tap(store, R.id.login_store_login);
        assertEquals(store.getString(R.string.login_input_password_tips), toast());

        // For the account "dealer1" the screen shows LOGIN_PHONE_0; the registered phone with a
        // wrong password gives LOGIN_PHONE_2 and starts nothing.
        type(store, R.id.login_store_ed_password, "secret1");
        tap(store, R.id.login_store_login);
        settle();
        assertEquals(store.getString(R.string.LOGIN_PHONE_0), toast());
        type(store, R.id.login_store_ed_accountid, "13800000025");
        type(store, R.id.login_store_ed_password, "secret2");
        tap(store, R.id.login_store_login);
        settle();
        assertEquals(store.getString(R.string.LOGIN_PHONE_2), toast());
        assertNull(shadowOf(store).getNextStartedActivity());
        type(store, R.id.login_store_ed_password, "secret1");
        tap(store, R.id.login_store_login);
        settle();
        // Only the right password starts MainActivity and leaves a non-blank token stored.
        assertEquals(MainActivity.class.getName(), next(store));
        assertTrue(StringUtils.isNotBlank(storedUser().getToken()));
        // Each next call reads the start caused by the step just before it, because earlier starts
        // were already consumed.
        tap(store, R.id.login_store_forget);
        assertEquals(RetrievePassword.class.getName(), next(store));
        // The back key is sent straight to onKeyDown with a null event, and it starts
        // LoginActivity.
        store.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(LoginActivity.class.getName(), next(store));
    }

    @Test
    public void logOutClearsTheUserAndTheNextStartGoesToLogin() throws Exception {
        AppDriver.register("13800000022", "secret1");
        AppDriver.signIn("13800000022", "secret1");
        SettingActivity settings = open(SettingActivity.class, new Intent());
        // Logging out asks for confirmation in an AlertDialog; its positive button is clicked and
        // the main looper is idled so the logout work runs.
        tap(settings, R.id.setting_btn_loginout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), next(settings));
        // The saved token is blank after logout, so a new SplashActivity goes to LoginActivity.
        assertTrue(StringUtils.isBlank(storedUser().getToken()));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor moves the paused main looper on by 1100 ms so the splash screen's delayed posts
        // up to that length run before its next start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(LoginActivity.class.getName(), next(splash));
    }
}
