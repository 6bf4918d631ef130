package com.yj.school.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.stubserver.StubServer;
import com.yj.school.utils.VerifyCode;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.mine.setting.ZfMmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The résumé with its avatar, and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFormsTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void resumeSavesTheFlagSignUpChecksAndTheAvatarShowsOnTheMineTab() throws Exception {
        String uid = Mine.register("13800000201");
        MainActivity main = Mine.mineTab("13800000201");
        Activity resume = Mine.tap(main, R.id.mine_jianli_lay);
        assertEquals("13800000201", Mine.text(resume, R.id.renzheng_phone_et));
        assertEquals("请填写姓名", click(resume, R.id.title_tv_right));
        type(resume, R.id.renzheng_name_et, "张三");
        assertEquals("请填写年级", click(resume, R.id.title_tv_right));
        ((Spinner) resume.findViewById(R.id.renzheng_edu_sp)).setSelection(2);
        type(resume, R.id.renzheng_xx_et, "河北师范大学");
        type(resume, R.id.renzheng_zy_et, "数学");
        type(resume, R.id.renzheng_com_et, "做过两年家教");
        assertEquals("请先完善简历", AppDriver.post("/api/parttimejob/baoming", "userid", uid, "parttimeid", "1").get("errmsg").getAsString());
        assertEquals("保存成功", click(resume, R.id.title_tv_right));
        assertTrue(resume.isFinishing());
        assertEquals(1, Mine.user().getJianli());
        assertEquals(0, AppDriver.post("/api/parttimejob/baoming", "userid", uid, "parttimeid", "1").get("rescode").getAsInt());

        resume = Mine.tap(main, R.id.mine_jianli_lay);
        assertEquals("张三", Mine.text(resume, R.id.renzheng_name_et));
        assertEquals("大二", Mine.text(resume, R.id.renzheng_edu_et));
        Mine.pickPhoto(resume, R.id.edit_img);
        JsonObject account = AppDriver.post("/api/user/loginIn", "actname", "13800000201", "password", "pw1234");
        assertTrue(account.get("avatar").getAsString().startsWith(AppDriver.API + "/upload/avatar_" + uid));
        assertTrue(Mine.user().getAvatar().endsWith(".jpg"));
        // The next start of the app shows it there.
        MainActivity next = AppDriver.open(MainActivity.class, new Intent());
        next.findViewById(R.id.main_tab_mine).performClick();
        AppDriver.settle();
        Object load = next.findViewById(R.id.mine_touxiang_img).getTag();
        assertEquals(Mine.user().getAvatar(), Mine.field(load, "model"));
    }

    @Test
    public void payPasswordNeedsTheCaptchaTheSmsCodeAndTheSameSixDigitsTwice() throws Exception {
        Mine.register("13800000202");
        Mine.mineTab("13800000202");
        ZfMmActivity pay = AppDriver.open(ZfMmActivity.class, new Intent());
        type(pay, R.id.bind_ed_phone_no, "13800000202");
        type(pay, R.id.dialog_ed_code, "xxxx");
        assertEquals("图形验证码不正确", click(pay, R.id.bind_btn_resend));
        type(pay, R.id.dialog_ed_code, VerifyCode.getInstance().getCode().toLowerCase());
        assertEquals("短信验证码已发送，请注意查收", click(pay, R.id.bind_btn_resend));
        String sms = ((Map<?, ?>) Mine.field(Mine.field(server, "store"), "codes")).get("13800000202").toString();

        type(pay, R.id.bind_ed_code, "000000");
        assertEquals("请输入正确的短信验证码", click(pay, R.id.tv_settpossword_next));
        type(pay, R.id.bind_ed_code, sms);
        EditText first = (EditText) ((LinearLayout) pay.findViewById(R.id.zhifu_gpv_normal)).getChildAt(0);
        EditText again = (EditText) ((LinearLayout) pay.findViewById(R.id.zhifu_gpv_normal_again)).getChildAt(0);
        first.setText("12345");
        assertEquals("请输入6位密码", click(pay, R.id.tv_settpossword_next));
        first.setText("123456");
        again.setText("123465");
        assertEquals("两次输入密码不一致，请重新输入", click(pay, R.id.tv_settpossword_next));
        again.setText("123456");
        assertEquals("修改成功", click(pay, R.id.tv_settpossword_next));
        assertTrue(pay.isFinishing());
        assertEquals("123456", Mine.user().getPassWord());
        assertEquals("123456", AppDriver.post("/api/user/loginIn", "actname", "13800000202", "password", "pw1234")
                .get("passWord").getAsString());
    }
}
