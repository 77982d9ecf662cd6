/*
 * Shows the given text as a normal-style XToast.
 */
package cn.renvoro.book.utils;

import com.youth.xframe.widget.XToast;

public class ToastUtil {
    public static void showToast(String content){
        XToast.normal(content);
    }
}
