/*
 * Builds a horizontal row in code: a bold title from the layout's android:text, which takes the
 * free width, and a more label on the right. Only that label gets a click listener, set from
 * outside through setmMoreClickListener.
 */
package cn.renvoro.book.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renvoro.book.R;

/**
 * 首页分区标题：左边标题，右边“更多”。标题取自布局里的 android:text。
 */
public class HeaderView extends LinearLayout {

    private TextView mTvMore;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Reads only android:text; if the layout gives none, the title shows nothing.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();

        TextView tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_3));
        tvTitle.setText(title);
        // Width 0 with weight 1 lets the title fill whatever the more label leaves.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mTvMore = new TextView(context);
        mTvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvMore.setTextColor(ContextCompat.getColor(context, R.color.app_color));
        mTvMore.setText("更多");
        addView(mTvMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 点击“更多”时执行
     */
    public void setmMoreClickListener(OnClickListener listener) {
        mTvMore.setOnClickListener(listener);
    }
}
