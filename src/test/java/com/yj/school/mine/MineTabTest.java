/*
 * Drives the Mine tab of MainActivity under Robolectric against a stub server that each test gets
 * fresh. It checks that the credit score and credit history reflect cancellations made through the
 * API, and that each row and the share sheet open the expected screen or message. It also checks
 * that profile edits reach the server and that settings compare against the server's version
 * record. Each test registers its own phone number, seeds data with AppDriver.post or by editing
 * server.state objects, opens the tab through Mine.mineTab and then drives views by id.
 */
package com.yj.school.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.mine.AboutActivity;
import com.yj.school.views.mine.CreditListActivity;
import com.yj.school.views.mine.SaoMiaoActivity;
import com.yj.school.views.mine.dy.MyDyListActivity;
import com.yj.school.views.mine.jianzhi.MyParttimeActivity;
import com.yj.school.views.mine.jindou.JindouDetailActivity;
import com.yj.school.views.mine.jindou.MyDouDouActivity;
import com.yj.school.views.mine.setting.EditActivity;
import com.yj.school.views.mine.setting.RenZhengActivity;
import com.yj.school.views.mine.setting.SettingActivity;
import com.yj.school.views.mine.shoucang.ShoucangActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Mine tab and its rows, credit history, profile editing, settings and the download-code screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * JUnit builds a new test instance, and with it a new Server, for each test method; objects
     * read through server.state are the ones later requests are answered from, so editing them
     * changes what the app sees next.
     */
    @Rule
    public final Mine.Server server = new Mine.Server();

    /**
     * Cancels the user's sign-up for a job through the API; in these tests each listed
     * cancellation costs five credit points and adds one history row.
     */
    private static void cancelAdmitted(String userid, String job, String type) throws Exception {
        AppDriver.post("/api/parttimejob/quxiao", "userid", userid, "parttimeid", job, "type", type);
    }

    @Test
    public void mineTabShowsServerCreditOpensEachRowAndShares() throws Exception {
        String uid = Mine.register("13800000101");
        Mine.signUp(uid, 1);
        cancelAdmitted(uid, "1", "1");
        MainActivity main = Mine.mineTab("13800000101");
        // The label reads 95 after exactly one cancellation, matching the -5 each history row
        // shows in the credit test below.
        assertEquals("信誉分：95", Mine.text(main, R.id.mine_credit));

        // Pairs each clickable view id with the Activity its click must start; several rows share
        // a target, e.g. the résumé row and the certification label both open RenZhengActivity,
        // and three rows open MyParttimeActivity.
        Object[][] rows = {{R.id.mine_touxiang_img, EditActivity.class}, {R.id.mine_renzheng_tv, RenZhengActivity.class},
                {R.id.mine_credit, CreditListActivity.class}, {R.id.mine_my_jindou, MyDouDouActivity.class},
                {R.id.mine_jindou_list, JindouDetailActivity.class}, {R.id.mine_jianli_lay, RenZhengActivity.class},
                {R.id.mine_jianzhi_lay, MyParttimeActivity.class}, {R.id.mine_totur_lay, MyParttimeActivity.class},
                {R.id.mine_loupan, MyParttimeActivity.class}, {R.id.mine_connect_lay, ShoucangActivity.class},
                {R.id.mine_dy_lay, MyDyListActivity.class}, {R.id.mine_setting_lay, SettingActivity.class}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            AppDriver.settle();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // start caused by its own click.
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.mine_share).performClick();
        // The share button shows a PopupWindow, not a dialog, so its QQ option is reached through
        // the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_qq_friend_lay).performClick();
        AppDriver.settle();
        // The Robolectric environment has no QQ client installed, so the app answers with an alert
        // asking the user to install it.
        assertEquals("QQ客户端未安装，请先安装应用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void creditHistoryListsTheServersRecords() throws Exception {
        String uid = Mine.register("13800000102");
        Mine.signUp(uid, 1, 2, 4);
        cancelAdmitted(uid, "1", "1");
        cancelAdmitted(uid, "2", "1");
        cancelAdmitted(uid, "4", "2");
        RecyclerView list = Mine.tap(Mine.mineTab("13800000102"), R.id.mine_credit).findViewById(R.id.credit_list_recycler);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Three cancellations are made but only two rows are expected: the type 2 cancel of job 4
        // leaves no record in this list.
        assertEquals(2, adapter.getItemCount());
        String[] names = {"校园活动摄影", "超市促销员"};
        for (int i = 0; i < 2; i++) {
            // Each position is bound into a new holder of view type 0, so the check reads the
            // adapter's output directly rather than whatever the RecyclerView has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(names[i], ((TextView) holder.itemView.findViewById(R.id.credit_list_name)).getText().toString());
            // Every record carries the same -5 change.
            assertEquals("-5", ((TextView) holder.itemView.findViewById(R.id.credit_list_value)).getText().toString());
        }
    }

    @Test
    public void editProfileFromTheAvatarAndFromSettings() throws Exception {
        Mine.register("13800000103");
        MainActivity main = Mine.mineTab("13800000103");
        Activity edit = Mine.tap(main, R.id.mine_touxiang_img);
        // The nickname starts out as the registration phone number.
        assertEquals("13800000103", Mine.text(edit, R.id.edit_name_et));
        // A lone space is rejected just like an empty nickname.
        Mine.type(edit, R.id.edit_name_et, " ");
        assertEquals("请填写昵称", Mine.click(edit, R.id.title_tv_right));
        Mine.type(edit, R.id.edit_name_et, "小明");
        ((RadioButton) edit.findViewById(R.id.edit_sex_nv)).setChecked(true);
        Mine.pickPhoto(edit, R.id.edit_img);
        assertEquals("保存成功", Mine.click(edit, R.id.title_tv_right));
        // A successful save closes the editor.
        assertTrue(edit.isFinishing());
        // Reads the profile back from the server with the user's token, so the check covers what
        // was saved remotely and not only local state.
        JsonObject info = AppDriver.post("/app/user/userInfo", "token", Mine.user().getToken()).getAsJsonObject("info");
        assertEquals("小明 2", info.get("name").getAsString() + " " + info.get("sex").getAsInt());
        // The stored image path is server-relative and carries the avatar_ prefix.
        assertTrue(info.get("img").getAsString().startsWith("/upload/avatar_"));

        Activity setting = Mine.tap(main, R.id.mine_setting_lay);
        assertEquals("小明 女 13800000103", Mine.text(setting, R.id.setting_name) + " " + Mine.text(setting, R.id.setting_sex)
                + " " + Mine.text(setting, R.id.setting_phone));
        // The right title button in settings leads back to the same profile editor.
        assertEquals(EditActivity.class, Mine.tap(setting, R.id.title_tv_right).getClass());
    }

    @Test
    public void settingsChecksTheVersionAndShowsAbout() throws Exception {
        Mine.register("13800000104");
        Activity setting = Mine.tap(Mine.mineTab("13800000104"), R.id.mine_setting_lay);
        // With the server's stock version record the check reports the app as up to date.
        assertEquals("已是最新版本", Mine.click(setting, R.id.setting_ver_lay));

        // Raising vercode to 2 in the server's version record makes the next check offer an update
        // whose dialog message is the content text.
        JsonObject version = ((JsonObject) server.state("version")).getAsJsonObject("android");
        version.addProperty("vercode", 2);
        version.addProperty("content", "新增收藏功能");
        Mine.click(setting, R.id.setting_ver_lay);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增收藏功能", shadowOf(update).getMessage().toString());
        // Confirming the update starts an ACTION_VIEW intent for the APK under the API base.
        Mine.press(DialogInterface.BUTTON_POSITIVE);
        Intent browser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + AppDriver.API + "/files/app.apk", browser.getAction() + " " + browser.getDataString());

        Activity about = Mine.tap(setting, R.id.setting_about_lay);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("校园兼职与家教信息平台。\n\n客服电话：0311-80000000", Mine.text(about, R.id.about_info).trim());
    }

    @Test
    public void downloadScreenShowsTheServersEdition() {
        // Opens SaoMiaoActivity directly with an empty intent, without registering or opening the
        // Mine tab.
        assertEquals("V 1.0", Mine.text(AppDriver.open(SaoMiaoActivity.class, new Intent()), R.id.saomiao_ver));
    }
}
