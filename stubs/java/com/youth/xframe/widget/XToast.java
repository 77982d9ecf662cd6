// Stand-in for com.youth.xframe.widget.XToast (the xframe library is served by no registry).
package com.youth.xframe.widget;

import android.widget.Toast;

import cn.renvoro.book.application.MyApplication;

public class XToast {

    /** Shows text in a plain short Toast. */
    public static void normal(String text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
