/*
 * Fetches the information categories from the server and builds one tab and one FragmentInfo page
 * for each category, in the order the response lists them. Nothing is shown until that response
 * arrives. onSuccess then fills the two parallel lists and calls iniTabLayout and initViewPager in
 * that order.
 */
package cn.renvoro.book.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.adapter.CateBookFragmentAdapter;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelCate;
import cn.renvoro.book.ui.activities.BaseAppActivity;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentInfoCate extends BaseFragment {
    @BindView(R.id.tab_cate)
    TabLayout tabCate;
    @BindView(R.id.vp_cate)
    ViewPager vpCate;
    /**
     * Indexes line up with mTabLevels, so entry i in both lists belongs to the same category.
     */
    private List<Fragment> mFragments;
    private List<String> mTabLevels;

    public static FragmentInfoCate newInstance() {
        return new FragmentInfoCate();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        mTabLevels = new ArrayList<>();
    }

    @Override
    public void initView() {
        getCate();
    }

    private void iniTabLayout() {
        for (int i = 0; i < mTabLevels.size(); i++) {
            tabCate.addTab(tabCate.newTab().setText(mTabLevels.get(i)));
        }
    }

    private void initViewPager() {
        vpCate.setOffscreenPageLimit(2);
        vpCate.setAdapter(new CateBookFragmentAdapter(getChildFragmentManager(), mFragments, mTabLevels));
        vpCate.setCurrentItem(0);
        // Keeps every category page alive. For example, 5 categories give a limit of 4. With a
        // single category the value is 0, which ViewPager raises to its minimum of 1.
        vpCate.setOffscreenPageLimit(mTabLevels.size() - 1);
        //设置TabLayout模式为可滚动
        tabCate.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabCate.setupWithViewPager(vpCate, false);
        TabLayoutUtil.setIndicator(mContext, tabCate, 0, 0, 15);
    }

    private void getCate() {
        ((BaseAppActivity) getActivity()).addRequest("app/information/category");
        BaseAPI.json(mContext, "app/information/category", new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                Log.d("FragmentInfoCate", "result  =" + result);
                // Both lists are cleared before being refilled, so a repeated response does not
                // add duplicate tabs or pages.
                List<ModelCate> all = FastJsonUtil.toList(result, ModelCate.class);
                mTabLevels.clear();
                mFragments.clear();
                for (ModelCate cate : all) {
                    mTabLevels.add(cate.getCategoryName());
                    mFragments.add(FragmentInfo.newInstance(cate));
                }
                iniTabLayout();
                initViewPager();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_read;
    }
}
