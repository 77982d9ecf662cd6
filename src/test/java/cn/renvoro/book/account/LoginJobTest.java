/*
 * Drives the sign-in screen through its views. A valid account updates the application's shared
 * user, the saved preferences and an already open main screen, then opens main and finishes. Empty
 * fields and a wrong password are refused one check at a time. The agreement dialog shown on first
 * open links to two web pages, and it is not shown again once it has been accepted or cancelled.
 */
package cn.renvoro.book.account;

import android.app.Dialog;

import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.ui.activities.LoginActivity;
import cn.renvoro.book.ui.activities.MainActivity;
import cn.renvoro.book.ui.activities.WebViewActivity;
import cn.renvoro.book.ui.fragments.FragmentMine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobTest extends JobTestBase {

    /** The user name shown in the Mine tab's header. */
    static String mineName(MainActivity main) {
        return text(fragment(main, FragmentMine.class).getView(), R.id.tv_name);
    }

    @Test
    public void signsInAndOpensMain() {
        // Built before signing in, so the sign-in must reach a screen that already exists and not
        // only new ones.
        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_name, "test");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.sb_login);
        waitForToast("登录成功");
        assertTrue(MyApplication.getInstance().isLogin());
        assertEquals("test", MyApplication.getInstance().getmUser().getLoginName());
        // LoginEvent reaches the Mine tab of the open main screen
        assertEquals("test", mineName(signedOut));
        assertEquals("test", XPreferencesUtils.get("loginName", ""));
        assertEquals("123456", XPreferencesUtils.get("password", ""));
        opened(MainActivity.class);
        // The sign-in screen must set result code 200 before it finishes.
        assertEquals(200, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in order, so each click with one more field filled shows the next
        // message: empty name, then empty password, then the wrong password 654321 for the test
        // account.
        click(login, R.id.sb_login);
        waitForToast("账号不能为空");
        type(login, R.id.edit_name, "test");
        click(login, R.id.sb_login);
        waitForToast("密码不能为空");
        type(login, R.id.edit_pwd, "654321");
        click(login, R.id.sb_login);
        waitForToast("密码错误");
        assertFalse(MyApplication.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementShowsOnceWithItsLinks() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The first open shows the agreement dialog, read here as the latest dialog Robolectric
        // recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agreement).performClick();
        assertEquals("隐私协议", opened(WebViewActivity.class).getStringExtra("title"));
        dialog.findViewById(R.id.tv_user).performClick();
        assertEquals("用户协议", nextStarted().getStringExtra("title"));
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertFalse(dialog.isShowing());
        // A second open must show no new dialog, so the latest dialog is still the one that was
        // accepted.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // 取消同样只显示这一次
        XPreferencesUtils.put("is_show_first", true);
        // The flag is set back to true first, so the dialog shows again for the cancel path.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_cancel).performClick();
        assertFalse(again.isShowing());
        // Cancelling stores false under is_show_first. The default of true passed to get would
        // only come back if nothing had been stored.
        assertEquals(false, XPreferencesUtils.get("is_show_first", true));
    }
}
