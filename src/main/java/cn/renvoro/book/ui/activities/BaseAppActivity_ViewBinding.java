/*
 * Root of the generated binding chain. It binds no views: it only reads R.color.app_color into the
 * activity's mainColor, and its unbind is empty. Every constructor ends in the Context one, and
 * the activity itself serves as that Context.
 */
package cn.renvoro.book.ui.activities;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import cn.renvoro.book.R;

public class BaseAppActivity_ViewBinding implements Unbinder {

  @UiThread
  public BaseAppActivity_ViewBinding(BaseAppActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public BaseAppActivity_ViewBinding(BaseAppActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseAppActivity_ViewBinding(BaseAppActivity target, Context context) {
    target.mainColor = ContextCompat.getColor(context, R.color.app_color);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
