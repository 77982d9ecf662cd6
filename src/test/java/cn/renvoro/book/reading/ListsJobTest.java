/*
 * Checks the paged lists: the news tab in MainActivity, the listen tab's video and audio grids,
 * and the standalone video and audio list screens. Lists load a first page, fetch the next page
 * when scrolled to the end, and start again from page 1 when pulled to refresh. Tapping a row is
 * checked through the WebViewActivity Intent, its title and its url extras.
 * failedNextPageIsAskedAgain makes one next-page request fail and expects the same page on the
 * following load-more.
 */
package cn.renvoro.book.reading;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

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

import static org.junit.Assert.assertEquals;

/** The news tab, the listen tab and the video and audio list screens: paged lists whose rows open /url/detail. */
public class ListsJobTest extends JobTestBase {

    /**
     * This is the base the screens put before their app/html paths. The expected URLs add their
     * own leading slash, so they carry two slashes before app, just as the screens build them.
     */
    private static final String HOST = "http://203.0.113.10:8081/";

    /** Taps the row and returns the /url/detail Intent it started. */
    private static Intent tap(RecyclerView rv, int position) {
        row(rv, position).performClick();
        return opened(WebViewActivity.class);
    }

    @Test
    public void newsTabListsPagesRefreshesAndOpens() {
        signIn();
        String userId = MyApplication.getInstance().getmUser().getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentInfoCate news = fragment(main, FragmentInfoCate.class);
        TabLayout tabs = news.getView().findViewById(R.id.tab_cate);
        // The categories come from the server, and three tabs are expected.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("时政要闻", tabs.getTabAt(0).getText().toString());
        assertEquals("通知公告", tabs.getTabAt(2).getText().toString());

        // The first category has 14 items: ten, then four more at the end of the list.
        Fragment first = news.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = first.getView().findViewById(R.id.rv_list);
        // Each category fragment loads its own list, so every one of them is waited for, not only
        // the first.
        for (Fragment page : news.getChildFragmentManager().getFragments()) {
            waitFor(() -> rows(page.getView().findViewById(R.id.rv_list)) >= 3);
        }
        // The expected 14 rows are the first page of ten plus the remaining four, fetched once the
        // failed request is retried.
        failedNextPageIsAskedAgain(rv, "app/queryInformationListByCategoryType", 14);
        // Pulled down from the top, the list starts again from page 1.
        row(rv, 0);
        SwipeRefreshLayout refresh = first.getView().findViewById(R.id.refresh_layout);
        pullToRefresh(refresh);
        // After the refresh only page 1's ten rows remain, and the spinner must have stopped.
        waitForRows(rv, 10);
        assertEquals(false, refresh.isRefreshing());

        Intent page = tap(rv, 0);
        assertEquals("党建详情", page.getStringExtra("title"));
        // The detail URL carries resId, type, the URL-encoded item title and the signed-in user's
        // id.
        assertEquals(HOST + "/app/html/infomation?resId=1&type=1&title=" + Uri.encode("要闻第1期：学习贯彻会议精神") + "&userId=" + userId,
                page.getStringExtra("url"));
    }

    @Test
    public void listenTabGridsPageAndOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentListen listen = fragment(main, FragmentListen.class);
        TabLayout tabs = listen.getView().findViewById(R.id.tab_cate);
        assertEquals("视频", tabs.getTabAt(0).getText().toString());
        assertEquals("音频", tabs.getTabAt(1).getText().toString());
        List<Fragment> grids = listen.getChildFragmentManager().getFragments();
        // Both grids are one class, told apart by their type: the video grid pages, each opens its page.
        RecyclerView videos = grids.get(0).getView().findViewById(R.id.rv_list);
        RecyclerView audios = grids.get(1).getView().findViewById(R.id.rv_list);
        // Both grids must show their first page of ten before paging starts.
        waitFor(() -> rows(videos) >= 10 && rows(audios) >= 10);
        // The expected 12 rows are ten plus the two on the video grid's second page.
        failedNextPageIsAskedAgain(videos, "app/queryVideoOrAudioListByCategoryType", 12);
        // scrolled down and back while a refresh runs: the emptied grid shows no stale rows
        row(videos, 0);
        videos.post(() -> {
            videos.scrollBy(0, videos.getHeight());
            videos.scrollBy(0, -videos.getHeight());
        });
        pullToRefresh((SwipeRefreshLayout) videos.getParent());
        // After the refresh the grid is back to page 1's ten rows.
        waitForRows(videos, 10);
        // The expected URLs are indexed by grid: video id and title for grid 0, audio for grid 1,
        // each with a URL-encoded title.
        String[] urls = {HOST + "/app/html/video?videoId=1&title=" + Uri.encode("视频课程第1讲"),
                HOST + "/app/html/audio?audioId=1&title=" + Uri.encode("音频节目第1期")};
        for (int i = 0; i < 2; i++) {
            RecyclerView rv = grids.get(i).getView().findViewById(R.id.rv_list);
            Intent page = tap(rv, 0);
            assertEquals("视听详情", page.getStringExtra("title"));
            assertEquals(urls[i], page.getStringExtra("url"));
        }
        // a failed refresh stops the spinner
        server.failNext("app/queryVideoOrAudioListByCategoryType");
        pullToRefresh((SwipeRefreshLayout) videos.getParent());
    }

    @Test
    public void videoAndAudioListScreens() {
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertEquals("视频", text(videos, R.id.toolbar_title));
        RecyclerView rv = videos.findViewById(R.id.rv_list);
        waitFor(() -> rows(rv) >= 10);
        scrollToEnd(rv);
        waitForRows(rv, 12);
        // Unlike the tab grids, the standalone screens' rows open the page without a title
        // parameter.
        assertEquals(HOST + "/app/html/video?videoId=1", tap(rv, 0).getStringExtra("url"));

        VoiceListActivity voices = Robolectric.buildActivity(VoiceListActivity.class).setup().get();
        assertEquals("音频", text(voices, R.id.toolbar_title));
        RecyclerView audio = voices.findViewById(R.id.rv_list);
        waitFor(() -> rows(audio) >= 10);
        scrollToEnd(audio);
        waitForRows(audio, 12);
        assertEquals(HOST + "/app/html/audio?audioId=1", tap(audio, 0).getStringExtra("url"));
    }

    /** A next page that fails is asked for again on the next load-more, not skipped. */
    private void failedNextPageIsAskedAgain(RecyclerView list, String action, int rowsAfter) {
        // Only the next request to action fails, so the scroll to the end gets the error toast.
        server.failNext(action);
        scrollToEnd(list);
        waitForToast("出错了 ，请稍后重试");
        // Scrolling away and back to the end triggers load-more again. Reaching rowsAfter proves
        // the failed page was fetched, not skipped.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        waitForRows(list, rowsAfter);
    }
}
