/*
 * Starts the app from its splash screen under different saved states and checks which screen it
 * opens next. Saved credentials sign in before the main screen opens, and a failed saved sign-in
 * still opens main, signed out. On a first launch the welcome pager comes first, and once it has
 * been passed a later launch goes straight to main.
 */
package cn.renvoro.book.account;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.ui.activities.MainActivity;
import cn.renvoro.book.ui.activities.SplashActivity;
import cn.renvoro.book.ui.activities.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher: saved sign-in, first launch and later launches. */
public class StartJobTest extends JobTestBase {

    /** Starts the launcher; the screen it opens must be next. */
    private static Intent launch(Class<?> next) {
        // Robolectric records the started intent instead of opening it, so that intent is returned
        // for the caller to build the next screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return opened(next);
    }

    @Test
    public void savedSignInSignsInBeforeMain() {
        XPreferencesUtils.put("loginName", "test");
        XPreferencesUtils.put("password", "123456");
        Intent next = launch(MainActivity.class);
        assertTrue(MyApplication.getInstance().isLogin());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("test", LoginJobTest.mineName(main));
    }

    @Test
    public void failedSavedSignInOpensMainSignedOut() {
        XPreferencesUtils.put("loginName", "test");
        // The wrong saved password makes the automatic sign-in fail.
        XPreferencesUtils.put("password", "654321");
        launch(MainActivity.class);
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void welcomeOnFirstLaunchOnly() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch(WelcomeActivity.class)).setup().get();
        ((ViewPager) welcome.findViewById(R.id.vp_welcome)).setCurrentItem(2);
        waitFor(() -> welcome.findViewById(R.id.tv_welcome_start) != null);
        click(welcome, R.id.tv_welcome_start);
        opened(MainActivity.class);
        assertTrue(welcome.isFinishing());
        // A second launch in the same test must go straight to main, so the welcome screen appears
        // only on the first launch.
        launch(MainActivity.class);
    }
}
