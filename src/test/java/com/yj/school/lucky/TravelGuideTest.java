/*
 * Follows the travel and guide tiles of the Lucky tab into their screens, and opens the offer
 * detail directly with an intent. Each test reuses LuckyTabTest.account and luckyTab with the
 * account registered in start. It then checks titles, list rows, the drawables shown and the page
 * the guide loads.
 */
package com.yj.school.lucky;

import static com.yj.school.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.views.lucky.GlActivity;
import com.yj.school.views.lucky.LuckListActivity;
import com.yj.school.views.lucky.LyDetailActivity;
import com.yj.school.views.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Travel offers and the growth guide from the Lucky tab, and the offer detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TravelGuideTest {

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    @Before
    public void start() throws Exception {
        // Registered before each test so luckyTab can sign in; no friends are invited.
        LuckyTabTest.account("13800008201", 0);
    }

    @Test
    public void travelListAndARowsConsultDialog() {
        MainActivity main = LuckyTabTest.luckyTab("13800008201");
        main.findViewById(R.id.lucky_item_ly).performClick();
        // follow opens the screen that the tap on main started.
        LuckListActivity travel = (LuckListActivity) AppDriver.follow(main);
        assertEquals("旅游中心", ((TextView) travel.findViewById(R.id.title_topbar)).getText());
        RecyclerView list = travel.findViewById(R.id.luck_list_recycle);
        assertEquals(3, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        ImageView image = second.findViewById(R.id.item_luck_list_img);
        // The second row's image must be the second travel drawable, checked by the resource it
        // was created from.
        assertEquals(R.drawable.stick_ly_2, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Tapping a row shows a consult dialog rather than starting a screen.
        second.performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("路线详情请咨询 000-00000000", shadowOf(dialog).getMessage());
    }

    @Test
    public void guidePageAndOfferDetailShowTheirs() {
        MainActivity main = LuckyTabTest.luckyTab("13800008201");
        main.findViewById(R.id.lucky_gl).performClick();
        GlActivity guide = (GlActivity) AppDriver.follow(main);
        assertEquals("成长攻略", ((TextView) guide.findViewById(R.id.title_topbar)).getText());
        // The WebView sits as the first child of the layout with id webview, so the test reaches
        // it by index.
        WebView page = (WebView) ((LinearLayout) guide.findViewById(R.id.webview)).getChildAt(0);
        // The guide page is loaded from the same base address the API calls use.
        assertEquals(AppDriver.API + "/czgl.html", shadowOf(page).getLastLoadedUrl());

        // The detail screen takes a drawable id in the extra id and must show that same drawable.
        LyDetailActivity offer = AppDriver.open(LyDetailActivity.class, new Intent().putExtra("id", R.drawable.stick_ly_3));
        ImageView image = offer.findViewById(R.id.lv_detail_img);
        assertEquals(R.drawable.stick_ly_3, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
