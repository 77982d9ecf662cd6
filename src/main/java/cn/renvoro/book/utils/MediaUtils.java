/*
 * Requests or releases audio focus for music playback and reports whether the system granted the
 * change.
 */
package cn.renvoro.book.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

/**
 * 媒体播放工具
 *
 */
public class MediaUtils {

    private MediaUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 处理播放音频焦点
     *
     * @param mute True为处理静音，False为取消静音
     * @return true成功，false失败
     */
    @TargetApi(8)
    public static boolean muteAudioFocus(Context mContext, boolean mute) {
        boolean result = false;
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (mute) {
            // Transient gain asks other players to pause or duck briefly; with a null listener,
            // later focus loss is never reported back.
            int status = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            result = status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            result = audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return result;
    }

}
