package cn.renvoro.book.reading;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.ui.activities.VideoDetailActivity;
import cn.renvoro.book.ui.activities.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PageAndVideoJobTest extends JobTestBase {

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        String url = "http://203.0.113.10:8081//app/html/video?videoId=1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "视听详情").putExtra("url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("视听详情", text(page, R.id.toolbar_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.findViewById(R.id.toolbar_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void videoScreenShowsTitleAndFirstStream() {
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        // the player's surface shows the title and, hidden in portrait, the current stream: the first source's
        ViewGroup view = video.findViewById(R.id.video_view);
        assertEquals("什么", ((TextView) view.getChildAt(1)).getText().toString());
        TextView stream = (TextView) view.getChildAt(2);
        assertEquals("标清", stream.getText().toString());
        assertEquals(View.GONE, stream.getVisibility());
    }
}
