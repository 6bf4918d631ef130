/*
 * Drives the login screen and the QQ follow-up screen under Robolectric against the server held by
 * the rule, then checks both the toasts and what the server itself stored. Every step goes through
 * the static Screen and AppDriver helpers: type and tap change views, settle lets pending network
 * work and callbacks finish, and a direct post to the login endpoint confirms the account's state
 * on the server. An SMS code is read back from ServerState only after a send, so the send step
 * must come before the code is typed, while the local picture code comes from the VerifyCode
 * singleton. Each test uses its own phone numbers.
 */
package com.yj.school.login;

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

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.stubserver.ServerState;
import com.yj.school.utils.VerifyCode;
import com.yj.school.views.login.LoginActivity;
import com.yj.school.views.login.OthereLoginActivity;
import com.yj.school.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register on the login screen's second tab, log in with a password, and sign in through QQ. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit makes a new test-class instance per test method, so each test gets its own rule
     * instance; server.get() is what the ServerState helpers are given.
     */
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /**
     * Reads the token the app saved in its system config for the application context, so it can be
     * compared with what the server hands out.
     */
    private static String storedToken() {
        return SystemConfigFactory.getInstance(RuntimeEnvironment.getApplication()).getSystemConfig().getUserInfo().getToken();
    }

    /**
     * Asks the server directly, bypassing the UI, whether this phone and password can log in; the
     * tests read 0 as accepted and 1 as refused.
     */
    private static int loginRescode(String phone, String password) throws Exception {
        return post("/api/user/loginIn", "actname", phone, "password", password).get("rescode").getAsInt();
    }

    @Test
    public void registerOnTheRegisterTab() throws Exception {
        // login_fu_rb must be tapped before login_btn_login is used, since without it the next
        // test gets the read-the-agreement toast; btn_message then selects the register tab.
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.login_fu_rb);
        tap(login, R.id.btn_message);
        type(login, R.id.login_txt_accountid, "13800000001");
        type(login, R.id.login_txt_password, "secret1");
        // The picture code has to match VerifyCode's current code or no SMS is sent, as the next
        // test shows with "wrong".
        type(login, R.id.dialog_ed_code, VerifyCode.getInstance().getCode());
        tap(login, R.id.login_tv_verifycode);
        // settle lets the send request finish, so the toast and the code stored on the server
        // exist before they are read.
        settle();
        assertEquals("发送成功，请查收", toast());
        // After a successful send the send view is no longer clickable, so a second send cannot be
        // started at once.
        assertFalse(login.findViewById(R.id.login_tv_verifycode).isClickable());
        // The SMS code is read from the server state for this phone, so it always matches what the
        // server sent.
        type(login, R.id.login_code, ServerState.lastCode(server.get(), "13800000001"));
        // The school spinner must already hold five entries; the third test shows that registering
        // without a school is refused.
        assertEquals(5, ((Spinner) login.findViewById(R.id.login_store_sharecode)).getCount());
        tap(login, R.id.login_btn_login);
        settle();

        assertEquals("注册成功", toast());
        // After registering, the screen switches back to the account tab, and the server then
        // accepts the new phone and password.
        assertTrue(((RadioButton) login.findViewById(R.id.btn_account)).isChecked());
        assertEquals(0, loginRescode("13800000001", "secret1"));
    }

    @Test
    public void registerAndLoginMistakesShowTheirMessages() throws Exception {
        // The mistakes are made in the order the screen checks them: the agreement first, then the
        // phone, the picture code, the SMS code and last a wrong password.
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.login_btn_login);
        assertEquals("请阅读服务协议", toast());

        tap(login, R.id.login_fu_rb);
        tap(login, R.id.btn_message);
        type(login, R.id.login_txt_password, "secret1");
        tap(login, R.id.login_btn_login);
        // The phone field is still empty here, so the phone prompt appears even though a password
        // was typed.
        assertEquals(login.getString(R.string.login_input_phoneno_tips), toast());

        type(login, R.id.login_txt_accountid, "13800000002");
        type(login, R.id.dialog_ed_code, "wrong");
        tap(login, R.id.login_tv_verifycode);
        settle();
        assertEquals(login.getString(R.string.login_input_bd_code_tips), toast());
        // A wrong picture code is refused with a local string resource and no SMS code is recorded
        // on the server for this phone.
        assertNull(ServerState.lastCode(server.get(), "13800000002"));

        // No code was ever sent to this phone, so "000000" cannot match; registration fails and
        // the server still refuses this phone (rescode 1).
        type(login, R.id.login_code, "000000");
        tap(login, R.id.login_btn_login);
        settle();
        assertEquals("短信验证码错误", toast());
        assertEquals(1, loginRescode("13800000002", "secret1"));

        // The account is created directly on the server so only the wrong password is under test;
        // after the refusal no activity may have been started.
        AppDriver.register("13800000003", "secret1");
        tap(login, R.id.btn_account);
        type(login, R.id.login_txt_accountid, "13800000003");
        type(login, R.id.login_txt_password, "secret2");
        tap(login, R.id.login_btn_login);
        settle();
        assertEquals("账号或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerWithoutASchoolOrAnExtraSaysSo() throws Exception {
        // The follow-up screen gets only the uid extra; even with a valid picture code and SMS
        // code the registration tap ends in the register-failed toast.
        OthereLoginActivity other = open(OthereLoginActivity.class, new Intent().putExtra("uid", "qq-7"));
        type(other, R.id.other_login_phone, "13800000007");
        type(other, R.id.other_login_ed_code, VerifyCode.getInstance().getCode());
        tap(other, R.id.other_login_tv_verifycode);
        settle();
        type(other, R.id.other_login_txt_password2, "secret1");
        type(other, R.id.other_login_code, ServerState.lastCode(server.get(), "13800000007"));
        tap(other, R.id.other_login_next);
        assertEquals("注册失败", toast());

        // The server is marked unavailable before the login screen opens, so the register attempt
        // has no school to choose and is refused with the choose-school toast.
        ServerState.unavailable(server.get(), true);
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.login_fu_rb);
        tap(login, R.id.btn_message);
        type(login, R.id.login_txt_accountid, "13800000006");
        type(login, R.id.login_txt_password, "secret1");
        type(login, R.id.login_code, "123456");
        tap(login, R.id.login_btn_login);
        assertEquals("请选择学校", toast());
    }

    @Test
    public void logInStoresTheUserAndOpensMain() throws Exception {
        // signIn logs in through the UI and returns the MainActivity it reached; the token the app
        // stored must equal the one the server returns for a fresh password login.
        AppDriver.register("13800000004", "secret1");
        MainActivity main = AppDriver.signIn("13800000004", "secret1");
        assertFalse(main.isFinishing());
        assertEquals(post("/api/user/loginIn", "actname", "13800000004", "password", "secret1").get("token")
                .getAsString(), storedToken());
    }

    @Test
    public void qqSignInRegistersAnUnknownAccountThenSignsIn() throws Exception {
        // The QQ button leads to OthereLoginActivity for a phone the server does not know yet,
        // taken from the login screen with follow.
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.login_ll_qq);
        settle();
        OthereLoginActivity other = (OthereLoginActivity) follow(login);
        type(other, R.id.other_login_phone, "13800000005");
        type(other, R.id.other_login_ed_code, VerifyCode.getInstance().getCode());
        tap(other, R.id.other_login_tv_verifycode);
        settle();
        type(other, R.id.other_login_txt_password2, "secret1");
        // "1" is a wrong SMS code and is refused with the SMS-code toast before the real code is
        // typed.
        type(other, R.id.other_login_code, "1");
        tap(other, R.id.other_login_next);
        assertEquals("短信验证码错误", toast());

        type(other, R.id.other_login_code, ServerState.lastCode(server.get(), "13800000005"));
        tap(other, R.id.other_login_next);
        settle();
        // Success starts MainActivity; the stored token is kept to compare with the second QQ
        // sign-in.
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        String token = storedToken();
        assertEquals(0, loginRescode("13800000005", "secret1"));

        // A second QQ sign-in from a new login screen goes straight to MainActivity and leaves the
        // same token stored.
        LoginActivity again = open(LoginActivity.class, new Intent());
        tap(again, R.id.login_ll_qq);
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(token, storedToken());
    }
}
