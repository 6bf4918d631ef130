/*
 * Checks the payment screens against the stub server. Recharge and VIP purchase each create
 * exactly one order that stays unpaid, and they leave their screens open. A film prepay with the
 * server down shows an error, and withdrawal enforces its input checks, a minimum of 50 and the
 * points balance. Orders are read straight out of server.state with Mine.field.
 */
package com.yj.school.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.stubserver.ServerState;
import com.yj.school.views.mine.GetVipActivity;
import com.yj.school.views.mine.VipActivity;
import com.yj.school.views.pay.PayInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Recharge and VIP purchase stop at the unpaid answer, a prepay without the server says so; withdrawal keeps the minimum and the balance. */
@RunWith(RobolectricTestRunner.class)
public class PaymentGateTest {

    @Rule
    public final Mine.Server server = new Mine.Server();

    /** The server's only order: kind, type, money, pay type and status. */
    private String order() throws Exception {
        // Fails unless exactly one order exists, then joins kind, type, money, pay type and status
        // with spaces, e.g. a 50 recharge paid with the wx button gives "recharge 0 50.0 2 0".
        List<?> orders = (List<?>) server.state("orders");
        assertEquals(1, orders.size());
        Object o = orders.get(0);
        return Mine.field(o, "kind") + " " + Mine.field(o, "type") + " " + Mine.field(o, "money") + " "
                + Mine.field(o, "payType") + " " + Mine.field(o, "status");
    }

    @Test
    public void rechargeIsAnsweredUnpaidAndTheScreenSaysSo() throws Exception {
        Mine.register("13800000401");
        Activity points = Mine.tap(Mine.mineTab("13800000401"), R.id.mine_my_jindou);
        Activity recharge = Mine.tap(points, R.id.dou_chongzhi_btn);
        // An empty amount is refused without creating an order, since order() later finds exactly
        // one.
        assertEquals("请输入充值金额", Mine.click(recharge, R.id.zhifu_save_btn));
        Mine.type(recharge, R.id.zhifu_jine_et, "50");
        ((RadioButton) recharge.findViewById(R.id.zhifu_wx_rb)).setChecked(true);
        // The server answers the prepay as created but unpaid, and the screen stays open.
        assertEquals("订单已创建，尚未支付", Mine.click(recharge, R.id.zhifu_save_btn));
        assertFalse(recharge.isFinishing());
        // Money is stored as 50.0, pay type 2 goes with the checked wx button, and status 0 is the
        // unpaid state the message reported.
        assertEquals("recharge 0 50.0 2 0", order());
    }

    @Test
    public void vipPurchaseShowsThePricesAndOpensNothingUnpaid() throws Exception {
        Mine.register("13800000402");
        Mine.mineTab("13800000402");
        Activity buy = Mine.tap(AppDriver.open(VipActivity.class, new Intent()), R.id.title_tv_right);
        assertEquals(GetVipActivity.class, buy.getClass());
        // Both prices come from the screen's labels: 30 a month and 298 a year.
        assertEquals("包月(30元/月) 包年(298元/年)", Mine.text(buy, R.id.get_vip_month_tv) + " " + Mine.text(buy, R.id.get_vip_year_tv));
        ((CheckBox) buy.findViewById(R.id.getvip_by_ck)).setChecked(true);
        ((CheckBox) buy.findViewById(R.id.getvip_wx_ck)).setChecked(true);
        // With getvip_by_ck and getvip_wx_ck checked, the order has type 2, money 30.0 (the
        // monthly price) and pay type 2.
        assertEquals("订单已创建，尚未支付", Mine.click(buy, R.id.getvip_save));
        assertFalse(buy.isFinishing());
        assertEquals("vip 2 30.0 2 0", order());
        // Neither the server's login answer nor the stored user becomes VIP while the order is
        // unpaid.
        JsonObject account = AppDriver.post("/api/user/loginIn", "actname", "13800000402", "password", "pw1234");
        assertEquals(0, account.get("isVip").getAsInt());
        assertEquals(0, Mine.user().getIsVip());
    }

    @Test
    public void aPrepayThatCannotReachTheServerSaysSo() throws Exception {
        Mine.register("13800000404");
        Mine.mineTab("13800000404");
        // Extras for a film prepay: price as a string, workId as a long and type 3, the same type
        // the film orders use.
        Intent film = new Intent().putExtra("price", "30").putExtra("workId", 1L).putExtra("type", 3);
        Activity pay = AppDriver.open(PayInfoActivity.class, film);
        // The server goes down only after the screen has opened, so only the prepay request fails.
        ServerState.unavailable(server.get(), true);
        assertEquals("交易错误", Mine.click(pay, R.id.zhifu_save_btn));
    }

    @Test
    public void withdrawalKeepsTheMinimumAndTheBalance() throws Exception {
        String uid = Mine.register("13800000403");
        // Three invitations give 60 points, so 100 exceeds the balance, while 50 fits and leaves
        // 10.
        Mine.invite(uid, 3);
        Activity points = Mine.tap(Mine.mineTab("13800000403"), R.id.mine_my_jindou);
        Activity withdraw = Mine.tap(points, R.id.dou_tixian_btn);
        // A lone dot is not a valid amount and is refused.
        Mine.type(withdraw, R.id.tixian_jine_et, ".");
        assertEquals("请输入正确的提现金额", Mine.click(withdraw, R.id.tixian_save_btn));
        Mine.type(withdraw, R.id.tixian_jine_et, "30");
        assertEquals("最低提现额度50元", Mine.click(withdraw, R.id.tixian_save_btn));
        Mine.type(withdraw, R.id.tixian_jine_et, "100");
        // The amount rules are checked before the payee fields.
        assertEquals("请输入支付宝用户名", Mine.click(withdraw, R.id.tixian_save_btn));
        Mine.type(withdraw, R.id.ti_xian_zfb_name, "张三");
        Mine.type(withdraw, R.id.ti_xian_zfb_no, "zhangsan@example.com");
        // The balance is checked only once the form is complete: 100 against 60 points.
        assertEquals("余额不足", Mine.click(withdraw, R.id.tixian_save_btn));
        Mine.type(withdraw, R.id.tixian_jine_et, "50");
        assertEquals("提现成功", Mine.click(withdraw, R.id.tixian_save_btn));
        assertTrue(withdraw.isFinishing());
        assertEquals(10, AppDriver.post("/api/user/getpoint", "userid", uid).get("point").getAsInt());
        List<?> withdrawals = (List<?>) server.state("withdrawals");
        // The withdrawal record keeps the account typed into ti_xian_zfb_no.
        assertEquals("zhangsan@example.com", ((JsonObject) withdrawals.get(0)).get("account").getAsString());
    }
}
