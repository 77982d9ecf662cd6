/*
 * Shows a video player page with two quality streams. onCreate inflates the layout into rootView
 * and binds the views; initPlayer then takes a screen wake lock and builds a PlayerView over
 * rootView. The player gets a standard and a high-definition source and starts playing at once.
 * The lifecycle callbacks forward pause, resume, destroy, configuration and back events to the
 * player. Pause and resume also switch audio-focus muting and release or reacquire the wake lock.
 */
package cn.renvoro.book.ui.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvoro.book.R;
import cn.renvoro.book.utils.GlideUtil;
import cn.renvoro.book.utils.MediaUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.dou361.ijkplayer.widget.PlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/video/detail")
public class VideoDetailActivity extends AppCompatActivity {

    /**
     * Null until initPlayer runs; every lifecycle method checks it before use.
     */
    private PlayerView player;
    private Context mContext;//上下文
    private PowerManager.WakeLock wakeLock;//电源管理
    /**
     * Holds the standard source first, then the high-definition one.
     */
    private ArrayList<VideoijkBean> list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    View  rootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated view is kept because the same view is handed to PlayerView.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_video_detail, null);
        setContentView(rootView);
        // Binding must follow setContentView so that toolbar and videoView resolve from the
        // window.
        ButterKnife.bind(this);
        //初始化上下文
        mContext = this;

        initPlayer();
    }

    @BindView(R.id.video_view)
    IjkVideoView videoView;


    /**
     * 初始化播放器配置
     */
    private void initPlayer() {
        //唤醒锁
        PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The screen-bright wake lock keeps the display on during playback. It is held once however
        // often it is acquired, and released on pause and on back press.
        wakeLock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        //视频源 list
        list = new ArrayList<>();
        // Looks first for my_video.mp4 at the root of external storage. If that file is missing,
        // the standard stream falls back to a network address.
        String path = getLocalVideoPath("my_video.mp4");
        //文件是否存在
        if (!new File(path).exists()) {
            //播放网络视频
            path = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4";
        }
        // The two stream labels read "standard definition" and "high definition".
        VideoijkBean one = new VideoijkBean();
        one.setStream("标清");
        one.setUrl(path);
        VideoijkBean two = new VideoijkBean();
        two.setStream("高清");
        two.setUrl("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f30.mp4");
        list.add(one);
        list.add(two);

        player = new PlayerView(this, rootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                // In portrait the stream switcher is hidden and the toolbar shown. In landscape
                // the switcher is shown and the toolbar hidden.
                hideSteam(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
                // 竖屏为 0，横屏为 1
                return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list) {
                return super.setPlaySource(list);
            }
        }
                .setTitle("什么")
                .setProcessDurationOrientation(0)
                .setScaleType(1)
                .forbidTouch(false)
                .hideSteam(true)
                .hideCenterPlayer(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        // The thumbnail is a fixed remote image, loaded each time the player asks
                        // for it.
                        GlideUtil.loadImageView(mContext, "http://pic2.nipic.com/20090413/406638_125424003_2.jpg", ivThumbnail);
                    }
                })
                .setPlaySource(list)
                .setChargeTie(true, 60)
                .startPlay();
    }

    /**
     * 获取本地地址
     *
     * @param path 文件名
     * @return 外部存储下该文件的完整路径
     */
    private String getLocalVideoPath(String path) {
        // Joins the external storage root and the name with a separator, e.g. my_video.mp4 becomes
        // root, separator, my_video.mp4.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + path;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        //音频焦点处理
        MediaUtils.muteAudioFocus(mContext, true);
        // Releasing the lock on pause lets the screen turn off while the page is in the
        // background.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        //音频焦点处理
        MediaUtils.muteAudioFocus(mContext, false);
        //唤醒屏幕
        if (wakeLock != null) {
            // Reacquires the lock released in onPause. Because the lock is not reference counted,
            // this acquire on top of initPlayer's still leaves a single hold.
            wakeLock.acquire();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Lets the player free its resources when the activity is destroyed.
            player.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the activity stays open and the lock is kept.
        // Otherwise the activity finishes and the lock is released.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
