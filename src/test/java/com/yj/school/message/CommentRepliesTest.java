/*
 * Checks the two comment screens of project 501 against comments made through the commentAdd API.
 * Each user is a registered account whose token signs its comment posts; one of them signs in, and
 * the screens are opened with intents. Each test compares list rows with what was posted. After a
 * reply is sent from a screen, it compares the server's commentList for the same project.
 */
package com.yj.school.message;

import static com.yj.school.AppDriver.follow;
import static com.yj.school.AppDriver.post;
import static com.yj.school.AppDriver.settle;
import static com.yj.school.message.MessagesTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.message.HfActivity;
import com.yj.school.views.message.MessageHuiFuDetailActivity;
import com.yj.school.views.msghuifu.MsgHuifuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Comment threads of a property project: the reply thread and its composer, and the list of all comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentRepliesTest {

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /** Registers phone and returns its server account (userid, token). */
    private static JsonObject account(String phone) throws IOException {
        return AppDriver.register(phone, "pw1234");
    }

    /**
     * Posts a type 1 comment on project lid as from; cid is the user replied to and pid the
     * replied comment, both empty for a top-level comment. Returns the mes text of the answer.
     */
    private static String comment(JsonObject from, String lid, String cid, String pid, String info) throws IOException {
        return post("/app/project/commentAdd", "token", from.get("token").getAsString(), "lid", lid, "cid", cid,
                "pid", pid, "info", info, "type", "1").get("mes").getAsString();
    }

    private static JsonArray comments(String lid) throws IOException {
        // Read from the server rather than the screen, so a test can check what a send really
        // stored.
        return post("/app/project/commentList", "id", lid, "type", "1").getAsJsonArray("data");
    }

    private static int rows(ListView list) {
        // Footer views are counted by getCount, so they are subtracted.
        return list.getCount() - list.getFooterViewsCount();
    }

    /** The row view the list shows at pos. */
    private static View row(ListView list, int pos) {
        settle();
        // Child indexes start at the first visible row, e.g. pos 1 with first visible 0 is child
        // 1; the settle before it lets the list lay out its children.
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    @Test
    public void threadListsRepliesAndItsReplyButtonPostsThroughTheComposer() throws Exception {
        JsonObject me = account("13900009011");
        JsonObject other = account("13900009012");
        String uid = me.get("userid").getAsString();
        comment(me, "501", "", "", "请问还有两居室吗");
        // other replies to me: cid is my userid and pid the id of my first comment on 501.
        comment(other, "501", uid, comments("501").get(0).getAsJsonObject().get("id").getAsString(), "有的，欢迎来看");
        comment(other, "502", "", "", "别的楼盘");
        AppDriver.signIn("13900009011", "pw1234");

        MessageHuiFuDetailActivity thread = AppDriver.open(MessageHuiFuDetailActivity.class,
                new Intent().putExtra("lid", "501").putExtra("title", "翠湖花园"));
        ListView list = (ListView) thread.findViewById(R.id.msg_detail_huifu_list);
        // Two rows, my question and the reply; the comment on 502 does not show.
        assertEquals(2, list.getCount());
        assertEquals("13900009012", cell(list, 1, R.id.item_msg_detail_send_name));
        assertEquals("13900009011", cell(list, 1, R.id.item_msg_detail_to_name));
        assertEquals("有的，欢迎来看", cell(list, 1, R.id.item_msg_detail_content));

        // The reply button inside row 1 opens the composer; the laid-out child is used so the
        // click reaches its listener.
        row(list, 1).findViewById(R.id.item_msg_detail_hf).performClick();
        HfActivity composer = (HfActivity) follow(thread);
        // The composer is told to reply to uid, the user named in that row's to field.
        assertEquals(uid, composer.getIntent().getStringExtra("cid"));
        composer.findViewById(R.id.hf_send).performClick();
        // Empty text is refused before any settle, so the check runs on the click itself.
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) composer.findViewById(R.id.hf_content_et)).setText("周六下午可以看房吗");
        composer.findViewById(R.id.hf_send).performClick();
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(composer.isFinishing());
        JsonArray after = comments("501");
        // The server now holds three comments on 501, the new one last and stored under the
        // signed-in user's uid.
        assertEquals(3, after.size());
        JsonObject sent = after.get(2).getAsJsonObject();
        assertEquals("周六下午可以看房吗", sent.get("info").getAsString());
        assertEquals(uid, sent.get("uid").getAsString());
    }

    @Test
    public void allCommentsReloadOnPullAndReplyFromARow() throws Exception {
        JsonObject me = account("13900009021");
        JsonObject other = account("13900009022");
        comment(other, "501", "", "", "小区停车方便吗");
        comment(other, "501", "", "", "离地铁站多远");
        AppDriver.signIn("13900009021", "pw1234");

        // as the project's detail screen opens it
        MsgHuifuActivity all = AppDriver.open(MsgHuifuActivity.class,
                new Intent().putExtra("ids", "501").putExtra("type", 1));
        PullToRefreshListView pull = (PullToRefreshListView) all.findViewById(R.id.msg_huifu_list);
        ListView list = pull.getRefreshableView();
        // Both of other's comments show; row 1 is the later one.
        assertEquals(2, rows(list));
        assertEquals("离地铁站多远", cell(list, 1, R.id.message_huifu_content));

        comment(me, "501", "", "", "有电梯吗");
        // A comment added after the screen opened appears after the pull-down reload, as row 2
        // named with my phone.
        pullDown(pull);
        assertEquals(3, rows(list));
        assertEquals("13900009021", cell(list, 2, R.id.message_huifu_name));

        row(list, 1).findViewById(R.id.message_huifu_but).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button with an empty field is refused with a toast; the server count stays
        // at 3, so nothing was posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, comments("501").size());
        ((TextView) dialog.findViewById(R.id.msg_huifu_et)).setText("步行十分钟");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The list grows to four rows without another pull.
        assertEquals(4, rows(list));
        JsonObject reply = comments("501").get(3).getAsJsonObject();
        JsonObject replied = comments("501").get(1).getAsJsonObject();
        // The reply points at the replied row's comment through pid and at its author through cid.
        assertEquals(replied.get("id").getAsString(), reply.get("pid").getAsString());
        assertEquals(other.get("userid").getAsString(), reply.get("cid").getAsString());
        // The new row's talk field names the user replied to by phone.
        assertEquals("13900009022", cell(list, 3, R.id.message_huifu_talk));
    }

    /** Drags the list down past the refresh distance and lets go, as a finger does. */
    private static void pullDown(View view) {
        // All events share down time t: a down at y 20, six moves from 120 to 620 in steps of 100,
        // and an up at 620 give a 600 pixel drag, each event stamped t plus its y.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 120; y <= 620; y += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 620, 0));
        // settle lets the reload started by the release answer.
        settle();
    }
}
