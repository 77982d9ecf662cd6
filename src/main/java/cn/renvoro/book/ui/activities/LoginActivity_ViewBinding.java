/*
 * Binds LoginActivity's views: it finds the two text fields, the login button and the register and
 * password links by id in a source view, and stores them in the activity's annotated fields. The
 * three clickable views forward clicks to the activity's onClick through debouncing listeners.
 * unbind reverses this, and it may be called only once.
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

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View sbLoginView;

  private View tvRegisterView;

  private View tvPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only the activity given, the window's decor view is used as the source, so the whole
    // activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first, so the base class's views are bound before this class's own.
    super(target, source);

    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the message names both
    // the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.sb_login, "field 'sbLogin' and method 'onClick'");
    target.sbLogin = Utils.castView(view, R.id.sb_login, "field 'sbLogin'", SuperButton.class);
    // The raw view is kept so unbind can detach its listener after the activity's field is
    // cleared.
    sbLoginView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap does not call login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd' and method 'onClick'");
    target.tvPwd = Utils.castView(view, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    tvPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPwd = null;
    target.sbLogin = null;
    target.tvRegister = null;
    target.tvPwd = null;

    // Removing the listeners breaks the views' links back to the activity through the anonymous
    // classes.
    sbLoginView.setOnClickListener(null);
    sbLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvPwdView.setOnClickListener(null);
    tvPwdView = null;

    super.unbind();
  }
}
