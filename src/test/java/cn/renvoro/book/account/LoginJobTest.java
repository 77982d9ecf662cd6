package cn.renvoro.book.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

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
    static CharSequence mineName(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMine) {
                return ((TextView) f.getView().findViewById(R.id.tv_name)).getText();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void signsInAndOpensMain() {
        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_name, "test");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.sb_login);
        waitForToast("登录成功");
        assertTrue(MyApplication.getInstance().isLogin());
        assertEquals("test", MyApplication.getInstance().getmUser().getLoginName());
        // LoginEvent reaches the Mine tab of the open main screen
        assertEquals("test", mineName(signedOut).toString());
        assertEquals("test", XPreferencesUtils.get("loginName", ""));
        assertEquals("123456", XPreferencesUtils.get("password", ""));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(200, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agreement).performClick();
        Intent link = nextStarted();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("隐私协议", link.getStringExtra("title"));
        dialog.findViewById(R.id.tv_user).performClick();
        assertEquals("用户协议", nextStarted().getStringExtra("title"));
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // 取消同样只显示这一次
        XPreferencesUtils.put("is_show_first", true);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_cancel).performClick();
        assertFalse(again.isShowing());
        assertEquals(false, XPreferencesUtils.get("is_show_first", true));
    }

    @Test
    public void mainOpens() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> false == main.isFinishing());
        for (int i = 0; i < 5; i++) {
            ((com.chaychan.library.BottomBarLayout) main.findViewById(R.id.tab_layout)).setCurrentItem(i);
            waitFor(() -> true);
        }
    }
}
