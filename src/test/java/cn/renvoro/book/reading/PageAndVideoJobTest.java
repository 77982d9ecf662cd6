package cn.renvoro.book.reading;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.dou361.ijkplayer.widget.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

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
        assertEquals("视听详情", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.findViewById(R.id.toolbar_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void videoScreenHandsBothSourcesAndTitleToPlayer() throws Exception {
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        IjkVideoView view = video.findViewById(R.id.video_view);
        String sd = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4";
        assertEquals(sd, view.getVideoPath());
        assertEquals("什么", ((TextView) view.getChildAt(1)).getText().toString());

        Field playerField = VideoDetailActivity.class.getDeclaredField("player");
        playerField.setAccessible(true);
        Field sourcesField = PlayerView.class.getDeclaredField("mSources");
        sourcesField.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<VideoijkBean> sources = (List<VideoijkBean>) sourcesField.get(playerField.get(video));
        assertEquals(2, sources.size());
        assertEquals("标清", sources.get(0).getStream());
        assertEquals(sd, sources.get(0).getUrl());
        assertEquals("高清", sources.get(1).getStream());
        assertEquals("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f30.mp4", sources.get(1).getUrl());
    }
}
