// Stand-in for com.dou361.ijkplayer.widget.PlayerView (library not served): drives the
// IjkVideoView found in the root view. It keeps the play sources, shows the title, the thumbnail
// and the current stream name, hands the first source's URL to the view, and decodes nothing.
// The display and charge settings are accepted and not used.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

import java.util.ArrayList;
import java.util.List;

public class PlayerView {

    private final Activity mActivity;
    private final IjkVideoView mVideoView;
    private final List<VideoijkBean> mSources = new ArrayList<>();

    public PlayerView(Activity activity, View rootView) {
        mActivity = activity;
        mVideoView = findVideoView(rootView);
    }

    private static IjkVideoView findVideoView(View view) {
        if (view instanceof IjkVideoView) {
            return (IjkVideoView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                IjkVideoView found = findVideoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public PlayerView setTitle(String title) {
        mVideoView.mTitle.setText(title);
        return this;
    }

    /**
     * Where progress and duration are shown: 0 portrait, 1 landscape.
     */
    public PlayerView setProcessDurationOrientation(int orientation) {
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        return this;
    }

    public PlayerView forbidTouch(boolean forbidTouch) {
        return this;
    }

    /**
     * Hides (true) or shows the name of the current stream.
     */
    public PlayerView hideSteam(boolean isHide) {
        mVideoView.mStream.setVisibility(isHide ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideCenterPlayer(boolean isHide) {
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        listener.onShowThumbnail(mVideoView.mThumbnail);
        return this;
    }

    /**
     * Keeps the sources; the first one is the current stream.
     */
    public PlayerView setPlaySource(List<VideoijkBean> list) {
        mSources.clear();
        mSources.addAll(list);
        mVideoView.mStream.setText(mSources.get(0).getStream());
        return this;
    }

    /**
     * Whether playing is limited, and to how many seconds.
     */
    public PlayerView setChargeTie(boolean isCharge, int maxPlaytime) {
        return this;
    }

    /**
     * Hands the current source to the view; nothing is decoded.
     */
    public PlayerView startPlay() {
        mVideoView.mVideoPath = mSources.get(0).getUrl();
        return this;
    }

    /**
     * Called when the screen orientation changes.
     */
    public PlayerView toggleProcessDurationOrientation() {
        return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 0 : 1);
    }

    public int getScreenOrientation() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public PlayerView onPause() {
        return this;
    }

    public PlayerView onResume() {
        return this;
    }

    public PlayerView onDestroy() {
        return this;
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        return toggleProcessDurationOrientation();
    }

    /**
     * In landscape, back returns to portrait and is consumed; otherwise it is left to the caller.
     */
    public boolean onBackPressed() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}
