/*
 * Binds ModifyPwdActivity's three password fields and its complete button by id in a source view.
 * Clicks on the button go to the activity's onClick through a debouncing listener. unbind clears
 * all of this, and it may be called only once.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.allen.library.SuperButton;

public class ModifyPwdActivity_ViewBinding extends BaseActivityEx_ViewBinding {
  private ModifyPwdActivity target;

  private View sbCompleteView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    // The base binding is set up first, with the same source view.
    super(target, source);

    this.target = target;

    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editNewPwd'", EditText.class);
    target.editConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edit_confirm_pwd, "field 'editConfirmPwd'", EditText.class);
    View view;
    // The lookup fails if the id is missing; the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.sb_complete, "field 'sbComplete' and method 'onClick'");
    target.sbComplete = Utils.castView(view, R.id.sb_complete, "field 'sbComplete'", SuperButton.class);
    sbCompleteView = view;
    // Repeated taps on the button before the first is handled are ignored, so one tap sends one
    // update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editConfirmPwd = null;
    target.sbComplete = null;

    // The listener is detached so the button no longer holds a reference to the activity.
    sbCompleteView.setOnClickListener(null);
    sbCompleteView = null;

    super.unbind();
  }
}
