/*
 * Serves a fixed fragment list to a ViewPager, one page per fragment, and leaves fragment creation
 * and caching to the parent class.
 */
package cn.renvoro.book.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter{

    private List<Fragment> mFragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list gives null items and, through getCount, zero pages.
        return mFragments != null ? mFragments.get(position): null;
    }


    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }
}
