/*
 * Finds both password fields and the submit button of ForgetPwd2Activity's layout by id, and sends
 * button clicks to its onClick through a debouncing listener. unbind clears the fields, detaches
 * the listener and may run only once; a second call throws IllegalStateException.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.allen.library.SuperButton;

public class ForgetPwd2Activity_ViewBinding extends BaseActivity_ViewBinding {
    private ForgetPwd2Activity target;

    private View view2131296673;

    @UiThread
    public ForgetPwd2Activity_ViewBinding(ForgetPwd2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwd2Activity_ViewBinding(final ForgetPwd2Activity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        target.editPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm, "field 'editPwdConfirm'", EditText.class);
        // One lookup serves both the sbLogin field, after a cast to SuperButton, and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.sb_login, "field 'sbLogin' and method 'onClick'");
        target.sbLogin = Utils.castView(view, R.id.sb_login, "field 'sbLogin'", SuperButton.class);
        // Kept so unbind can remove the listener once the target is released.
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target before clearing it, so the fields can still be nulled after
        // this.target is set to null.
        ForgetPwd2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPwd = null;
        target.editPwdConfirm = null;
        target.sbLogin = null;

        view2131296673.setOnClickListener(null);
        view2131296673 = null;

        super.unbind();
    }
}
