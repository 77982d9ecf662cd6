/*
 * Connects SettingActivity's six view fields to views in its layout. It routes clicks on the exit
 * button and both agreement texts to the activity's onClick. The exit button is both a field and a
 * click source, while the two agreement texts are click sources only and are held just for later
 * listener removal. unbind clears the fields, removes the three listeners and then calls the
 * parent's unbind.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

public class SettingActivity_ViewBinding extends BaseActivityEx_ViewBinding {
    private SettingActivity target;

    private View stvExitView;
    private View userAgreementView;
    private View privacyAgreementView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        // Unlike the search binding, this one passes the root view itself to the base binding.
        super(target, source);

        this.target = target;

        target.stvPwd = Utils.findRequiredViewAsType(source, R.id.stv_pwd, "field 'stvPwd'", SuperTextView.class);
        target.stvPhone = Utils.findRequiredViewAsType(source, R.id.stv_phone, "field 'stvPhone'", SuperTextView.class);
        target.stvHelp = Utils.findRequiredViewAsType(source, R.id.stv_help, "field 'stvHelp'", SuperTextView.class);
        target.stvCache = Utils.findRequiredViewAsType(source, R.id.stv_cache, "field 'stvCache'", SuperTextView.class);
        // The exit button is looked up once, then cast to SuperButton and kept in stvExitView so
        // its listener can be removed in unbind.
        View view = Utils.findRequiredView(source, R.id.stv_exit, "field 'stvExit' and method 'onClick'");
        target.stvExit = Utils.castView(view, R.id.stv_exit, "field 'stvExit'", SuperButton.class);
        stvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stvInfo = Utils.findRequiredViewAsType(source, R.id.stv_info, "field 'stvInfo'", SuperTextView.class);
        // The local variable is reused for the agreement texts. They have no fields, so only the
        // view references are stored.
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
        privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stvPwd = null;
        target.stvPhone = null;
        target.stvHelp = null;
        target.stvCache = null;
        target.stvExit = null;
        target.stvInfo = null;

        // Each of the three click listeners is removed so the views stop calling back into the
        // activity.
        stvExitView.setOnClickListener(null);
        stvExitView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;

        super.unbind();
    }
}
