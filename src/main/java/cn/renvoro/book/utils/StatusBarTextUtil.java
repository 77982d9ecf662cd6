/*
 * Gives the status bar a white background with dark icons and text, using the standard
 * light-status-bar flag on Android 6.0 and later and then vendor window flags reached through
 * reflection. Both vendor calls run on every device; where their classes or fields are missing
 * they fail and return false. setStatusBarBgWhite ignores those results and swallows any
 * exception.
 */
package cn.renvoro.book.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.renvoro.book.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarTextUtil {
    public static void setStatusBarBgWhite(Activity mActivity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = mActivity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.white));
                // Setting only LIGHT_STATUS_BAR replaces every other system UI visibility flag on
                // the decor view.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            setMiuiStatusBarDarkMode(mActivity, true);
            setMeizuStatusBarDarkIcon(mActivity, true);
        } catch (Exception e) {

        }
    }


    /**
     * 修改小米状态栏文字颜色
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean isMiuiDarkMode) {

        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) changes only the bits in mask, so passing 0 clears the
            // dark-mode flag and passing the flag sets it.
            extraFlagField.invoke(activity.getWindow(), isMiuiDarkMode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //魅族
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, hence getInt(null); meizuFlags is per instance and
                // is read from the window's current attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited attributes take effect only once they are set back on the window.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
