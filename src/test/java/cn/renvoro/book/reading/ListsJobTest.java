package cn.renvoro.book.reading;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.ui.activities.MainActivity;
import cn.renvoro.book.ui.activities.VideoListActivity;
import cn.renvoro.book.ui.activities.VoiceListActivity;
import cn.renvoro.book.ui.activities.WebViewActivity;
import cn.renvoro.book.ui.fragments.FragmentInfoCate;
import cn.renvoro.book.ui.fragments.FragmentListen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The news tab, the listen tab and the video and audio list screens: paged lists whose rows open /url/detail. */
public class ListsJobTest extends JobTestBase {

    private static final String HOST = "http://203.0.113.10:8081/";

    /** Lets frames run (layout binds the rows on screen) and the server answer, until the list has n rows. */
    private static void waitForRows(RecyclerView rv, int n) {
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.getAdapter().getItemCount() == n;
        });
    }

    /** Scrolls to the last row as a user does, which asks for the next page. */
    private static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static Intent tap(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Fragment> T fragment(List<Fragment> all, Class<T> cls) {
        for (Fragment f : all) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getName());
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void newsTabListsPagesRefreshesAndOpens() throws Exception {
        signIn();
        String userId = MyApplication.getInstance().getmUser().getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentInfoCate news = fragment(main.getSupportFragmentManager().getFragments(), FragmentInfoCate.class);
        TabLayout tabs = news.getView().findViewById(R.id.tab_cate);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("时政要闻", tabs.getTabAt(0).getText().toString());
        assertEquals("通知公告", tabs.getTabAt(2).getText().toString());

        // The first category has 14 items: ten, then four more at the end of the list.
        Fragment first = news.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = first.getView().findViewById(R.id.rv_list);
        waitForRows(rv, 10);
        scrollToEnd(rv);
        waitForRows(rv, 14);
        // Pulled down from the top, the list starts again from page 1.
        rv.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        SwipeRefreshLayout refresh = first.getView().findViewById(R.id.refresh_layout);
        pullToRefresh(refresh);
        waitForRows(rv, 10);
        assertEquals(false, refresh.isRefreshing());

        Intent page = tap(rv, 0);
        assertEquals("党建详情", page.getStringExtra("title"));
        assertEquals(HOST + "/app/html/infomation?resId=1&type=1&title=要闻第1期：学习贯彻会议精神&userId=" + userId,
                page.getStringExtra("url"));
    }

    @Test
    public void listenTabGridsPageAndOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentListen listen = fragment(main.getSupportFragmentManager().getFragments(), FragmentListen.class);
        TabLayout tabs = listen.getView().findViewById(R.id.tab_cate);
        assertEquals("视频", tabs.getTabAt(0).getText().toString());
        assertEquals("音频", tabs.getTabAt(1).getText().toString());
        List<Fragment> grids = listen.getChildFragmentManager().getFragments();
        String[] urls = {HOST + "/app/html/video?videoId=1&title=视频课程第1讲", HOST + "/app/html/audio?audioId=1&title=音频节目第1期"};
        for (int i = 0; i < 2; i++) {
            RecyclerView rv = grids.get(i).getView().findViewById(R.id.rv_list);
            waitForRows(rv, 10);
            scrollToEnd(rv);
            waitForRows(rv, 12);
            Intent page = tap(rv, 0);
            assertEquals("视听详情", page.getStringExtra("title"));
            assertEquals(urls[i], page.getStringExtra("url"));
        }
    }

    @Test
    public void videoAndAudioListScreens() {
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertEquals("视频", ((TextView) videos.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rv = videos.findViewById(R.id.rv_list);
        waitForRows(rv, 10);
        scrollToEnd(rv);
        waitForRows(rv, 12);
        assertEquals(HOST + "/app/html/video?videoId=1", tap(rv, 0).getStringExtra("url"));

        VoiceListActivity voices = Robolectric.buildActivity(VoiceListActivity.class).setup().get();
        assertEquals("音频", ((TextView) voices.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView audio = voices.findViewById(R.id.rv_list);
        waitForRows(audio, 10);
        scrollToEnd(audio);
        waitForRows(audio, 12);
        assertEquals(HOST + "/app/html/audio?audioId=1", tap(audio, 0).getStringExtra("url"));
    }
}
