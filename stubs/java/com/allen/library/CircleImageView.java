// Stand-in for com.allen.library.CircleImageView (library not served): a plain ImageView; the
// project's callers hand it images that Glide has already cropped to a circle.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
