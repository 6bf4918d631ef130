/*
 * Checks where the launcher screen sends the app on three launches in one test, and each launch
 * sees what the earlier ones stored. The first launch goes to the guide, the next to login, and
 * once a user with a token is saved it goes to the main screen.
 */
package com.yj.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.yj.libbase.system.bean.User;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.views.login.GuideActivity;
import com.yj.school.views.login.LoginActivity;
import com.yj.school.views.login.SplashActivity;
import com.yj.school.views.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher routes a first launch to the guide, then to login, and a stored user to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private String landing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by 1.1 s so work the splash screen posts with a delay gets to
        // start the next screen before that screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void splashRoutesByFirstLaunchAndStoredUser() {
        assertEquals(GuideActivity.class.getName(), landing());
        assertEquals(LoginActivity.class.getName(), landing());

        User user = new User();
        user.setToken("t1");
        new GetSystemConfig(RuntimeEnvironment.getApplication()).setUserInfo(user);
        assertEquals(MainActivity.class.getName(), landing());
    }
}
