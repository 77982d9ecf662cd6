/*
 * Shows two fixed tabs, each paired with a FragmentVideoAudio page. Tab i uses the page created
 * with argument i + 1. initData supplies the tab titles. initView then builds the tabs and pages
 * before the adapter is set, because iniTabLayout is also what fills mFragments.
 */
package cn.renvoro.book.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.adapter.CateBookFragmentAdapter;
import cn.renvoro.book.utils.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentListen extends BaseFragment {
    @BindView(R.id.tab_cate)
    TabLayout tabCate;
    @BindView(R.id.vp_cate)
    ViewPager vpCate;

    private List<Fragment> mFragments;
    private List<String> mTabLevels;

    public static FragmentListen newInstance( ) {
        return new FragmentListen();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        mTabLevels = new ArrayList<>();
        mTabLevels.add("视频");
        mTabLevels.add("音频");
    }

    @Override
    public void initView() {
        iniTabLayout();
        initViewPager();
    }

    private void iniTabLayout() {
        for (int i = 0; i < mTabLevels.size(); i++) {
            tabCate.addTab(tabCate.newTab().setText(mTabLevels.get(i)));
        }
        // Must run before initViewPager, which hands mFragments to the adapter. Their order has to
        // match the titles added in initData.
        mFragments.add(FragmentVideoAudio.newInstance(1));
        mFragments.add(FragmentVideoAudio.newInstance(2));
    }

    private void initViewPager() {
        // A limit of 2 covers both pages, so neither page is destroyed when the user switches
        // tabs.
        vpCate.setOffscreenPageLimit(2);
        vpCate.setAdapter(new CateBookFragmentAdapter(getChildFragmentManager(), mFragments, mTabLevels));
        vpCate.setCurrentItem(0);
        // Fixed mode splits the width evenly between the two tabs.
        tabCate.setTabMode(TabLayout.MODE_FIXED);
        tabCate.setupWithViewPager(vpCate, false);
        TabLayoutUtil.setIndicator(mContext, tabCate, TabLayoutUtil.TAB_MARGIN_DIP_70, TabLayoutUtil.TAB_MARGIN_DIP_70);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen;
    }
}
