package cn.renvoro.book.account;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.ui.activities.LoginActivity;
import cn.renvoro.book.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginJobTest extends JobTestBase {

    @Test
    public void signsInAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_name, "test");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.sb_login);
        waitForToast("登录成功");
        assertTrue(MyApplication.getInstance().isLogin());
        assertEquals("test", MyApplication.getInstance().getmUser().getLoginName());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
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
