/*
 * Confirm/cancel dialog that inflates its own layout in every constructor, after the
 * CommonDialogEx setup. It keeps references to the main title, title, ensure and cancel views and
 * a divider. Callers then set text and click listeners through the setters, which return without
 * effect on null or empty input.
 */
package com.taldano.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldano.android.R;

public class SureAndCancelDialogEx extends CommonDialogEx {
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvEnsure;
    private TextView tvMainTitle;
    private View tvLine;

    public SureAndCancelDialogEx(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public SureAndCancelDialogEx(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public SureAndCancelDialogEx(Context context) {
        super(context);
        initView();
    }

    public SureAndCancelDialogEx(Context context, float dimAmount, int gravity) {
        super(context, dimAmount, gravity);
        initView();
    }

    private void initView() {
        // The view is inflated with no parent and passed to setContentView, so every view field is
        // set once any constructor returns.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_cancel_ex, null);
        tvMainTitle = (TextView) view.findViewById(R.id.tv_main_title);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        tvLine = view.findViewById(R.id.tv_line);
        setContentView(view);
    }

    public TextView getTvEnsure() {
        return tvEnsure;
    }

    /**
     * Replacing a view here only changes the reference used by later setters. The new view is not
     * added to the layout.
     */
    public void setTvEnsure(TextView tvEnsure) {
        this.tvEnsure = tvEnsure;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public void setTvCancel(TextView tvCancel) {
        this.tvCancel = tvCancel;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public void setTitle(String title) {
        if (tvTitle == null || TextUtils.isEmpty(title)) return;
        tvTitle.setText(title);
    }


    public void setSureListener(View.OnClickListener listener) {
        if (tvEnsure == null || listener == null) return;
        dismiss();
        tvEnsure.setOnClickListener(listener);
    }

    /**
     * The main title view is made visible only when a non-empty title is given. Empty input leaves
     * its visibility unchanged.
     */
    public void setMainTitle(String title) {
        if (tvMainTitle == null || TextUtils.isEmpty(title)) return;
        tvMainTitle.setText(title);
        tvMainTitle.setVisibility(View.VISIBLE);
    }

    public void setCancelListener(View.OnClickListener listener) {
        if (tvCancel == null || listener == null) return;
        tvCancel.setOnClickListener(listener);
    }

    /**
     * The divider is hidden only when the ensure view is also not visible. Nothing here shows the
     * divider again, so making cancel visible later leaves the divider gone.
     */
    public void setCancelVisibility(int visibility) {
        if (tvCancel != null) {
            tvCancel.setVisibility(visibility);
            // Hide the divider when neither button is visible
            if (tvCancel.getVisibility() != View.VISIBLE && tvEnsure.getVisibility() != View.VISIBLE) {
                tvLine.setVisibility(View.GONE);
            }
        }
    }
}
