/*
 * Binds UserInfoActivity's two SuperTextView rows under the given root after the base binding. In
 * unbind it clears them and throws if called a second time.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.allen.library.SuperTextView;

public class UserInfoActivity_ViewBinding extends BaseActivityEx_ViewBinding {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.stvPhone = Utils.findRequiredViewAsType(source, R.id.stv_phone, "field 'stvPhone'", SuperTextView.class);
    target.stvAccount = Utils.findRequiredViewAsType(source, R.id.stv_account, "field 'stvAccount'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvPhone = null;
    target.stvAccount = null;

    super.unbind();
  }
}
