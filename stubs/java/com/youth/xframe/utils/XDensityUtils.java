// Stand-in for com.youth.xframe.utils.XDensityUtils (the xframe library is served by no registry):
// sizes from the application's display metrics.
package com.youth.xframe.utils;

import android.content.res.Resources;

import cn.renvoro.book.application.MyApplication;

public class XDensityUtils {

    private static Resources resources() {
        return MyApplication.getInstance().getResources();
    }

    public static int dp2px(float dp) {
        return (int) (dp * resources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * resources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return resources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        int id = resources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources().getDimensionPixelSize(id) : 0;
    }
}
