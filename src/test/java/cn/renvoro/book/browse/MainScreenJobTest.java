/*
 * Checks MainActivity's shell: which bottom tab the pager shows, the toolbar title and top icons
 * for each tab, the search button, the Mine tab's login gate, tab changes posted on EventBus, and
 * the back button. The steps must run in this order, since each relies on the tab and sign-in
 * state the previous one left.
 */
package cn.renvoro.book.browse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.event.TabChangeEvent;
import cn.renvoro.book.ui.activities.LoginActivity;
import cn.renvoro.book.ui.activities.MainActivity;
import cn.renvoro.book.ui.activities.SearchActivity;
import cn.renvoro.book.ui.fragments.FragmentMine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenJobTest extends JobTestBase {

    private MainActivity main;

    private void tapTab(int position) {
        ((BottomBarLayout) main.findViewById(R.id.tab_layout)).getChildAt(position).performClick();
        waitFor(() -> true);
    }

    private int shownTab() {
        return ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem();
    }

    private String title() {
        TextView title = main.findViewById(R.id.toolbar_title);
        // A hidden title counts as null, which is what tab 0 gives.
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : null;
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsTitlesSearchEventsAndBack() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, shownTab());
        assertTrue(shown(R.id.iv_top));
        assertNull(title());
        String[] titles = {null, "党建", "图书", "视听"};
        // The screen opens on tab 0, so walking from 3 down to 0 makes every tap a switch; titles
        // is indexed by tab position.
        for (int i = 3; i >= 0; i--) {
            tapTab(i);
            assertEquals(i, shownTab());
            assertEquals(titles[i], title());
            assertEquals(i == 0, shown(R.id.iv_top));
            assertEquals(i == 2, shown(R.id.iv_search));
        }

        tapTab(2);
        click(main, R.id.iv_search);
        opened(SearchActivity.class);

        // signed out, the Mine tab opens login and the book tab stays
        tapTab(4);
        opened(LoginActivity.class);
        assertEquals(2, shownTab());

        EventBus.getDefault().post(new TabChangeEvent(3));
        waitFor(() -> shownTab() == 3);
        assertEquals("视听", title());

        // signing in there posts LoginEvent: back to the tab the Mine tap left
        signIn();
        // Signing in brings the pager back to tab 2, the tab that was showing when the Mine tap
        // opened login, not tab 3, which the event set since.
        waitFor(() -> shownTab() == 2);
        tapTab(4);
        assertEquals(4, shownTab());
        // On the Mine tab the top bar is hidden, and once signed in the tab starts no screen.
        assertTrue(!shown(R.id.cl_top));
        View mine = fragment(main, FragmentMine.class).getView();
        assertEquals("test", text(mine, R.id.tv_name));
        assertEquals("第一党支部", text(mine, R.id.tv_dept_name));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Back from the main screen starts the home intent and finishes the activity.
        main.onBackPressed();
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }
}
