/*
 * Rotates a list of supplied views one after another with a slide-in and slide-out animation, and
 * reports a tap on any item to a registered listener along with its position. The constructor
 * loads both animations and the flip interval once. setViews then replaces the children, wires
 * each item's click handler and starts the automatic flipping. The listener is read only when a
 * tap happens, so it can be set before or after setViews.
 */
package cn.renvoro.book.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import cn.renvoro.book.R;

import java.util.List;

/**
 * @Description:    滚动通知控件
 */
public class UPMarqueeView extends ViewFlipper {

    /*动画时间*/
    private int animDuration = 500;
    /*停留时间*/
    private int interval = 2000;
    private OnItemClickListener onItemClickListener;
    /**
     * Only when this is true does init replace the durations from the animation resources with
     * animDuration; otherwise the resource durations apply.
     */
    private boolean isSetAnimDuration = false;
    private Context mContext;

    public UPMarqueeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0);
    }

    //初始化
    private void init(Context context, AttributeSet attrs, int defStyleAttr)
    {
        mContext = context;
        // With interval at 2000, each item stays on screen for 2000 ms before the next one flips
        // in.
        setFlipInterval(interval);
        //进入动画
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration)
        {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        //退出动画
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration)
        {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    /**
     * 设置循环滚动的View数组
     *
     * @param views 数据
     */
    public void setViews(final List<View> views)
    {
        // A null or empty list leaves the current children and the flipping state untouched.
        if (views != null && views.size() != 0)
        {
            removeAllViews();
            for (int i = 0; i < views.size(); i++)
            {// 设置点击监听
                // The index is copied per iteration so each handler reports its own slot, e.g. the
                // third view reports position 2.
                final int position = i;
                views.get(i).setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {

                        if (onItemClickListener != null)
                        {
                            onItemClickListener.onItemClick(position, views.get(position));

                        }
                    }
                });
                // A View can have only one parent and addView throws if it is still attached, so
                // the old parent is emptied first; this also removes any other children that
                // parent holds.
                ViewGroup parent = (ViewGroup) views.get(i).getParent();
                if (parent != null)
                {
                    parent.removeAllViews();
                }
                addView(views.get(i));
            }
            // Automatic advancing begins only here, after all items have been added.
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.onItemClickListener = listener;
    }

    /**
     * 监听接口
     */
    public interface OnItemClickListener
    {
        void onItemClick(int position, View view);
    }

}
