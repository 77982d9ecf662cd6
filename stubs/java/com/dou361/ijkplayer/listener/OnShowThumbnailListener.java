// Stand-in for com.dou361.ijkplayer.listener.OnShowThumbnailListener (library not served): the
// caller draws the thumbnail into the player's ImageView.
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {

    void onShowThumbnail(ImageView ivThumbnail);
}
