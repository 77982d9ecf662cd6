/*
 * Feeds a fragment list to a ViewPager and supplies tab titles from either a string array or a
 * string list, depending on which constructor was used. Pages are created and released through the
 * parent class, with positions wrapped modulo the list size. Every item is reported as changed, so
 * a data-set change makes the pager re-instantiate all pages.
 */
package cn.renvoro.book.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class CateBookFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments; // 存放Fragment的集合
    /**
     * Each constructor sets exactly one of mTitle and mList and leaves the other null;
     * getPageTitle checks them in that order.
     */
    private String[] mTitle; // 当前标题名称
    private List<String> mList; // 当前标题名称

    /**
     * 适配器构造方法
     * @param fm FragmentManager
     * @param fragments fragment列表
     */
    public CateBookFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] mTitle) {
        super(fm);
        this.fragments = fragments;
        this.mTitle = mTitle;
    }

    /**
     * 适配器构造方法
     * @param fm FragmentManager
     * @param fragments fragment列表
     */
    public CateBookFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> mList) {
        super(fm);
        this.fragments = fragments;
        this.mList = mList;
    }

    /**
     * 得到当前位置的Fragment
     * @param position 当前位置
     * @return 当前Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // A null list gives null items, and getCount then reports 0, so the pager asks for no
        // pages.
        return fragments != null ? fragments.get(position) : null;
    }

    /**
     * 取消当前位置的Fragment
     * @param container 当前view容器
     * @param position 当前位置
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Wraps the position into the list range: with 3 fragments, position 4 becomes 1. This
        // divides by the list size, so a null list throws NullPointerException and an empty one
        // throws ArithmeticException.
        super.destroyItem(container, position % fragments.size(), object);
    }

    /**
     * 实例化当前位置的Fragment
     * @param container 当前view容器
     * @param position 当前位置
     * @return 当前Fragment
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Uses the same modulo as destroyItem, so a page is looked up and released under the same
        // index.
        return super.instantiateItem(container, position % fragments.size());
    }

    /**
     * 设置Fragment的Count
     * @return Fragment数量
     */
    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array wins if both are set. A position past the end of the array or list
        // throws, and with neither set the tab shows an empty title.
        if (mTitle != null) {
            return mTitle[position];
        } else if (mList != null) {
            return mList.get(position);
        } else {
            return "";
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that every current page is gone, so
        // notifyDataSetChanged makes it drop and re-instantiate all pages instead of keeping the
        // current ones.
        return POSITION_NONE;
    }
}
