package com.yj.school.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.stubserver.StubServer;
import com.yj.school.views.mine.GetVipActivity;
import com.yj.school.views.mine.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Recharge and VIP purchase stop at the unpaid answer; withdrawal keeps the minimum and the balance. */
@RunWith(RobolectricTestRunner.class)
public class PaymentGateTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String save(Activity a, int button, String amount) {
        if (amount != null) {
            ((EditText) a.findViewById(R.id.zhifu_jine_et)).setText(amount);
        }
        a.findViewById(button).performClick();
        AppDriver.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The one order of the server, as kind, type, money, pay type and status. */
    private String order() throws Exception {
        List<?> orders = (List<?>) Mine.field(Mine.field(server, "store"), "orders");
        assertEquals(1, orders.size());
        Object o = orders.get(0);
        return Mine.field(o, "kind") + " " + Mine.field(o, "type") + " " + Mine.field(o, "money") + " "
                + Mine.field(o, "payType") + " " + Mine.field(o, "status");
    }

    private static JsonObject account(String phone) throws Exception {
        return AppDriver.post("/api/user/loginIn", "actname", phone, "password", "pw1234");
    }

    @Test
    public void rechargeIsAnsweredUnpaidAndTheScreenSaysSo() throws Exception {
        Mine.register("13800000401");
        Activity points = Mine.tap(Mine.mineTab("13800000401"), R.id.mine_my_jindou);
        Activity recharge = Mine.tap(points, R.id.dou_chongzhi_btn);
        assertEquals("请输入充值金额", save(recharge, R.id.zhifu_save_btn, null));
        ((RadioButton) recharge.findViewById(R.id.zhifu_wx_rb)).setChecked(true);
        assertEquals("订单已创建，尚未支付", save(recharge, R.id.zhifu_save_btn, "50"));
        assertFalse(recharge.isFinishing());
        assertEquals("recharge 0 50.0 2 0", order());
    }

    @Test
    public void vipPurchaseShowsThePricesAndOpensNothingUnpaid() throws Exception {
        Mine.register("13800000402");
        Mine.mineTab("13800000402");
        VipActivity vip = AppDriver.open(VipActivity.class, new Intent());
        Activity buy = Mine.tap(vip, R.id.title_tv_right);
        assertEquals(GetVipActivity.class, buy.getClass());
        assertEquals("包月(30元/月)", Mine.text(buy, R.id.get_vip_month_tv));
        assertEquals("包年(298元/年)", Mine.text(buy, R.id.get_vip_year_tv));
        ((android.widget.CheckBox) buy.findViewById(R.id.getvip_by_ck)).setChecked(true);
        ((android.widget.CheckBox) buy.findViewById(R.id.getvip_wx_ck)).setChecked(true);
        assertEquals("订单已创建，尚未支付", save(buy, R.id.getvip_save, null));
        assertFalse(buy.isFinishing());
        assertEquals("vip 2 298.0 2 0", order());
        assertEquals(0, account("13800000402").get("isVip").getAsInt());
        assertEquals(0, Mine.user().getIsVip());
    }

    @Test
    public void withdrawalKeepsTheMinimumAndTheBalance() throws Exception {
        String uid = Mine.register("13800000403");
        Mine.invite(uid, 3);
        Activity points = Mine.tap(Mine.mineTab("13800000403"), R.id.mine_my_jindou);
        Activity withdraw = Mine.tap(points, R.id.dou_tixian_btn);
        ((EditText) withdraw.findViewById(R.id.tixian_jine_et)).setText("30");
        withdraw.findViewById(R.id.tixian_save_btn).performClick();
        assertEquals("最低提现额度50元", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.tixian_jine_et)).setText("100");
        withdraw.findViewById(R.id.tixian_save_btn).performClick();
        assertEquals("请输入支付宝用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.ti_xian_zfb_name)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.ti_xian_zfb_no)).setText("zhangsan@example.com");
        withdraw.findViewById(R.id.tixian_save_btn).performClick();
        AppDriver.settle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.tixian_jine_et)).setText("50");
        withdraw.findViewById(R.id.tixian_save_btn).performClick();
        AppDriver.settle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        assertEquals(10, AppDriver.post("/api/user/getpoint", "userid", uid).get("point").getAsInt());
        List<?> withdrawals = (List<?>) Mine.field(Mine.field(server, "store"), "withdrawals");
        assertEquals("zhangsan@example.com", ((JsonObject) withdrawals.get(0)).get("account").getAsString());
    }
}
