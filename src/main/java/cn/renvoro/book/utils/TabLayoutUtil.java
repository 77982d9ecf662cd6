package cn.renvoro.book.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * TabLayout底部指示器宽度设置
 *
 */
public class TabLayoutUtil {

    /**
     * Margin presets in dip, meant for leftDip and rightDip.
     */
    public static final int TAB_MARGIN_DIP_40 = 40;
    public static final int TAB_MARGIN_DIP_70 = 70;

    public static final int TAB_MARGIN_DIP_10 = 10;
    public static final int TAB_MARGIN_DIP_20 = 20;


    /**
     * 必须在Adapter中设置完成后才能调用这个方法
     * 设置tablelayout布局空白空间调整，单位DIP
     *
     * @param mContext  上下文
     * @param leftDip   左间隔
     * @param rightDip  右间隔
     */
    public static void setIndicator(Context mContext, TabLayout tabLayout, int leftDip, int rightDip) {
        // Leaves no extra text padding inside each tab.
        setIndicator(mContext,
                tabLayout,
                leftDip,
                rightDip,
                0);
    }

    /**
     * 必须在Adapter中设置完成后才能调用这个方法
     * 设置tablelayout布局空白空间调整，单位DIP
     *
     * @param context    上下文
     * @param leftDip    左间隔
     * @param rightDip   右间隔
     * @param paddingDip 文字内边距
     */
    public static void setIndicator(Context context, TabLayout tabLayout, int leftDip, int rightDip, int paddingDip) {
        // Reads TabLayout's private "mTabStrip", the LinearLayout holding the tab views. It has
        // children only after the tabs are added. It is looked up on TabLayout itself, where it is
        // declared, so a subclass passed in finds it too.
        Class<?> tabLayoutClass = TabLayout.class;
        Field tabs = null;
        try {
            tabs = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabs.setAccessible(true);
        LinearLayout linearLayout = null;
        try {
            linearLayout = (LinearLayout) tabs.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to px and truncates: at density 2.75, 7 dip is 19.25, which becomes 19 px.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);
        int padding = (int) (getDisplayMetrics(context).density * paddingDip);

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            child.setPadding(padding, 0, padding, 0);//设置内间距
            // Width 0 with weight 1 shares the strip equally between tabs, with the margins taken
            // from each share. This replaces each tab's existing params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 获取当前设置
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // context must be an Activity; any other Context fails the cast.
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics;
    }
}
