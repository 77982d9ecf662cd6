/*
 * The main screen, hosting five fragment pages in a view pager driven by a bottom tab bar. Each
 * tab change decides which parts of the top bar are visible: the title, the logo and the search
 * icon. Selecting the last tab while logged out opens the login screen and records the tab that
 * was showing. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 * Through it, ExitLoginEvent finishes the screen, TabChangeEvent switches to a given tab, and
 * LoginEvent goes back to the recorded tab.
 */
package cn.renvoro.book.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.adapter.MainPagerAdapter;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.ExitLoginEvent;
import cn.renvoro.book.event.LoginEvent;
import cn.renvoro.book.event.TabChangeEvent;
import cn.renvoro.book.ui.fragments.FragmentIndex;
import cn.renvoro.book.ui.fragments.FragmentInfoCate;
import cn.renvoro.book.ui.fragments.FragmentListen;
import cn.renvoro.book.ui.fragments.FragmentMine;
import cn.renvoro.book.ui.fragments.FragmentReadEx;
import cn.renvoro.book.views.CustomViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.youth.xframe.utils.XDensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends BaseAppActivity implements BottomBarLayout.OnItemSelectedListener {
    @BindView(R.id.vp_main)
    CustomViewPager vpMain;
    @BindView(R.id.tab_index)
    BottomBarItem rabIndex;
    @BindView(R.id.tab_read)
    BottomBarItem rabRead;
    @BindView(R.id.tab_mine)
    BottomBarItem tabMine;
    @BindView(R.id.tab_layout)
    BottomBarLayout tabLayout;
    @BindView(R.id.toolbar_title)
    TextView tvTitile;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Order sets the tab positions: 0 index, 1 info categories, 2 reading, 3 listening, 4 mine,
     * which are the numbers onItemSelected and the login guard test.
     */
    private List<Fragment> mFragments;
    /**
     * The tab showing when the latest selection began; LoginEvent restores it.
     */
    private int mPreviousPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; without it none of the @Subscribe
        // methods would receive events.
        EventBus.getDefault().register(this);
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar is made translucent over the layout, so the top bar's height adds the
        // status bar height to 45sp. For example, with a scale of 2 and a 48px status bar: 90 + 48
        // = 138px.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //设置布局状态栏高度
        clTop.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                XDensityUtils.sp2px(45) + XDensityUtils.getStatusBarHeight()));

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then a home-category intent brings the launcher to
        // the front.
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void initView() {
        // The pager must have its adapter before the tab bar is attached to it.
        initViewPager();
        tabLayout.setViewPager(vpMain);
        tabLayout.setCurrentItem(0);
        tabLayout.setOnItemSelectedListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStudyTab(TabChangeEvent event) {
        // Switches to whatever position the event carries, for example 0 after a password change
        // in ModifyPwdActivity.
        tabLayout.setCurrentItem(event.getmTabPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStudyTab(LoginEvent event) {
        // After login, this returns to the tab recorded before the login-triggering selection. For
        // example, a user on tab 2 who taps tab 4 while logged out comes back to tab 2.
        tabLayout.setCurrentItem(mPreviousPosition);
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        mFragments.add(FragmentIndex.newInstance());
        mFragments.add(FragmentInfoCate.newInstance());
        mFragments.add(FragmentReadEx.newInstance());
        mFragments.add(FragmentListen.newInstance());
        mFragments.add(FragmentMine.newInstance());
        vpMain.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragments));
        // A limit of 5 is more than the four other pages, so no page is destroyed when it goes off
        // screen.
        vpMain.setOffscreenPageLimit(5);
        vpMain.setmScroll(true);
    }

    @Override
    public void onItemSelectedBefore(int currentPosition, int targetPosition) {
        // Recorded before the login check, so it holds the tab the user is leaving, even when that
        // switch is the one being guarded.
        this.mPreviousPosition = currentPosition;
        // Only tab 4 is guarded. setmCanSetPosition is given false here and true in every other
        // case, so a value from an earlier blocked attempt never carries over.
        if (!MyApplication.getInstance().isLogin() && targetPosition == 4) {
            ARouter.getInstance().build("/user/login").navigation();
            tabLayout.setmCanSetPosition(false);
        }
        else {
            tabLayout.setmCanSetPosition(true);
        }
    }


    @OnClick(R.id.iv_search)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                ARouter.getInstance().build("/search/result").navigation();
                break;
        }
    }

    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
        Log.d("tabdebug", "currentPosition =" + currentPosition);
        // Tab 0 shows the logo instead of a title and has no search icon.
        if (currentPosition == 0) {
            tvTitile.setVisibility(View.GONE);
            ivTop.setVisibility(View.VISIBLE);
            clTop.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
        }
        else {
            tvTitile.setVisibility(View.VISIBLE);
            // Tabs 1 to 3 show a fixed title, and only tab 2 shows the search icon. Tab 4 hides
            // the whole top bar, so the title made visible above does not appear.
            switch (currentPosition) {
                case 1:
                    tvTitile.setText("党建");
                    clTop.setVisibility(View.VISIBLE);
                    ivTop.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.GONE);
                    break;
                case 2:
                    tvTitile.setText("图书");
                    clTop.setVisibility(View.VISIBLE);
                    ivTop.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvTitile.setText("视听");
                    clTop.setVisibility(View.VISIBLE);
                    ivTop.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.GONE);
                    break;
                case 4:
                    clTop.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
