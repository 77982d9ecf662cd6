// Stand-in for com.chaychan.library.BottomBarLayout (modified copy, not served): a row of
// BottomBarItem children. A tap first asks the listener (onItemSelectedBefore), which may cancel
// that switch with setmCanSetPosition(false); the tabs follow the ViewPager and report each
// change through onItemSelected.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {

    private final List<BottomBarItem> mItems = new ArrayList<>();
    private ViewPager mViewPager;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurrentPosition;
    private boolean mCanSetPosition = true;

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);

        void onItemSelectedBefore(int currentPosition, int targetPosition);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int position = mItems.size();
                mItems.add((BottomBarItem) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position);
                    }
                });
            }
        }
        if (!mItems.isEmpty()) {
            mItems.get(mCurrentPosition).setStatus(true);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        updateSelection(mViewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Called by the listener from onItemSelectedBefore: false cancels the switch being asked for.
     */
    public void setmCanSetPosition(boolean canSetPosition) {
        mCanSetPosition = canSetPosition;
    }

    private void onItemClick(int targetPosition) {
        mCanSetPosition = true;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelectedBefore(mCurrentPosition, targetPosition);
        }
        if (mCanSetPosition) {
            setCurrentItem(targetPosition);
        }
    }

    private void updateSelection(int position) {
        if (position == mCurrentPosition) {
            return;
        }
        int previousPosition = mCurrentPosition;
        mItems.get(previousPosition).setStatus(false);
        mItems.get(position).setStatus(true);
        mCurrentPosition = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mItems.get(position), previousPosition, position);
        }
    }
}
