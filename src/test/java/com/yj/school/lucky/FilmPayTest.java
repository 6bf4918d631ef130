/*
 * Walks the film purchase path from the Lucky tab: the film list, the detail screen, the buy
 * dialog, the pay screen and the WeChat pay result screen, against the server held by the rule.
 * Accounts come from LuckyTabTest.account, which returns the user id used to post a résumé and to
 * read the orders the server stored. The h1000dp qualifier gives a tall screen so the list's rows
 * can be laid out and returned by findViewHolderForAdapterPosition. With no WeChat client the pay
 * tap ends on the install toast while the server keeps the order, and pay results are handed to
 * WXPayEntryActivity by hand.
 */
package com.yj.school.lucky;

import static com.yj.school.AppDriver.post;
import static com.yj.school.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.stubserver.ServerState;
import com.yj.school.views.lucky.LuckDyActivity;
import com.yj.school.views.lucky.LuckDyDetailActivity;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.mine.setting.RenZhengActivity;
import com.yj.school.views.pay.PayInfoActivity;
import com.yj.school.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Films from the Lucky tab: the list, the résumé gate, the detail, its buy dialog, the pay screen and the pay result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FilmPayTest {

    /**
     * A new rule instance per test method, since JUnit makes one test-class instance per method.
     */
    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the film list from the Lucky tab and taps the film at position. */
    private static LuckDyActivity tapFilm(String phone, int position) {
        // Starts from the MainActivity that LuckyTabTest.luckyTab returns; the film entry starts
        // LuckDyActivity, whose list must hold three films before a row is tapped.
        MainActivity main = LuckyTabTest.luckyTab(phone);
        main.findViewById(R.id.lucky_item_dy).performClick();
        LuckDyActivity films = (LuckDyActivity) AppDriver.follow(main);
        RecyclerView list = films.findViewById(R.id.luck_list_recycle);
        assertEquals(3, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be one of the rows on screen; settle then lets the click's work finish.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        return films;
    }

    @Test
    public void buyAFilmFromTheLuckyTab() throws Exception {
        String uid = LuckyTabTest.account("13800008101", 0);
        // A résumé with a name is saved for this user first; the next test shows that without one
        // the film tap goes to the résumé form instead of the detail.
        post("/api/usercv/saveinfo", "userid", uid, "realname", "李四");

        // Position 2 is the third film in the list.
        LuckDyDetailActivity detail = (LuckDyDetailActivity) AppDriver.follow(tapFilm("13800008101", 2));
        assertEquals("IMAX电影兑换券", text(detail, R.id.dy_detail_tile));
        assertEquals("河北省石家庄市长安区北国商城6楼银幕时光", text(detail, R.id.dy_detail_position));
        assertEquals("0311-80000002", text(detail, R.id.dy_detail_tel));
        assertEquals("IMAX厅通用，需提前一天预约", text(detail, R.id.dy_detail_txfw_jjr));

        // The buy button shows a confirm dialog, and its positive button leads to the pay screen,
        // which shows the price 60.
        detail.findViewById(R.id.dy_detail_bm_but).performClick();
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        buy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        PayInfoActivity pay = (PayInfoActivity) AppDriver.follow(detail);
        assertEquals("60", text(pay, R.id.zhifu_jine_et));

        pay.findViewById(R.id.zhifu_save_btn).performClick();
        settle();
        // With no WeChat client the payment stops at the install toast, yet the server has already
        // stored exactly one order line for this user.
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("pay 3 3 60.0 0"), ServerState.orders(server.get(), uid));
    }

    @Test
    public void withoutResumeAFilmOpensTheResumeForm() throws Exception {
        LuckyTabTest.account("13800008102", 0);
        LuckDyActivity films = tapFilm("13800008102", 0);
        ImageView poster = ((RecyclerView) films.findViewById(R.id.luck_list_recycle)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_luck_list_img);
        // The poster loads off the main thread, so the loop sleeps 50 ms and settles up to 40
        // times, about 2 seconds, stopping as soon as a drawable appears.
        for (int i = 0; i < 40 && poster.getDrawable() == null; i++) {
            Thread.sleep(50);
            settle();
        }
        assertNotNull("the film row shows its picture", poster.getDrawable());
        // Without a résumé the tap shows the complete-résumé toast and starts RenZhengActivity.
        assertEquals("请先完善简历", ShadowToast.getTextOfLatestToast());
        assertEquals(RenZhengActivity.class.getName(), shadowOf(films).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payErrorAndTheResultsWeChatHandsBack() throws Exception {
        String uid = LuckyTabTest.account("13800008103", 0);
        AppDriver.signIn("13800008103", "pw1234");
        // workId 9 leads to the trade-error toast and no stored order for this user.
        Intent gone = new Intent().putExtra("price", "30").putExtra("workId", 9L).putExtra("type", 3);
        PayInfoActivity pay = AppDriver.open(PayInfoActivity.class, gone);
        pay.findViewById(R.id.zhifu_save_btn).performClick();
        settle();
        assertEquals("交易错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ServerState.orders(server.get(), uid).isEmpty());

        // Code 0 leaves the result screen open with the service-phone text, -1 leaves it open with
        // the pay-failed toast, and -2 closes it with the cancel toast.
        WXPayEntryActivity paid = payResult(0);
        assertEquals("如有问题请联系服务电话： 0000-00000000", text(paid, R.id.pay_info));
        assertFalse(paid.isFinishing());
        assertFalse(payResult(-1).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(payResult(-2).isFinishing());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        // Tapping the title's left button on the paid result screen closes both it and the
        // still-open pay screen.
        assertFalse(pay.isFinishing());
        paid.findViewById(R.id.title_layout_left).performClick();
        assertTrue(pay.isFinishing() && paid.isFinishing());
    }

    /** The result screen as WeChat opens it, handed a pay result with code (0 paid) by the test. */
    private static WXPayEntryActivity payResult(int code) {
        // The screen is opened with an empty intent and onResp is called directly, with errCode as
        // the only field set.
        WXPayEntryActivity result = AppDriver.open(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = code;
        result.onResp(resp);
        return result;
    }
}
