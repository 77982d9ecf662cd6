/*
 * Shows one top-level category as a scrollable row of tabs over a pager, with one BookFragment
 * page per sub-category. initData reads the category and creates two empty lists. initViewPager
 * then fills the titles and the page fragments in the same order, so index i of each list belongs
 * to the same sub-category. It then hands both lists to the pager adapter and links the tabs to
 * the pager.
 */
package cn.renvoro.book.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.adapter.CateBookFragmentAdapter;
import cn.renvoro.book.model.ModelCate;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级目录
 *
 */
public class CateFragment extends BaseFragment {

    private ModelCate mCate;
    private List<Fragment> mFragments;
    private List<String> mTabLevels;
    @BindView(R.id.tab_cate)
    TabLayout tabCate;
    @BindView(R.id.vp_cate)
    ViewPager vpCate;

    public static CateFragment newInstance(ModelCate cate) {
        CateFragment fragment = new CateFragment();
        Bundle args = new Bundle();
        args.putParcelable("cate", cate);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cate;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCate = getArguments().getParcelable("cate");
        }
        mFragments = new ArrayList<>();
        mTabLevels = new ArrayList<>();
    }

    @Override
    public void initView() {
        initViewPager();
    }

    private void iniTabLayout() {
        for (int i = 0; i < mTabLevels.size(); i++) {
            tabCate.addTab(tabCate.newTab().setText(mTabLevels.get(i)));
        }
    }

    private void initViewPager() {
        // mCate and its getTypes list must be non-null here; an empty list gives no tabs and no
        // pages.
        for (ModelCate cate : mCate.getTypes()) {
            mTabLevels.add(cate.getCategoryName());
            mFragments.add(BookFragment.newInstance(cate));
        }
        iniTabLayout();
        // Keeps the pages within two of the current one alive, so nearby sub-categories need not
        // be rebuilt when the user swipes.
        vpCate.setOffscreenPageLimit(2);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        vpCate.setAdapter(new CateBookFragmentAdapter(getChildFragmentManager(), mFragments, mTabLevels));
        tabCate.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabCate.setupWithViewPager(vpCate, false);
    }

}
