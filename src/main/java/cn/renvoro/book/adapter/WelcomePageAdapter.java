/*
 * Pages through a prepared list of views. Each view is added to the ViewPager when its page is
 * needed and removed when the page is destroyed, and the view itself serves as the page key.
 */
package cn.renvoro.book.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WelcomePageAdapter extends PagerAdapter {


    /**
     * The empty list is replaced by the constructor argument, so the caller's list is the one the
     * pager reads.
     */
    private List<View> mViews = new ArrayList<View>();
    // 构造方法，参数是页卡
    public WelcomePageAdapter(List<View> mViews){
        this.mViews = mViews;
    }
    @Override
    public int getCount() {
        return mViews.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the same view it added.
        return view == object;
    }
    //这个方法用来实例化页卡
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ((ViewPager)container).addView(mViews.get(position));

        return mViews.get(position);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView(mViews.get(position));
    }
}
