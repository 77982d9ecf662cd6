/*
 * Checks WebViewActivity and VideoDetailActivity. The web test starts the screen with title and
 * url extras, checks the toolbar and the URL handed to the WebView, then fetches each html page
 * with HttpURLConnection to match its heading and text, including a 404 for an unknown id. The
 * video test checks the player's title and stream labels, the wake lock across pause, resume and
 * back, and the toolbar across orientation changes.
 */
package cn.renvoro.book.reading;

import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.ui.activities.VideoDetailActivity;
import cn.renvoro.book.ui.activities.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PageAndVideoJobTest extends JobTestBase {

    /**
     * This is the base of the html pages, with two slashes before app, as the list screens build
     * it.
     */
    private static final String HOST = "http://203.0.113.10:8081//app/html/";

    /** The page at url as a web view gets it: through the proxy setting, from the backend stand-in. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 is returned as "HTTP " plus the code, so a caller can assert
        // it as a string, for example "HTTP 404".
        if (connection.getResponseCode() != 200) {
            return "HTTP " + connection.getResponseCode();
        }
        // try-with-resources closes the stream. InputStream.readAllBytes needs Java 9 or later.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void showsTitleAndText(String url, String title, String text) throws Exception {
        String html = fetch(url);
        // The html doubles as the failure message, so a failing check prints the page. The title
        // must be wrapped exactly in an h1 element.
        assertTrue(html, html.contains("<h1>" + title + "</h1>") && html.contains(text));
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() throws Exception {
        String url = HOST + "video?videoId=1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "视听详情").putExtra("url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("视听详情", text(page, R.id.toolbar_title));
        // The shadow records the last URL passed to loadUrl, which must be the url extra
        // unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        showsTitleAndText(url, "视频课程第1讲", "第1讲课程简介");

        // the other pages, as the screens build their URLs: an item's page, a fixed page, an unknown id
        showsTitleAndText(HOST + "infomation?resId=1&type=1", "要闻第1期：学习贯彻会议精神", "要闻第1期内容摘要");
        showsTitleAndText(HOST + "audio?audioId=2", "音频节目第2期", "音频节目第2期简介");
        // The activity and policy pages are served from a different host than HOST.
        showsTitleAndText("http://203.0.113.1:8081//app/html/activity?actId=2", "参观学习活动第2场", "活动时间");
        showsTitleAndText(HOST + "meeting?userId=1&mId=3", "支部第3次主题党日", "议程");
        showsTitleAndText(HOST + "about", "关于我们", "图书阅读");
        showsTitleAndText("http://203.0.113.1:8081//app/html/policy", "隐私政策", "个人信息");
        // An unknown video id is answered with 404.
        assertEquals("HTTP 404", fetch(HOST + "video?videoId=999"));
        page.findViewById(R.id.toolbar_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void videoScreenShowsTitleAndFirstStream() {
        // The controller is kept so the test can drive pause, resume and configuration changes
        // itself.
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class).setup();
        VideoDetailActivity video = screen.get();
        // the player's surface shows the title and, hidden in portrait, the current stream: the first source's
        ViewGroup view = video.findViewById(R.id.video_view);
        // Children 1 and 2 of video_view are taken as the title and the stream label, so these
        // checks depend on that child order.
        assertEquals("什么", ((TextView) view.getChildAt(1)).getText().toString());
        TextView stream = (TextView) view.getChildAt(2);
        assertEquals("标清", stream.getText().toString());
        assertEquals(View.GONE, stream.getVisibility());

        // the screen stays on while it shows, and not while it is paused or gone
        PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screenOn.isHeld());
        screen.pause();
        assertFalse(screenOn.isHeld());
        screen.resume();
        assertTrue(screenOn.isHeld());
        // turned to landscape, the player hides the toolbar
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertEquals(View.GONE, video.findViewById(R.id.toolbar).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        assertEquals(View.VISIBLE, video.findViewById(R.id.toolbar).getVisibility());
        video.onBackPressed();
        assertFalse(screenOn.isHeld());
    }
}
