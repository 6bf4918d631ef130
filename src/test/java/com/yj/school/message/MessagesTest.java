/*
 * Exercises the message screens against the AppDriver server and the EMClient chat client. The
 * helpers register and sign in a user, read a row's text through the list adapter and tap a row as
 * an item click. The notice tab test drives MainActivity through an ActivityController, so pausing
 * and resuming it, as when a child screen is left, reloads the unread badge. The other tests open
 * the notice list and its detail, and the conversation list and chat, and check what each shows.
 */
package com.yj.school.message;

import static com.yj.school.AppDriver.follow;
import static com.yj.school.AppDriver.post;
import static com.yj.school.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.utils.pullrefresh.PullToRefreshListView;
import com.yj.school.views.main.MainActivity;
import com.yj.school.views.message.ChatActivity;
import com.yj.school.views.message.MessageDetailActivity;
import com.yj.school.views.message.MessageHuifuListActivity;
import com.yj.school.views.message.MessageListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The notice tab (badge, its two rows), user messages, notices and their detail, conversations and chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /** Registers phone, signs it in through the login screen and returns its userid. */
    static String signedIn(String phone) throws IOException {
        String userid = AppDriver.register(phone, "pw1234").get("userid").getAsString();
        AppDriver.signIn(phone, "pw1234");
        return userid;
    }

    /** The text of view id in row pos of list, as the list's adapter draws it. */
    static String cell(AdapterView<?> list, int pos, int id) {
        // getView with no recycled view draws a fresh row, so even rows that are not laid out can
        // be read.
        View row = list.getAdapter().getView(pos, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void tapRow(AdapterView<?> list, int pos) {
        // The row position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeTabCountsUnreadMessagesAndItsRowsOpenTheirLists() throws Exception {
        String uid = signedIn("13900009001");
        post("/api/usercv/saveinfo", "userid", uid, "realname", "张三");
        post("/api/parttimejob/baoming", "userid", uid, "parttimeid", "1");
        post("/api/parttimejob/baoming", "userid", uid, "parttimeid", "101");
        String other = AppDriver.register("13900009004", "pw1234").get("token").getAsString();
        // The two sign-ups are the two unread user messages; the comment from the other user
        // becomes the reply shown in row 1.
        post("/app/project/commentAdd", "token", other, "lid", "501", "cid", uid, "info", "有的，欢迎来看", "type", "1");

        // Built through a controller rather than AppDriver.open, so the test can pause, resume and
        // destroy it itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.main_tab_message).performClick();
        settle();
        View badge = main.findViewById(R.id.main_message_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        ListView rows = (ListView) main.findViewById(R.id.main_app_container).findViewById(R.id.message_list);
        assertEquals("2", cell(rows, 0, R.id.message_adapter_count));
        assertEquals("有新消息", cell(rows, 0, R.id.message_adapter_content));

        // row 0: the user's messages, newest first; reading them clears the badge on return
        controller.pause();
        tapRow(rows, 0);
        MessageHuifuListActivity messages = (MessageHuifuListActivity) follow(main);
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.message_huifu_list)).getRefreshableView();
        // The footer is not a message, so it is subtracted from the count.
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
        assertEquals("报名成功", cell(list, 0, R.id.msg_huifu_title));
        assertEquals("家教", cell(list, 0, R.id.msg_huifu_type));
        assertTrue(cell(list, 1, R.id.msg_huifu_info).contains("超市促销员"));
        assertEquals("兼职", cell(list, 1, R.id.msg_huifu_type));
        controller.resume();
        settle();
        // Returning marks the messages read: the badge and the row's count hide, and row 0
        // switches to its reminder text.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.message_adapter_count)
                .getVisibility());
        assertEquals("诚信报名提醒", cell(rows, 0, R.id.message_adapter_content));
        // Row 1 shows the latest reply as the sender's phone, a full-width colon and the text.
        assertEquals("13900009004：有的，欢迎来看", cell(rows, 1, R.id.message_adapter_content));

        // row 1: the notice list
        tapRow(rows, 1);
        // Row 1 starts the notice list; only the intent is checked here.
        assertEquals(MessageListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the screen closes before the unread count of its last resume answers
        controller.pause().resume().pause().stop().destroy();
        // The answer arriving after destroy must not throw; the test passes if this settle
        // returns.
        settle();
    }

    @Test
    public void noticeListShowsDatedNoticesAndOpensTheirDetail() throws Exception {
        signedIn("13900009002");
        // AppDriver.open is enough here because the lifecycle is not driven.
        MainActivity main = AppDriver.open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_message).performClick();
        settle();
        tapRow((ListView) main.findViewById(R.id.main_app_container).findViewById(R.id.message_list), 1);
        MessageListActivity notices = (MessageListActivity) follow(main);
        ListView list = (ListView) notices.findViewById(R.id.message_list);
        assertEquals(3, list.getCount());
        assertEquals("寒假兼职开放报名", cell(list, 0, R.id.message_list_adapter_title));
        assertEquals("2026-12-15", cell(list, 0, R.id.message_list_adapter_time));
        // Each row's image cell shows one character of text rather than a picture.
        assertEquals("楼", cell(list, 0, R.id.message_list_adapter_img));
        assertEquals("需", cell(list, 2, R.id.message_list_adapter_img));

        // Tapping the second notice opens its detail with title, time and full content.
        tapRow(list, 1);
        MessageDetailActivity detail = (MessageDetailActivity) follow(notices);
        assertEquals("签到规则调整", text(detail, R.id.message_detail_title));
        assertEquals("2026-12-01", text(detail, R.id.message_detail_time));
        assertTrue(text(detail, R.id.message_detail_content).startsWith("连续签到七天"));
    }

    @Test
    public void conversationsOpenTheirChatWhichSendsAndRefusesBlankText() throws Exception {
        signedIn("13900009003");
        // Sent before the main screen opens, so the conversation list already holds 90002 and
        // 90003 when it is built.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明天几点到岗？", "90002"));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("我在门口了", "90002"));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("收到", "90003"));

        MainActivity main = AppDriver.open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_msg).performClick();
        settle();
        // Both header rows start the message list screen; getNextStartedActivity consumes each
        // intent, so the second check sees its own tap.
        main.findViewById(R.id.msg_list_hf).performClick();
        settle();
        assertEquals(MessageHuifuListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.msg_list_sys).performClick();
        settle();
        assertEquals(MessageHuifuListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The conversation list is the first child of the tab's container.
        ListView conversations = (ListView) ((ViewGroup) main.findViewById(R.id.msg_container)).getChildAt(0);
        int row = -1;
        // The row is found by the peer id its text starts with, so the position of 90002 is not
        // assumed; the last match wins.
        for (int i = 0; i < conversations.getCount(); i++) {
            if (conversations.getItemAtPosition(i).toString().startsWith("90002")) {
                row = i;
            }
        }
        // A conversation row reads peer, full-width colon and last message.
        assertEquals("90002：我在门口了", conversations.getItemAtPosition(row));
        tapRow(conversations, row);
        ChatActivity chat = (ChatActivity) follow(main);
        assertEquals("90002", text(chat, R.id.title_topbar));
        ListView lines = (ListView) chat.findViewById(R.id.chat_list);
        // Two lines, the messages sent to 90002, oldest first.
        assertEquals(2, lines.getCount());
        assertEquals("明天几点到岗？", lines.getItemAtPosition(0));

        ((EditText) chat.findViewById(R.id.chat_input)).setText("   ");
        // Whitespace-only input counts as empty and is refused with a toast.
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.chat_input)).setText("好的，马上到");
        chat.findViewById(R.id.chat_send).performClick();
        // Sending needs no settle: the line is added at once, the EMClient conversation's last
        // message is the new text, and the input is cleared.
        assertEquals(3, lines.getCount());
        assertEquals("好的，马上到", EMClient.getInstance().chatManager().getAllConversations().get("90002")
                .getLastMessage().getText());
        assertEquals("", text(chat, R.id.chat_input));
    }
}
