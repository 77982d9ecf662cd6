// Stand-in for com.allen.library.SuperTextView (library not served): a row with a left text and
// a right text and icon. Layout attributes (res-auto namespace, declared as plain <attr>):
// leftText, rightIcon.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final TextView mLeftText;
    private final TextView mRightText;
    private final ImageView mRightIcon;

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(dp(50));

        mLeftText = new TextView(context);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setTextColor(Color.parseColor("#333333"));
        addView(mLeftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightText = new TextView(context);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setTextColor(Color.parseColor("#999999"));
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightIcon = new ImageView(context);
        mRightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams rightIconParams = new LayoutParams(dp(30), dp(30));
        rightIconParams.leftMargin = dp(8);
        addView(mRightIcon, rightIconParams);

        // Only these two attributes are read, as raw res-auto values. The library's view takes
        // many more styling attributes, such as text colours and sizes.
        mLeftText.setText(attrs.getAttributeValue(NS, "leftText"));
        setRightIcon(attrs.getAttributeResourceValue(NS, "rightIcon", 0));
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }

    public SuperTextView setRightString(String text) {
        mRightText.setText(text);
        return this;
    }

    /** Shows the icon; 0 hides it. */
    public SuperTextView setRightIcon(int resId) {
        if (resId == 0) {
            mRightIcon.setVisibility(GONE);
        } else {
            mRightIcon.setImageResource(resId);
            mRightIcon.setVisibility(VISIBLE);
        }
        return this;
    }

    public ImageView getRightIconIV() {
        mRightIcon.setVisibility(VISIBLE);
        return mRightIcon;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
