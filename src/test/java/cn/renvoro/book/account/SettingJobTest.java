/*
 * Covers the settings screen and the screens it opens, starting from a signed-in state. Rows that
 * ask for confirmation go through confirm, which taps the ensure button of the latest dialog. Each
 * link opens a web page with a title specific to its row. Logging out clears the application's
 * user, the saved credentials and the open main screen. The password change is followed through
 * its checks and the forced sign-out, then through the results passed back from sign-in to the
 * change screen and on to settings. The personal info screen is reached by its router path.
 */
package cn.renvoro.book.account;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.ui.activities.LoginActivity;
import cn.renvoro.book.ui.activities.MainActivity;
import cn.renvoro.book.ui.activities.ModifyPwdActivity;
import cn.renvoro.book.ui.activities.SettingActivity;
import cn.renvoro.book.ui.activities.UserCenterActivity;
import cn.renvoro.book.ui.activities.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, the password change it opens, and the personal info screen. */
public class SettingJobTest extends JobTestBase {

    /**
     * Taps ensure on the most recent dialog and requires it to close. It is called right after a
     * row click that asks for confirmation.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsRowsAndLogOut() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A main screen opened while signed in shows the name, so the logout below can be seen to
        // clear it.
        assertEquals("test", LoginJobTest.mineName(main));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.stv_cache);
        confirm();
        waitForToast("清除成功");
        // The two arrays are paired by index: each row must start a page whose title extra equals
        // the title at the same index.
        int[] links = {R.id.stv_help, R.id.tv_user_agreement, R.id.tv_privacy_agreement};
        String[] titles = {"使用帮助", "用户协议", "隐私协议"};
        for (int i = 0; i < links.length; i++) {
            click(setting, links[i]);
            assertEquals(titles[i], nextStarted().getStringExtra("title"));
        }
        click(setting, R.id.stv_info);
        opened(UserCenterActivity.class);

        // Logout must clear the sign-in flag, the cached user and the saved name and password. The
        // credentials are stored as empty strings, so the default x is not returned. The main
        // screen's name must also clear.
        click(setting, R.id.stv_exit);
        confirm();
        assertFalse(MyApplication.getInstance().isLogin());
        assertNull(MyApplication.getInstance().getmUser());
        assertEquals("", XPreferencesUtils.get("loginName", "x"));
        assertEquals("", XPreferencesUtils.get("password", "x"));
        assertTrue(main.isFinishing());
        assertEquals("", LoginJobTest.mineName(main));
        opened(LoginActivity.class);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void changesPassword() {
        signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.stv_pwd);
        // The change screen is started for a result, so its intent is taken from the recorded
        // request and used to build it.
        IntentForResult toModify = nextStartedForResult(setting);
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, toModify.intent).setup().get();
        click(modify, R.id.sb_complete);
        waitForToast("原密码不能为空");
        // The wrong old password 000000 stays in the field while the local checks fail. It is
        // reported only once new and confirm match.
        type(modify, R.id.edit_old_pwd, "000000");
        click(modify, R.id.sb_complete);
        waitForToast("新密码不能为空");
        type(modify, R.id.edit_new_pwd, "abcdef");
        click(modify, R.id.sb_complete);
        waitForToast("两次密码输入不一致");
        type(modify, R.id.edit_confirm_pwd, "abcdef");
        click(modify, R.id.sb_complete);
        waitForToast("原密码错误");
        type(modify, R.id.edit_old_pwd, "123456");
        click(modify, R.id.sb_complete);
        waitForToast("修改成功");
        // A successful change signs the user out and starts sign-in for a result with request code
        // 100.
        assertFalse(MyApplication.getInstance().isLogin());
        assertNull(MyApplication.getInstance().getmUser());
        IntentForResult toLogin = nextStartedForResult(modify);
        assertEquals(100, toLogin.requestCode);
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        // 登录页未登录就返回：修改页以 200 关闭，设置页随之关闭
        shadowOf(modify).receiveResult(toLogin.intent, Activity.RESULT_CANCELED, null);
        assertTrue(modify.isFinishing());
        assertEquals(200, shadowOf(modify).getResultCode());
        // Settings receives the 200 result for its change request and then finishes too.
        shadowOf(setting).receiveResult(toModify.intent, 200, null);
        assertTrue(setting.isFinishing());
        // Signing in with the new password shows that the server stored it.
        signIn("test", "abcdef");
    }

    @Test
    public void personalInfoOpens() {
        // Reached through its router path rather than built directly, so the path must resolve to
        // UserInfoActivity.
        ARouter.getInstance().build("/mine/userinfo").navigation();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, opened(UserInfoActivity.class)).setup().get();
        assertEquals("个人信息", text(info, R.id.toolbar_title));
        assertTrue(info.findViewById(R.id.stv_account).isShown());
        assertTrue(info.findViewById(R.id.stv_phone).isShown());
    }
}
