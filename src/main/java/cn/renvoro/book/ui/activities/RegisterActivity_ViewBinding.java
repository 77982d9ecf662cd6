/*
 * Binds RegisterActivity's six input fields and its button by id and routes the button's debounced
 * clicks to the activity's onClick. On unbind it sets each field to null, detaches the button
 * listener and then releases the base binding, which handles the parent class's views.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.allen.library.SuperButton;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the button's click listener.
   */
  private View sbLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not an EditText, and the message names
    // the field that failed.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editOccupation = Utils.findRequiredViewAsType(source, R.id.edit_occupation, "field 'editOccupation'", EditText.class);
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.edit_realname, "field 'editRealName'", EditText.class);
    // Found as a plain view first so the same instance can be cast to SuperButton and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.sb_login, "field 'sbLogin' and method 'onClick'");
    target.sbLogin = Utils.castView(view, R.id.sb_login, "field 'sbLogin'", SuperButton.class);
    sbLoginView = view;
    // Debounced, so rapid repeat taps on the button call onClick, and so register, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPwd = null;
    target.editPhone = null;
    target.editEmail = null;
    target.editOccupation = null;
    target.editRealName = null;
    target.sbLogin = null;

    // Detaching the listener stops the button from calling into the released activity.
    sbLoginView.setOnClickListener(null);
    sbLoginView = null;

    super.unbind();
  }
}
