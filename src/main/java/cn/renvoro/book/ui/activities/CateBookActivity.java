/*
 * Builds a tabbed book browser. getCate posts the category request, and on a non-null answer adds
 * one tab title and one CateFragment per top-level category, then builds the tabs and hands both
 * lists to the ViewPager adapter. The two lists are index-aligned, with title i belonging to
 * fragment i, so they are cleared and filled together. The toolbar's right button shows a search
 * icon that opens "/search/result".
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.adapter.CateBookFragmentAdapter;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IHttpResultCallBack;
import cn.renvoro.book.model.ModelCate;
import cn.renvoro.book.model.ModelReadCate;
import cn.renvoro.book.ui.fragments.CateFragment;
import cn.renvoro.book.utils.TabLayoutUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/home/book")
public class CateBookActivity extends BaseActivity {
    @BindView(R.id.tab_cate)
    TabLayout tabCate;
    @BindView(R.id.vp_cate)
    ViewPager vpCate;

    /**
     * mTabLevels 分类等级集合
     * mFragments 对应分类等级的fragment集合
     */
    private List<String> mTabLevels;
    private List<Fragment> mFragments;

    @Override
    protected void initTitle() {//初始化标题
        initTitleToolbar("图书");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setImageResource(R.mipmap.search);
    }

    @Override
    public int getLayoutId() {//获取布局ID
        return R.layout.activity_cate_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {//初始化数据
        mFragments = new ArrayList<>();
        mTabLevels = new ArrayList<>();
    }

    @Override
    public void initView() {//初始化控件
        getCate();
    }

    /**
     * 初始话tablayout
     * 初始化tab的数量
     */
    private void iniTabLayout() {
        for (int i = 0; i < mTabLevels.size(); i++)
            tabCate.addTab(tabCate.newTab().setText(mTabLevels.get(i)));//设置标题
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Keeps two pages on each side of the current one alive, so their fragments are not
        // rebuilt on nearby swipes.
        vpCate.setOffscreenPageLimit(2);//设置预加载
        vpCate.setAdapter(//设置适配器
                new CateBookFragmentAdapter(getSupportFragmentManager(), mFragments, mTabLevels));
        vpCate.setCurrentItem(0);//当前的Fragment
        tabCate.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Links tab selection and page swipes in both directions.
        tabCate.setupWithViewPager(vpCate, false);//为选项卡关联新的 ViewPager
        TabLayoutUtil.setIndicator(mContext, tabCate, TabLayoutUtil.TAB_MARGIN_DIP_10, TabLayoutUtil.TAB_MARGIN_DIP_10);
    }


    @OnClick({R.id.toolbar_right})
    void onClick(View view) {
        if (view.getId() == R.id.toolbar_right) {//进入搜索页面
            ARouter.getInstance().build("/search/result").navigation();
        }
    }

    //获取顶级分类
    private void getCate() {
        addRequest("resourceBookInfo/queryResourceBookCategorys");
        HashMap<String, Object> param = new HashMap<>();
        BaseAPI.post(mContext, "resourceBookInfo/queryResourceBookCategorys", param, new IHttpResultCallBack<ModelReadCate>() {
            @Override
            public void onSuccess(ModelReadCate modelReadCate) {
                if (modelReadCate != null) {
                    mTabLevels.clear();
                    mFragments.clear();
                    // Example: categories A and B give titles [A, B] and fragments [CateFragment
                    // for A, CateFragment for B].
                    for (ModelCate cate : modelReadCate.getCategorys()) {//创建顶级分类的tabItem
                        mTabLevels.add(cate.getTypeName());
                        mFragments.add(CateFragment.newInstance(cate));
                    }
                    // Called only after both lists are complete, since the tabs and the pager are
                    // built from them.
                    iniTabLayout();
                    initViewPager();
                }
            }
        });
    }
}
