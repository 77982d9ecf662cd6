// Stand-in for com.dou361.ijkplayer.widget.IjkVideoView (library not served): the player's
// surface. It decodes nothing; it shows the thumbnail, the title and the current stream name, and
// keeps the URL it was handed.
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class IjkVideoView extends FrameLayout {

    final ImageView mThumbnail;
    final TextView mTitle;
    final TextView mStream;
    /** The URL PlayerView.startPlay handed over. */
    String mVideoPath;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mThumbnail = new ImageView(context);
        mThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(pad, pad, pad, pad);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        mStream = new TextView(context);
        mStream.setTextColor(Color.WHITE);
        mStream.setPadding(pad, pad, pad, pad);
        addView(mStream, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
    }
}
