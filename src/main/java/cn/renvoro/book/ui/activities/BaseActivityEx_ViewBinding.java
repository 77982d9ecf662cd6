/*
 * Binds the required cl_title ConstraintLayout into a BaseActivityEx and clears it on unbind,
 * after the parent binding has read the app color.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.internal.Utils;

import cn.renvoro.book.R;

public class BaseActivityEx_ViewBinding extends BaseAppActivity_ViewBinding {
  private BaseActivityEx target;

  @UiThread
  public BaseActivityEx_ViewBinding(BaseActivityEx target) {
    // When no source view is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityEx_ViewBinding(BaseActivityEx target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivityEx target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clTitle = null;

    super.unbind();
  }
}
