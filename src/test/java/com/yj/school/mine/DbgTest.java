package com.yj.school.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yj.school.AppDriver;
import com.yj.school.R;
import com.yj.school.base.ui.touxiang.CutImageActivity;
import com.yj.school.stubserver.StubServer;
import com.yj.school.views.mine.setting.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    static long t0 = System.currentTimeMillis();
    static void p(Object o) { System.out.println("DBG " + (System.currentTimeMillis() - t0) + " " + o); }
    @Test
    public void dbg() throws Exception {
        StubServer server = AppDriver.startServer();
        try {
            p("start");
            Mine.register("13800000199");
            p("reg");
            Mine.mineTab("13800000199");
            p("tab");
            Activity screen = AppDriver.open(EditActivity.class, new Intent());
            p("edit");
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            while (shadowOf(screen).getNextStartedActivityForResult() != null) { }
            File png = File.createTempFile("photo", ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            screen.findViewById(R.id.edit_img).performClick();
            p("dialog " + ShadowAlertDialog.getLatestAlertDialog());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            p("pick " + (pick == null ? null : pick.intent));
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            p("received; toast=" + ShadowToast.getTextOfLatestToast());
            ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
            p("crop " + (crop == null ? null : crop.intent + " " + crop.intent.getExtras()));
            Activity cut = AppDriver.open(CutImageActivity.class, crop.intent);
            p("cut opened finishing=" + cut.isFinishing() + " toast=" + ShadowToast.getTextOfLatestToast());
            cut.findViewById(R.id.title_tv_right).performClick();
            p("cut result " + shadowOf(cut).getResultCode() + " " + shadowOf(cut).getResultIntent() + " toast=" + ShadowToast.getTextOfLatestToast());
            shadowOf(screen).receiveResult(crop.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
            AppDriver.settle();
            p("done " + Mine.user().getAvatar() + " " + AppDriver.post("/app/user/userInfo", "token", Mine.user().getToken()));
            ((android.widget.EditText) screen.findViewById(R.id.edit_name_et)).setText("abc");
            screen.findViewById(R.id.title_tv_right).performClick();
            AppDriver.settle();
            p("saved " + AppDriver.post("/app/user/userInfo", "token", Mine.user().getToken()));
        } finally {
            server.stop();
        }
    }
}
