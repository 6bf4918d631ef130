/*
 * Fills the résumé form and the pay-password form through their views, checks each refusal message
 * in order, then reads the results back from the stub server and from Mine.user(). The résumé test
 * also shows that the server refuses a job sign-up until the résumé is saved. It then checks that
 * an avatar picked on the résumé screen is loaded on the Mine tab of a newly opened MainActivity.
 */
package com.yj.school.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.utils.VerifyCode;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.mine.setting.ZfMmActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The résumé with its avatar, and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFormsTest {

    @Rule
    public final Mine.Server server = new Mine.Server();

    private static String signUp(String uid) throws Exception {
        // Signs the user up for job 1 and returns the server's errmsg, which reads "ok" on
        // success.
        return AppDriver.post("/api/parttimejob/baoming", "userid", uid, "parttimeid", "1").get("errmsg").getAsString();
    }

    @Test
    public void resumeSetsTheFlagSignUpChecksAndTheAvatarShowsOnTheMineTab() throws Exception {
        String uid = Mine.register("13800000201");
        MainActivity main = Mine.mineTab("13800000201");
        Activity resume = Mine.tap(main, R.id.mine_jianli_lay);
        // The phone field is prefilled with the registered number.
        assertEquals("13800000201", Mine.text(resume, R.id.renzheng_phone_et));
        assertEquals("请填写姓名", Mine.click(resume, R.id.title_tv_right));
        Mine.type(resume, R.id.renzheng_name_et, "张三");
        assertEquals("请填写年级", Mine.click(resume, R.id.title_tv_right));
        ((Spinner) resume.findViewById(R.id.renzheng_edu_sp)).setSelection(2);
        Mine.type(resume, R.id.renzheng_xx_et, "河北师范大学");
        Mine.type(resume, R.id.renzheng_zy_et, "数学");
        Mine.type(resume, R.id.renzheng_com_et, "做过两年家教");
        // Typed but unsaved fields do not count, so the server still refuses the sign-up.
        assertEquals("请先完善简历", signUp(uid));
        assertEquals("保存成功", Mine.click(resume, R.id.title_tv_right));
        assertTrue(resume.isFinishing());
        // Saving sets the local user's jianli flag to 1, after which the same sign-up succeeds.
        assertEquals(1, Mine.user().getJianli());
        assertEquals("ok", signUp(uid));

        resume = Mine.tap(main, R.id.mine_jianli_lay);
        assertEquals("张三 大二", Mine.text(resume, R.id.renzheng_name_et) + " " + Mine.text(resume, R.id.renzheng_edu_et));
        Mine.pickPhoto(resume, R.id.edit_img);
        // The avatar is read back from loginIn as a full URL under the API base, with the user's
        // id after avatar_.
        String avatar = AppDriver.post("/api/user/loginIn", "actname", "13800000201", "password", "pw1234").get("avatar").getAsString();
        assertTrue(avatar.startsWith(AppDriver.API + "/upload/avatar_" + uid));
        // The next start of the app loads the stored avatar on the Mine tab.
        MainActivity next = AppDriver.open(MainActivity.class, new Intent());
        next.findViewById(R.id.main_tab_mine).performClick();
        AppDriver.settle();
        // The view's tag holds the object the image loader left there; its model field is the URL
        // being loaded.
        Object load = next.findViewById(R.id.mine_touxiang_img).getTag();
        assertTrue(Mine.user().getAvatar().endsWith(".jpg"));
        assertEquals(Mine.user().getAvatar(), Mine.field(load, "model"));
    }

    @Test
    public void payPasswordNeedsTheCaptchaTheSmsCodeAndTheSameSixDigitsTwice() throws Exception {
        Mine.register("13800000202");
        Mine.mineTab("13800000202");
        ZfMmActivity pay = AppDriver.open(ZfMmActivity.class, new Intent());
        Mine.type(pay, R.id.bind_ed_phone_no, "13800000202");
        Mine.type(pay, R.id.dialog_ed_code, "xxxx");
        // A wrong captcha stops the SMS request.
        assertEquals("图形验证码不正确", Mine.click(pay, R.id.bind_btn_resend));
        // The captcha text comes from the VerifyCode singleton; the lower-case form is accepted,
        // so the comparison ignores case.
        Mine.type(pay, R.id.dialog_ed_code, VerifyCode.getInstance().getCode().toLowerCase());
        assertEquals("短信验证码已发送，请注意查收", Mine.click(pay, R.id.bind_btn_resend));
        // The stub server keeps the SMS code it sent for each phone number, so the test can read
        // it back.
        String sms = ((Map<?, ?>) server.state("codes")).get("13800000202").toString();

        Mine.type(pay, R.id.bind_ed_code, "000000");
        assertEquals("请输入正确的短信验证码", Mine.click(pay, R.id.tv_settpossword_next));
        Mine.type(pay, R.id.bind_ed_code, sms);
        // Each password widget keeps its input as child 0 of a LinearLayout.
        EditText first = (EditText) ((LinearLayout) pay.findViewById(R.id.zhifu_gpv_normal)).getChildAt(0);
        EditText again = (EditText) ((LinearLayout) pay.findViewById(R.id.zhifu_gpv_normal_again)).getChildAt(0);
        first.setText("12345");
        // Five digits are refused; the password must have six.
        assertEquals("请输入6位密码", Mine.click(pay, R.id.tv_settpossword_next));
        first.setText("123456");
        again.setText("123465");
        assertEquals("两次输入密码不一致，请重新输入", Mine.click(pay, R.id.tv_settpossword_next));
        again.setText("123456");
        assertEquals("修改成功", Mine.click(pay, R.id.tv_settpossword_next));
        assertTrue(pay.isFinishing());
        // The new pay password is stored as passWord both locally and on the server, apart from
        // the login password pw1234, which still signs the user in.
        assertEquals("123456", Mine.user().getPassWord());
        assertEquals("123456", AppDriver.post("/api/user/loginIn", "actname", "13800000202", "password", "pw1234")
                .get("passWord").getAsString());
    }
}
