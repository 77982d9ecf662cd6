/*
 * Shows book categories as swipeable pages under a sliding tab strip. initView requests the
 * category list, and on success one BookFragment and one tab title per category are built at the
 * same index and handed to both the ViewPager adapter and the tab strip. mFragments is created in
 * initData and refilled by the response handler, so initData must run before initView.
 */
package cn.renvoro.book.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.adapter.CateBookFragmentAdapter;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelReadCate;
import cn.renvoro.book.ui.activities.BaseAppActivity;
import cn.renvoro.book.utils.FastJsonUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class FragmentRead extends BaseFragment {

    @BindView(R.id.styleChoice_tab)
    SlidingTabLayout tabCate;

    @BindView(R.id.vp_cate)
    ViewPager vpCate;

    private ArrayList<Fragment> mFragments;

    public static FragmentRead newInstance() {
        return new FragmentRead();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        getCate();
    }

    private void initViewPager(String[] titles) {
        // The child fragment manager is used because the pages are nested inside this fragment.
        vpCate.setAdapter(new CateBookFragmentAdapter(getChildFragmentManager(), mFragments, titles));
        // The strip gets the same titles array and fragment list as the adapter, so tab i labels
        // page i.
        this.tabCate.setViewPager(vpCate, titles, getActivity(), mFragments);

    }

    private void iniTabLayout() {
    }

    /**
     * Registers the request path with the host activity, which must be a BaseAppActivity for the
     * cast, then posts the request.
     */
    private void getCate() {
        ((BaseAppActivity) getActivity()).addRequest("resourceBookInfo/queryResourceBookCategorys");
        BaseAPI.json(mContext, "resourceBookInfo/queryResourceBookCategorys", new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                ModelReadCate readCate = FastJsonUtil.toObject(result, ModelReadCate.class);
                // A null parse result leaves any pages already shown untouched.
                if (readCate != null) {
                    // Cleared so a repeated response replaces the pages instead of appending a
                    // second copy.
                    mFragments.clear();
                    String[] titles = new String[readCate.getCategorys().size()];
                    for (int i = 0; i < readCate.getCategorys().size(); i++) {
                        titles[i] = readCate.getCategorys().get(i).getCategoryName();
                        mFragments.add(BookFragment.newInstance(readCate.getCategorys().get(i)));
                    }

                    initViewPager(titles);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_readex;
    }
}
