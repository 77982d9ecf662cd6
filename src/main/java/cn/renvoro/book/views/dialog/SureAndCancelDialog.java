/*
 * Confirm/cancel dialog with a title, an optional main title and a separator line, built from one
 * inflated layout. Each constructor passes its arguments to CommonDialog and then calls initView,
 * which looks up the views and sets the content. Callers then fill in texts and attach click
 * handlers through the setters, which skip null or empty input. setSureListener calls dismiss() at
 * registration time, so it closes the dialog if called while it is showing.
 */
package cn.renvoro.book.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.renvoro.book.R;

public class SureAndCancelDialog extends CommonDialog
{
    //标题
    private TextView tvTitle;

    //取消
    private TextView tvCancel;

    //确定
    private TextView tvEnsure;

    //主标题
    private TextView tvMainTitle;
    /**
     * Separator hidden by setCancelVisibility once neither button is visible.
     */
    private View tvLine;

    public SureAndCancelDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        initView();
    }

    public SureAndCancelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        initView();
    }

    public SureAndCancelDialog(Context context)
    {
        super(context);
        initView();
    }

    public SureAndCancelDialog(Context context, float dimAmount, int gravity)
    {
        super(context, dimAmount, gravity);
        initView();
    }

    private void initView()
    {
        // With no parent passed to inflate, the layout_ attributes on the root element are not
        // applied.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_cancel, null);
        tvMainTitle = (TextView) rootView.findViewById(R.id.tv_main_title);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvEnsure = (TextView) rootView.findViewById(R.id.tv_ensure);
        tvLine = rootView.findViewById(R.id.tv_line);
        setContentView(rootView);
    }

    public TextView getTvEnsure()
    {
        return tvEnsure;
    }

    /**
     * Replaces the field only; the new view is not attached to the layout.
     */
    public void setTvEnsure(TextView tvEnsure)
    {
        this.tvEnsure = tvEnsure;
    }

    public TextView getTvCancel()
    {
        return tvCancel;
    }

    public void setTvCancel(TextView tvCancel)
    {
        this.tvCancel = tvCancel;
    }

    public TextView getTvTitle()
    {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle)
    {
        this.tvTitle = tvTitle;
    }

    public void setTitle(String title)
    {
        // A null or empty title keeps the text from the layout.
        if (tvTitle != null && !TextUtils.isEmpty(title))
        {
            tvTitle.setText(title);
        }
    }

    public void setSureListener(View.OnClickListener listener)
    {
        if (tvEnsure != null && listener != null)
        {
            // dismiss() runs when the handler is registered, not on click, so the handler must
            // close the dialog itself if needed.
            dismiss();
            tvEnsure.setOnClickListener(listener);
        }
    }

    public void setMainTitle(String mainTitle)
    {
        if (tvMainTitle != null && !TextUtils.isEmpty(mainTitle))
        {
            tvMainTitle.setText(mainTitle);
            // Supplying text both fills and shows the main title; otherwise its visibility stays
            // as inflated.
            tvMainTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setCancelListener(View.OnClickListener listener)
    {
        if (tvCancel != null && listener != null)
        {
            // No dismiss here; the handler decides whether the dialog closes.
            tvCancel.setOnClickListener(listener);
        }
    }

    public void setCancelVisibility(final int visibility)
    {
        if (tvCancel != null)
        {
            tvCancel.setVisibility(visibility);
            // For example, cancel GONE with confirm VISIBLE keeps the line, while both not visible
            // hides it; the line is never shown again by this method.
            if (tvCancel.getVisibility() != View.VISIBLE && tvEnsure.getVisibility() != View.VISIBLE)
            {
                tvLine.setVisibility(View.GONE);
            }
        }
    }
}
