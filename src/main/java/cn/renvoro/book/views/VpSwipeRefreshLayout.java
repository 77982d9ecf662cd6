/*
 * Keeps vertical pull-to-refresh working while letting sideways drags reach child views. Once a
 * move travels farther horizontally than the touch slop, and farther than it does vertically,
 * interception is refused for the rest of that gesture.
 */
package cn.renvoro.book.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The system's scaled touch slop in pixels, the minimum travel counted as a drag.
     */
    private final int mTouchSlop;
    private boolean mIsVpDragger;
    private float startX;
    private float startY;

    public VpSwipeRefreshLayout (Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a horizontal drag is detected, it stays with the child until the next down
                // event resets the flag.
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With a slop of 16, dx 20 and dy 5 marks a horizontal drag, while dx 20 and dy 30
                // falls through to the refresh layout's own handling.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
