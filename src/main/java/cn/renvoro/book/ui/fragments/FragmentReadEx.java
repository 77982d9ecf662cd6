/*
 * Lists book categories from the server as scrollable tabs over a ViewPager, one BookFragment page
 * per category. The response handler fills three parallel lists (tab titles, page fragments and
 * category models) at the same index, then initViewPager attaches them to the pager and links the
 * tab layout to it. The static modelCate follows the category of the page on screen, so other code
 * can read it without holding this fragment. initData must run before initView, because the
 * handler writes into the lists initData creates.
 */
package cn.renvoro.book.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.adapter.CateBookFragmentAdapter;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelCate;
import cn.renvoro.book.model.ModelReadCate;
import cn.renvoro.book.ui.activities.BaseAppActivity;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.TabLayoutUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class FragmentReadEx extends BaseFragment {

    @BindView(R.id.tab_cate)
    TabLayout tabCate;
    @BindView(R.id.vp_cate)
    ViewPager vpCate;

    private ArrayList<Fragment> mFragments;
    private List<String> mTabLevels;
    /**
     * Category models from the last parsed response; index i matches page i and title i, which
     * onPageSelected relies on.
     */
    private List<ModelCate> mCates;

    /**
     * Static, so it is shared by every instance. It is set to the first category when the pages
     * are built and then by onPageSelected, and holds the shown category.
     */
    public static ModelCate modelCate;

    public static FragmentReadEx newInstance() {
        return new FragmentReadEx();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.mFragments = new ArrayList<>();
        this.mTabLevels = new ArrayList<>();
    }

    @Override
    public void initView() {
        getCate();
    }

    private void iniTabLayout() {
        Log.d("FragmentReadEx", "mTabLevels= " + JSON.toJSONString(mTabLevels));
        for (int i = 0; i < mTabLevels.size(); i++) {
            tabCate.addTab(tabCate.newTab().setText(mTabLevels.get(i)));
        }
    }

    private void initViewPager() {
        // The adapter receives the title list, so setupWithViewPager later takes the tab texts
        // from it.
        vpCate.setAdapter(new CateBookFragmentAdapter(getChildFragmentManager(), mFragments, mTabLevels));
        vpCate.setCurrentItem(0);
        // setCurrentItem(0) on a new adapter selects no page, so onPageSelected does not run for it.
        modelCate = mCates.isEmpty() ? null : mCates.get(0);
        // Keeps every page but the shown one alive offscreen, so switching categories does not
        // rebuild pages; with 5 categories the limit is 4.
        vpCate.setOffscreenPageLimit(mTabLevels.size() - 1);

        vpCate.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes mCates directly because pages were added in category order.
                modelCate = mCates.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabCate.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Passing false stops the tab layout from rebuilding its tabs when the adapter's data
        // changes.
        tabCate.setupWithViewPager(vpCate, false);
        // Called after setupWithViewPager, once the tabs exist.
        TabLayoutUtil.setIndicator(mContext, tabCate, 0, 0);
    }

    /**
     * Registers the request path with the host activity, then posts the request; the handler
     * rebuilds the lists only from a non-empty, parseable body.
     */
    private void getCate() {
        ((BaseAppActivity) getActivity()).addRequest("resourceBookInfo/queryResourceBookCategorys");
        BaseAPI.json(mContext, "resourceBookInfo/queryResourceBookCategorys", new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                // An empty body is ignored, so the current pages stay as they are.
                if (!TextUtils.isEmpty(result)) {
                    ModelReadCate readCate = FastJsonUtil.toObject(result, ModelReadCate.class);
                    if (readCate != null) {
                        // Titles and fragments are cleared, and mCates is replaced, before
                        // refilling, so the three lists stay the same length.
                        mTabLevels.clear();
                        mFragments.clear();
                        mCates = readCate.getCategorys();
                        for (int i = 0; i < readCate.getCategorys().size(); i++) {
                            mTabLevels.add(readCate.getCategorys().get(i).getCategoryName());
                            mFragments.add(BookFragment.newInstance(readCate.getCategorys().get(i)));
                        }

                        initViewPager();
                    }
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_read;
    }
}
