/*
 * Finds the view pager and tab layout by id in the inflated view and assigns them to the fragment.
 * Either lookup fails if its view is absent or has another type. unbind sets both fields back to
 * null, and calling it a second time throws.
 */
package cn.renvoro.book.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

public class FragmentListen_ViewBinding implements Unbinder {
  private FragmentListen target;

  @UiThread
  public FragmentListen_ViewBinding(FragmentListen target, View source) {
    this.target = target;

    target.vpCate = Utils.findRequiredViewAsType(source, R.id.vp_cate, "field 'vpCate'", ViewPager.class);
    target.tabCate = Utils.findRequiredViewAsType(source, R.id.tab_cate, "field 'tabCate'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCate = null;
    target.tabCate = null;
  }
}
