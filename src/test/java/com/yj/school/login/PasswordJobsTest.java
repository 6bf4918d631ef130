/*
 * Exercises the forgot-password screen reached from the login screen and the change-password and
 * change-phone screens reached from Settings, against the server held by the rule. Screens are
 * reached by tapping an entry view and taking the started activity with follow, fields are filled
 * with Screen.type, and an SMS code is sent before it is read back from ServerState for that
 * phone. Every outcome is then checked on the server through loginRescode, 0 for an accepted phone
 * and password and 1 for a refused one, so a refused change must leave the old password working.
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

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.stubserver.ServerState;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.VerifyCode;
import com.yj.school.views.login.BindPhoneActivity;
import com.yj.school.views.login.LoginActivity;
import com.yj.school.views.login.RetrievePassword;
import com.yj.school.views.login.SettingPosswordActivity;
import com.yj.school.views.mine.setting.SettingActivity;

import org.apache.commons.lang.StringUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot password from the login screen; change password and the bound phone from Settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    /**
     * A new rule instance per test method, since JUnit makes one test-class instance per method.
     */
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /**
     * Logs in through the server endpoint rather than the UI and returns its rescode, read by
     * these tests as 0 accepted and 1 refused.
     */
    private static int loginRescode(String phone, String password) throws Exception {
        return post("/api/user/loginIn", "actname", phone, "password", password).get("rescode").getAsInt();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and it is attached to a
     * window, so it checks that a control is really on screen.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /**
     * Opens forgot password from a new login screen, fills the phone, the new password "newpass1"
     * and the picture code, then sends the SMS code; the caller types the SMS code and taps next,
     * and an unknown phone shows its toast right after this send.
     */
    private RetrievePassword forgotPassword(String phone) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.login_btn_forget_password);
        RetrievePassword retrieve = (RetrievePassword) follow(login);
        type(retrieve, R.id.password_ed_phone_no, phone);
        type(retrieve, R.id.password_ed_newpwd, "newpass1");
        type(retrieve, R.id.password_code_local, VerifyCode.getInstance().getCode());
        assertTrue(shown(retrieve, R.id.password_btn_resend));
        tap(retrieve, R.id.password_btn_resend);
        settle();
        return retrieve;
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        AppDriver.register("13800000011", "secret1");
        RetrievePassword retrieve = forgotPassword("13800000011");
        // The SMS code is read from the server for this phone, and the next button is enabled once
        // it is filled in.
        type(retrieve, R.id.password_ed_message_code, ServerState.lastCode(server.get(), "13800000011"));
        assertTrue(retrieve.findViewById(R.id.password_btn_next).isEnabled());
        tap(retrieve, R.id.password_btn_next);
        settle();

        assertEquals("修改成功", toast());
        assertTrue(retrieve.isFinishing());
        // Logging in through the UI with newpass1 checks the new password end to end.
        AppDriver.signIn("13800000011", "newpass1");
    }

    @Test
    public void forgotPasswordRefusesAWrongCodeAndAnUnknownPhone() throws Exception {
        AppDriver.register("13800000012", "secret1");
        RetrievePassword retrieve = forgotPassword("13800000012");
        // "1" is never a code the server sent; it is refused and the old password still logs in.
        type(retrieve, R.id.password_ed_message_code, "1");
        tap(retrieve, R.id.password_btn_next);
        settle();
        assertEquals("短信验证码输入不正确", toast());
        assertEquals(0, loginRescode("13800000012", "secret1"));

        // This phone was never registered, so the send inside forgotPassword already shows the
        // not-registered toast.
        forgotPassword("13800000013");
        assertEquals("该手机号未注册", toast());
    }

    /**
     * Registers the phone with secret1, signs in and opens Settings, so each Settings test starts
     * logged in as that account.
     */
    private SettingActivity settings(String phone) throws Exception {
        AppDriver.register(phone, "secret1");
        AppDriver.signIn(phone, "secret1");
        return open(SettingActivity.class, new Intent());
    }

    @Test
    public void changePasswordFromSettingsLogsOut() throws Exception {
        SettingActivity settings = settings("13800000014");
        tap(settings, R.id.setting_mima_lay);
        SettingPosswordActivity change = (SettingPosswordActivity) follow(settings);
        // Old, new and repeated new password; a successful change logs the user out: LoginActivity
        // starts, the saved token is blank and newpass1 logs in.
        type(change, R.id.et_txt_password1, "secret1");
        type(change, R.id.et_txt_password2, "newpass1");
        type(change, R.id.et_txt_password3, "newpass1");
        tap(change, R.id.tv_settpossword_next);
        settle();

        assertEquals(change.getString(R.string.modify_password_success), toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, loginRescode("13800000014", "newpass1"));
        assertTrue(StringUtils.isBlank(new GetSystemConfig(change).getUserInfo().getToken()));
    }

    @Test
    public void changePasswordRefusesAMismatchAndAWrongOldPassword() throws Exception {
        SettingActivity settings = settings("13800000015");
        tap(settings, R.id.setting_mima_lay);
        SettingPosswordActivity change = (SettingPosswordActivity) follow(settings);
        type(change, R.id.et_txt_password1, "typo");
        // Typing into the first field shows its clear button, and tapping it empties the field.
        assertTrue(shown(change, R.id.rl_del_password1));
        tap(change, R.id.rl_del_password1);
        assertEquals("", ((TextView) change.findViewById(R.id.et_txt_password1)).getText().toString());
        type(change, R.id.et_txt_password1, "secret1");
        type(change, R.id.et_txt_password2, "newpass1");
        // The two new passwords differ, so the change is refused with check_password_toast, which
        // is read without settle.
        type(change, R.id.et_txt_password3, "newpass2");
        tap(change, R.id.tv_settpossword_next);
        assertEquals(change.getString(R.string.check_password_toast), toast());

        // With matching new passwords but a wrong old one the server refuses; nothing is started
        // and secret1 still logs in.
        type(change, R.id.et_txt_password1, "secret9");
        type(change, R.id.et_txt_password3, "newpass1");
        tap(change, R.id.tv_settpossword_next);
        settle();
        assertEquals("原密码错误", toast());
        assertNull(shadowOf(change).getNextStartedActivity());
        assertEquals(0, loginRescode("13800000015", "secret1"));
    }

    @Test
    public void changeTheBoundPhoneFromSettings() throws Exception {
        // 13800000017 is registered first so binding to it fails as already bound; 13800000016 is
        // the signed-in account whose phone is changed.
        AppDriver.register("13800000017", "secret1");
        SettingActivity settings = settings("13800000016");
        tap(settings, R.id.setting_phone_lay);
        BindPhoneActivity bind = (BindPhoneActivity) follow(settings);
        type(bind, R.id.bind_ed_phone_no, "13800000017");
        type(bind, R.id.dialog_ed_code, VerifyCode.getInstance().getCode());
        tap(bind, R.id.bind_btn_resend);
        settle();
        assertEquals("短信验证码已发送，请注意查收", toast());
        // A wrong SMS code gives the wrong-code toast, read without settle; the right code then
        // reaches the server, which refuses a phone already in use and leaves the screen open.
        type(bind, R.id.bind_ed_code, "1");
        tap(bind, R.id.bind_btn_next);
        assertEquals("短信验证码输入错误", toast());
        type(bind, R.id.bind_ed_code, ServerState.lastCode(server.get(), "13800000017"));
        tap(bind, R.id.bind_btn_next);
        settle();
        assertEquals("该手机号已被绑定", toast());
        assertFalse(bind.isFinishing());
        // Focus moves to the code field and back to the phone field before the clear button is
        // checked as shown; tapping it empties the phone field.
        bind.findViewById(R.id.bind_ed_code).requestFocus();
        bind.findViewById(R.id.bind_ed_phone_no).requestFocus();
        assertTrue(shown(bind, R.id.bind_del_phoneno));
        tap(bind, R.id.bind_del_phoneno);
        assertEquals("", ((TextView) bind.findViewById(R.id.bind_ed_phone_no)).getText().toString());

        // A new phone needs a new picture code and send; binding then succeeds, the screen closes
        // and the account logs in under the new phone but no longer under the old one.
        type(bind, R.id.bind_ed_phone_no, "13800000018");
        type(bind, R.id.dialog_ed_code, VerifyCode.getInstance().getCode());
        tap(bind, R.id.bind_btn_resend);
        settle();
        type(bind, R.id.bind_ed_code, ServerState.lastCode(server.get(), "13800000018"));
        tap(bind, R.id.bind_btn_next);
        settle();
        assertEquals("操作成功", toast());
        assertTrue(bind.isFinishing());
        assertEquals(0, loginRescode("13800000018", "secret1"));
        assertEquals(1, loginRescode("13800000016", "secret1"));
    }
}
