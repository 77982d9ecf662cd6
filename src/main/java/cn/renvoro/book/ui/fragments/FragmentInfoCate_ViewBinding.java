/*
 * Finds the tab layout and view pager by id in the inflated view and stores them in the fragment's
 * fields. The lookup fails if either view is missing or has another type. unbind sets those fields
 * back to null.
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

public class FragmentInfoCate_ViewBinding implements Unbinder {
  private FragmentInfoCate target;

  @UiThread
  public FragmentInfoCate_ViewBinding(FragmentInfoCate target, View source) {
    this.target = target;

    target.tabCate = Utils.findRequiredViewAsType(source, R.id.tab_cate, "field 'tabCate'", TabLayout.class);
    target.vpCate = Utils.findRequiredViewAsType(source, R.id.vp_cate, "field 'vpCate'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInfoCate target = this.target;
    // A second unbind call throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCate = null;
    target.vpCate = null;
  }
}
