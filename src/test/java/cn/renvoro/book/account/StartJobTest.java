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

    private static Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return nextStarted();
    }

    @Test
    public void savedSignInSignsInBeforeMain() {
        XPreferencesUtils.put("loginName", "test");
        XPreferencesUtils.put("password", "123456");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApplication.getInstance().isLogin());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("test", LoginJobTest.mineName(main).toString());
    }

    @Test
    public void failedSavedSignInOpensMainSignedOut() {
        XPreferencesUtils.put("loginName", "test");
        XPreferencesUtils.put("password", "654321");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void welcomeOnFirstLaunchOnly() {
        Intent next = launch();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        ((ViewPager) welcome.findViewById(R.id.vp_welcome)).setCurrentItem(2);
        waitFor(() -> welcome.findViewById(R.id.tv_welcome_start) != null);
        click(welcome, R.id.tv_welcome_start);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
