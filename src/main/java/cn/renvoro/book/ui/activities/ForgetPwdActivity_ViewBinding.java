/*
 * Finds the mail and code fields, the submit button and the resend label of ForgetPwdActivity's
 * layout by id. The button and the label each get a debouncing click listener that calls the same
 * onClick, which tells them apart by view id. unbind clears all four fields, detaches both
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.allen.library.SuperButton;

public class ForgetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ForgetPwdActivity target;

    /**
     * Keeps the two clickable views so unbind can remove their listeners.
     */
    private View view2131296673;
    private View view2131296887;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        // One lookup serves both the sbLogin field, cast to SuperButton, and its click listener.
        view = Utils.findRequiredView(source, R.id.sb_login, "field 'sbLogin' and method 'onClick'");
        target.sbLogin = Utils.castView(view, R.id.sb_login, "field 'sbLogin'", SuperButton.class);
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same view variable is reused for the resend label, which is cast to TextView for
        // tvVerifCode.
        view = Utils.findRequiredView(source, R.id.tv_verifcode, "field 'tvVerifCode' and method 'onClick'");
        target.tvVerifCode = Utils.castView(view, R.id.tv_verifcode, "field 'tvVerifCode'", TextView.class);
        view2131296887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // The null check makes a second unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editName = null;
        target.editPwd = null;
        target.sbLogin = null;
        target.tvVerifCode = null;

        view2131296673.setOnClickListener(null);
        view2131296673 = null;
        view2131296887.setOnClickListener(null);
        view2131296887 = null;

        super.unbind();
    }
}
