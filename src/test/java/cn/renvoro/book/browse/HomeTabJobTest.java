/*
 * Starts MainActivity under Robolectric against the served backend and checks the home tab part by
 * part: the banner, news rows, video rows, the sound list, announcements and the paged hot-book
 * row. A second test clicks rows and shortcuts, then reads the intent each click started or the
 * tab the pager moved to. Every helper reads the main field, so openHome must run first, and each
 * test begins with it.
 */
package cn.renvoro.book.browse;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.youth.banner.Banner;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.model.ModelBook;
import cn.renvoro.book.ui.activities.BookDetailActivity;
import cn.renvoro.book.ui.activities.CateActivity;
import cn.renvoro.book.ui.activities.MainActivity;
import cn.renvoro.book.ui.activities.VideoListActivity;
import cn.renvoro.book.ui.activities.VoiceListActivity;
import cn.renvoro.book.ui.activities.WebViewActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabJobTest extends JobTestBase {

    /**
     * The doubled slash is part of the URLs the screen builds, which are compared here as exact
     * strings.
     */
    private static final String HOST = "http://203.0.113.10:8081//app/html/";

    private MainActivity main;

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    private MainActivity openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for both the book row (4 rows) and the education list (3 rows) means the home
        // page's loads have come back before any check reads a list.
        waitFor(() -> rows(list(R.id.rv_book)) == 4 && rows(list(R.id.rv_education)) == 3);
        return main;
    }

    /**
     * Reads the id from the adapter's data, not from a row view, so paging is checked by book id
     * rather than by displayed text.
     */
    private int firstBookId() {
        return ((ModelBook) ((com.chad.library.adapter.base.BaseQuickAdapter) list(R.id.rv_book).getAdapter())
                .getData().get(0)).getResBookId();
    }

    /**
     * The header's second child is the control tapped for the next page or another screen; it is
     * used below for the book, voice and news headers.
     */
    private void more(int headerId) {
        ((ViewGroup) main.findViewById(headerId)).getChildAt(1).performClick();
    }

    private int shownTab() {
        return ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem();
    }

    /** The detail page URL a row opened, with the title the row gives it. */
    private static String openedUrl(String title) {
        Intent intent = opened(WebViewActivity.class);
        assertEquals(title, intent.getStringExtra("title"));
        return intent.getStringExtra("url");
    }

    @Test
    public void homePageFillsEveryPartAndBookRowPages() {
        openHome();
        Banner banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, whose adapter holds the three banner entries.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        RecyclerView watch = list(R.id.rv_watch);
        assertEquals(5, rows(watch));
        // Only row 0 shows the big layout and hides the small one, while row 1 hides the big one.
        assertEquals(View.VISIBLE, row(watch, 0).findViewById(R.id.cl_big).getVisibility());
        assertEquals(View.GONE, row(watch, 0).findViewById(R.id.cl_small).getVisibility());
        assertEquals(View.GONE, row(watch, 1).findViewById(R.id.cl_big).getVisibility());
        assertEquals("要闻第2期：基层工作纪实", text(row(watch, 1), R.id.tv_title));

        RecyclerView video = list(R.id.rv_video);
        assertEquals(3, rows(video));
        JCVideoPlayerStandard player = row(video, 0).findViewById(R.id.videoplayer);
        // Row 0 shows its player with the video URL, while row 1 hides the player and shows a
        // picture instead.
        assertEquals(View.VISIBLE, row(video, 0).findViewById(R.id.cl_player).getVisibility());
        assertEquals("http://203.0.113.10:8081/video/1.mp4", player.url);
        assertEquals(View.GONE, row(video, 1).findViewById(R.id.cl_player).getVisibility());
        assertEquals(View.VISIBLE, row(video, 1).findViewById(R.id.iv_pic).getVisibility());

        LinearLayout sound = main.findViewById(R.id.ll_sound);
        assertEquals(4, sound.getChildCount());
        assertEquals("视频课程第1讲", text(sound.getChildAt(0), R.id.tv_title));
        assertEquals("11:07", text(sound.getChildAt(0), R.id.tv_time));

        // announcements: each title gets a marquee line
        ViewGroup notice = main.findViewById(R.id.vbAnnouncement);
        assertEquals(3, notice.getChildCount());
        assertEquals("通知第2期：基层工作纪实", text(notice.getChildAt(1), R.id.tv_notice));
        assertEquals("通知第3期：先进典型事迹", text(notice.getChildAt(2), R.id.tv_notice));

        // hot books, 4 a page: 14 hot books give 4 pages, the last one partial, then paging wraps
        List<Integer> changes = counts(list(R.id.rv_book));
        // Row 1 of the first page opens book 3, so a page's books sit two ids apart and each page
        // starts eight later: 1, 9, 17, then 25 for the partial fourth page. The first tap still
        // lands on the page led by book 1, and the fifth wraps back to it. counts records each
        // change of the book row, so tap n is awaited as its nth entry.
        int[] firstOfPage = {1, 9, 17, 25, 1};
        for (int i = 0; i < firstOfPage.length; i++) {
            int n = i + 1;
            more(R.id.hv_book);
            waitFor(() -> changes.size() == n);
            assertEquals(firstOfPage[i], firstBookId());
        }

        // pulling down reloads the home page, the book row included
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeLayout);
        // A sixth change shows the refresh reloaded the book row from the page led by book 1. The
        // sound list keeps four children, so a second load does not grow it.
        pullToRefresh(swipe);
        waitFor(() -> changes.size() == 6);
        assertEquals(1, firstBookId());
        assertFalse(swipe.isRefreshing());
        assertEquals(4, sound.getChildCount());
    }

    @Test
    public void rowsAndShortcutsOpenTheirScreens() {
        openHome();
        row(list(R.id.rv_watch), 0).performClick();
        // A news row opens the WebView screen with its id, type 1 and the Uri-encoded title in the
        // query.
        assertEquals(HOST + "infomation?resId=1&type=1&title=" + Uri.encode("要闻第1期：学习贯彻会议精神"), openedUrl("资讯详情"));
        row(list(R.id.rv_book), 1).performClick();
        assertEquals("3", opened(BookDetailActivity.class).getStringExtra("bookId"));
        row(list(R.id.rv_video), 0).performClick();
        waitFor(() -> true);
        // The first video row plays in its own player, so clicking it starts no screen.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        row(list(R.id.rv_video), 1).performClick();
        assertEquals(HOST + "video?videoId=2&title=" + Uri.encode("视频课程第2讲"), openedUrl("视听详情"));
        ((LinearLayout) main.findViewById(R.id.ll_sound)).getChildAt(1).performClick();
        // A sound row's URL carries only the video id, with no title.
        assertEquals(HOST + "video?videoId=2", openedUrl("视频详情"));

        click(main, R.id.tv_cat);
        opened(CateActivity.class);
        click(main, R.id.tv_voice);
        opened(VoiceListActivity.class);
        click(main, R.id.tv_video);
        opened(VideoListActivity.class);
        more(R.id.hv_voice);
        opened(VideoListActivity.class);
        // The book shortcut and the news header's control change the pager's tab (2, then 1)
        // instead of starting a screen.
        click(main, R.id.tv_book);
        waitFor(() -> shownTab() == 2);
        more(R.id.hv_watch);
        waitFor(() -> shownTab() == 1);

        // signed in, the detail pages get the user's id
        signIn();
        // Signed in, userId=1 is appended after the title, for education rows (type 2) and video
        // rows alike.
        row(list(R.id.rv_education), 0).performClick();
        assertEquals(HOST + "infomation?resId=15&type=2&title=" + Uri.encode("教育第1期：学习贯彻会议精神") + "&userId=1",
                openedUrl("教育资讯"));
        row(list(R.id.rv_video), 2).performClick();
        assertTrue(openedUrl("视听详情").endsWith("videoId=3&title=" + Uri.encode("视频课程第3讲") + "&userId=1"));
        assertFalse(main.isFinishing());
    }
}
