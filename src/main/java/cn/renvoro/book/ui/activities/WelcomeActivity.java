/*
 * Shows the three-page first-launch guide in a ViewPager and clears the preference that
 * SplashActivity checks, so later launches skip it. Only the start button on the last page leaves,
 * opening MainActivity and finishing this screen.
 */
package cn.renvoro.book.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.adapter.WelcomePageAdapter;

import com.youth.xframe.utils.XPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页，仅首次启动时显示
 */
public class WelcomeActivity extends BaseAppActivity {

    /**
     * 是否还需显示引导页，显示过一次后置为 false
     */
    public static final String KEY_SHOW_WELCOME = "is_show_welcome";

    @BindView(R.id.vp_welcome)
    ViewPager vpWelcome;

    private List<View> mViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared as soon as the screen opens, not when the guide ends, so leaving part way still
        // counts as shown.
        XPreferencesUtils.put(KEY_SHOW_WELCOME, false);
    }

    @Override
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mViews = new ArrayList<>();
        // The pages appear in the order they are added to mViews.
        mViews.add(inflater.inflate(R.layout.item_welcome_one, null));
        mViews.add(inflater.inflate(R.layout.item_welcome_two, null));
        View lastView = inflater.inflate(R.layout.item_welcome_three, null);
        lastView.findViewById(R.id.tv_welcome_start).setOnClickListener(v -> {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            // Finishing keeps back from returning to the guide.
            finish();
        });
        mViews.add(lastView);
        vpWelcome.setAdapter(new WelcomePageAdapter(mViews));
    }
}
