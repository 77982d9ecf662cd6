/*
 * Connects UserCenterActivity's bound fields and its complete-button handler to views under a
 * given root. The constructor first lets BaseActivityEx_ViewBinding bind its part, then looks up
 * each id and fails, quoting the field or method name, if a view is missing or of the wrong type.
 * unbind undoes this once by clearing the fields and the click listener; a second call throws.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.allen.library.SuperTextView;

public class UserCenterActivity_ViewBinding extends BaseActivityEx_ViewBinding {
  private UserCenterActivity target;

  private View sbCompleteView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Without an explicit root, the lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not the expected class,
    // and the quoted field name appears in the message.
    target.stvAvatar = Utils.findRequiredViewAsType(source, R.id.stv_avatar, "field 'stvAvatar'", SuperTextView.class);
    target.stvAccount = Utils.findRequiredViewAsType(source, R.id.stv_account, "field 'stvAccount'", SuperTextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.editOccupation = Utils.findRequiredViewAsType(source, R.id.edit_occupation, "field 'editOccupation'", EditText.class);
    target.llOccupation = Utils.findRequiredViewAsType(source, R.id.ll_occupation, "field 'llOccupation'", LinearLayout.class);
    target.editRealname = Utils.findRequiredViewAsType(source, R.id.edit_realname, "field 'editRealname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sb_complete, "method 'onClick'");
    // The button view is kept only so that unbind can remove its listener.
    sbCompleteView = view;
    // The debouncing wrapper ignores further taps until it re-enables itself, then forwards each
    // accepted tap to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // target is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvAvatar = null;
    target.stvAccount = null;
    target.editPhone = null;
    target.llPhone = null;
    target.editEmail = null;
    target.llEmail = null;
    target.editOccupation = null;
    target.llOccupation = null;
    target.editRealname = null;

    sbCompleteView.setOnClickListener(null);
    sbCompleteView = null;

    // The superclass's bindings are released last, after this class's fields.
    super.unbind();
  }
}
