/*
 * Opens the three chat group screens straight from intents for a signed-in user and checks what
 * they show. The management screen looks the group up by the targetId extra and shows its
 * announcement and members. The message and info screens read targetId and title from the query of
 * a conversation Uri.
 */
package com.yj.school.message;

import static com.yj.school.message.MessagesTest.cell;
import static com.yj.school.message.MessagesTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.views.message.ImFragmentActivity;
import com.yj.school.views.message.ImManagerActivity;
import com.yj.school.views.message.ImMessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat group screens, opened with the data their code reads: group info, announcement and members, title. */
@RunWith(RobolectricTestRunner.class)
public class ImGroupTest {

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    @Test
    public void groupScreensShowAnnouncementMembersAndTitle() throws Exception {
        AppDriver.register("13900009031", "pw1234");
        // The session exists before any screen opens; these screens are opened without the main
        // screen.
        AppDriver.signIn("13900009031", "pw1234");

        ImManagerActivity manager = AppDriver.open(ImManagerActivity.class,
                new Intent().putExtra("targetId", "group1001"));
        assertEquals("群管理", text(manager, R.id.title_topbar));
        assertEquals("本群为校园兼职交流群，请勿发布广告。", text(manager, R.id.im_manager_content));
        GridView members = (GridView) manager.findViewById(R.id.im_manager_stu);
        // Three members in the grid; positions 1 and 2 are checked by name.
        assertEquals(3, members.getCount());
        assertEquals("青禾小王", cell(members, 1, R.id.im_manager_item_name));
        assertEquals("星河会展", cell(members, 2, R.id.im_manager_item_name));

        // An unknown group leaves the announcement empty and the grid with no members.
        ImManagerActivity unknown = AppDriver.open(ImManagerActivity.class,
                new Intent().putExtra("targetId", "group404"));
        assertEquals("", text(unknown, R.id.im_manager_content));
        assertEquals(0, ((GridView) unknown.findViewById(R.id.im_manager_stu)).getCount());

        Uri group = Uri.parse("rong://com.yj.school/conversation/group?targetId=group1001&title=兼职交流群");
        ImMessageActivity message = AppDriver.open(ImMessageActivity.class, new Intent(Intent.ACTION_VIEW, group));
        assertEquals("兼职交流群", text(message, R.id.title_topbar));
        // Without a title parameter the title bar falls back to the generic text.
        ImMessageActivity untitled = AppDriver.open(ImMessageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.yj.school/conversation/group?targetId=group1001")));
        assertEquals("消息", text(untitled, R.id.title_topbar));

        // The same Uri sets the activity's title rather than a title bar view.
        ImFragmentActivity info = AppDriver.open(ImFragmentActivity.class, new Intent(Intent.ACTION_VIEW, group));
        assertEquals("兼职交流群", info.getTitle().toString());
    }
}
