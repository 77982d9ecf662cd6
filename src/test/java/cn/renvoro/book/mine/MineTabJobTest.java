/*
 * Signs in, puts two books on the shelf through the API and opens the Mine tab of MainActivity. It
 * then checks the header, the shelf count and the screen that each row or the avatar opens.
 * Posting ExitLoginEvent and then LoginEvent on EventBus empties the header and then fills it
 * again.
 */
package cn.renvoro.book.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chaychan.library.BottomBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.renvoro.book.R;
import cn.renvoro.book.event.ExitLoginEvent;
import cn.renvoro.book.event.LoginEvent;
import cn.renvoro.book.ui.activities.MainActivity;
import cn.renvoro.book.ui.activities.MyActivityActivity;
import cn.renvoro.book.ui.activities.MyBookrackActivity;
import cn.renvoro.book.ui.activities.MyFileActivity;
import cn.renvoro.book.ui.activities.MyNotifactionActivity;
import cn.renvoro.book.ui.activities.MyStudyActivity;
import cn.renvoro.book.ui.activities.SettingActivity;
import cn.renvoro.book.ui.activities.UserCenterActivity;
import cn.renvoro.book.ui.activities.WebViewActivity;
import cn.renvoro.book.ui.fragments.FragmentMine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineTabJobTest extends MineJobTestBase {

    private View mine;

    /**
     * Clicks a view inside the Mine fragment and returns the intent of the screen that click
     * started.
     */
    private Intent opens(int id, Class<?> screen) {
        mine.findViewById(id).performClick();
        return opened(screen);
    }

    @Test
    public void headerShelfCountRowsAndLoginEvents() {
        signIn();
        // Two books are shelved before the screen opens, so the count reads 2本 once its request
        // answers.
        api("resourceBookInfo/addShelf?userId=1&bookId=2");
        api("resourceBookInfo/addShelf?userId=1&bookId=3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBarLayout) main.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        mine = fragment(main, FragmentMine.class).getView();

        waitFor(() -> "2本".equals(rightText(main, R.id.stv_bookmark)));
        assertEquals("test", text(mine, R.id.tv_name));
        assertEquals("第一党支部", text(mine, R.id.tv_dept_name));
        ImageView avatar = mine.findViewById(R.id.iv_avatar);
        // The avatar image arrives asynchronously, so the test waits for its drawable instead of
        // checking at once.
        waitFor(() -> avatar.getDrawable() != null);

        opens(R.id.stv_bookmark, MyBookrackActivity.class);
        opens(R.id.stv_activity, MyActivityActivity.class);
        opens(R.id.stv_metting, MyNotifactionActivity.class);
        opens(R.id.stv_file, MyFileActivity.class);
        opens(R.id.stv_study, MyStudyActivity.class);
        opens(R.id.stv_setting, SettingActivity.class);
        opens(R.id.iv_avatar, UserCenterActivity.class);
        Intent about = opens(R.id.stv_introduce, WebViewActivity.class);
        assertEquals("关于我们", about.getStringExtra("title"));
        // The about row's URL is compared whole, doubled slash included.
        assertEquals("http://203.0.113.10:8081//app/html/about", about.getStringExtra("url"));

        EventBus.getDefault().post(new ExitLoginEvent());
        waitFor(() -> text(mine, R.id.tv_name).isEmpty());
        // Signed out, the name is empty and the avatar falls back to the mine_head_white resource.
        assertEquals(R.mipmap.mine_head_white, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        EventBus.getDefault().post(new LoginEvent());
        waitFor(() -> "test".equals(text(mine, R.id.tv_name)));
    }
}
