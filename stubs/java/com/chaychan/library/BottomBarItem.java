// Stand-in for com.chaychan.library.BottomBarItem (modified copy, not served): one tab of the
// bottom bar. The project's layouts give each tab only android:text, so the stand-in is a
// centred text whose colour shows whether the tab is selected.
package com.chaychan.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarItem extends TextView {

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setStatus(false);
    }

    /**
     * Shows the item as the selected tab or not.
     */
    public void setStatus(boolean selected) {
        setTextColor(Color.parseColor(selected ? "#D81E06" : "#999999"));
    }
}
