package cn.renvoro.book.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类：无标题栏，窗口属性放在 mLayoutParams 里供子类修改（在 show 之前改即生效）
 */
public class CommonDialog extends Dialog
{
    /**
     * The window's own attributes object, so changes made before show() are used when the window
     * is added.
     */
    protected WindowManager.LayoutParams mLayoutParams;

    public CommonDialog(Context context)
    {
        super(context);
        initWindow();
    }

    public CommonDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        initWindow();
    }

    public CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    /**
     * @param dimAmount 背景变暗程度，0 - 1
     * @param gravity   窗口位置，如 Gravity.BOTTOM
     */
    public CommonDialog(Context context, float dimAmount, int gravity)
    {
        super(context);
        initWindow();
        mLayoutParams.dimAmount = dimAmount;
        mLayoutParams.gravity = gravity;
    }

    private void initWindow()
    {
        // Must come before the subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayoutParams = getWindow().getAttributes();
    }
}
