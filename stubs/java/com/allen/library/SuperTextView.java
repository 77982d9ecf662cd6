// Stand-in for com.allen.library.SuperTextView (library not served): a row with a left icon and
// text and a right text and icon. Layout attributes (res-auto namespace, declared as plain
// <attr>): leftText, leftIcon, rightText, rightIcon.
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

    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mRightText;
    private final ImageView mRightIcon;

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(dp(50));

        mLeftIcon = new ImageView(context);
        LayoutParams leftIconParams = new LayoutParams(dp(22), dp(22));
        leftIconParams.rightMargin = dp(10);
        addView(mLeftIcon, leftIconParams);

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

        if (attrs != null) {
            mLeftText.setText(readText(attrs, "leftText"));
            mRightText.setText(readText(attrs, "rightText"));
            setIcon(mLeftIcon, attrs.getAttributeResourceValue(NS, "leftIcon", 0));
            setIcon(mRightIcon, attrs.getAttributeResourceValue(NS, "rightIcon", 0));
        } else {
            setIcon(mLeftIcon, 0);
            setIcon(mRightIcon, 0);
        }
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

    public SuperTextView setRightIcon(int resId) {
        setIcon(mRightIcon, resId);
        return this;
    }

    public ImageView getRightIconIV() {
        mRightIcon.setVisibility(VISIBLE);
        return mRightIcon;
    }

    private CharSequence readText(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? getResources().getText(res) : attrs.getAttributeValue(NS, name);
    }

    private void setIcon(ImageView view, int resId) {
        if (resId == 0) {
            view.setVisibility(GONE);
        } else {
            view.setImageResource(resId);
            view.setVisibility(VISIBLE);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
