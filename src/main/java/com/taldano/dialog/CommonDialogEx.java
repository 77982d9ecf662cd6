package com.taldano.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog base of the reader side: no title bar.
 */
public class CommonDialogEx extends Dialog {

    public CommonDialogEx(Context context) {
        super(context);
        initWindow();
    }

    public CommonDialogEx(Context context, int theme) {
        super(context, theme);
        initWindow();
    }

    public CommonDialogEx(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    /**
     * @param dimAmount how dark the background gets, 0 - 1
     * @param gravity   where the window sits, e.g. Gravity.BOTTOM
     */
    public CommonDialogEx(Context context, float dimAmount, int gravity) {
        super(context);
        initWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = dimAmount;
        params.gravity = gravity;
    }

    private void initWindow() {
        // Must come before the subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
