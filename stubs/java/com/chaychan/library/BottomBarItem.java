// Stand-in for com.chaychan.library.BottomBarItem (modified copy, not served): one tab of the
// bottom bar, an icon above a text. Layout attributes: android:text; in the res-auto namespace
// (declared as plain <attr>): iconNormal, iconSelected, textColorNormal, textColorSelected.
package com.chaychan.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {

    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ImageView mImageView;
    private final TextView mTextView;
    private int mIconNormal;
    private int mIconSelected;
    private int mTextColorNormal = Color.parseColor("#999999");
    private int mTextColorSelected = Color.parseColor("#D81E06");

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        mImageView = new ImageView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(mImageView, new LayoutParams(size, size));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            mTextView.setText(textRes != 0 ? getResources().getString(textRes) : attrs.getAttributeValue(ANDROID_NS, "text"));
            mIconNormal = attrs.getAttributeResourceValue(NS, "iconNormal", 0);
            mIconSelected = attrs.getAttributeResourceValue(NS, "iconSelected", mIconNormal);
            mTextColorNormal = readColor(attrs, "textColorNormal", mTextColorNormal);
            mTextColorSelected = readColor(attrs, "textColorSelected", mTextColorSelected);
        }
        setStatus(false);
    }

    /**
     * Shows the item as the selected tab or not.
     */
    public void setStatus(boolean selected) {
        int icon = selected ? mIconSelected : mIconNormal;
        if (icon != 0) {
            mImageView.setImageResource(icon);
        }
        mTextView.setTextColor(selected ? mTextColorSelected : mTextColorNormal);
    }

    private int readColor(AttributeSet attrs, String name, int defaultColor) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return getResources().getColor(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        return value == null ? defaultColor : Color.parseColor(value);
    }
}
