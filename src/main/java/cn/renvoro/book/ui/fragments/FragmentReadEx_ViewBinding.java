/*
 * Binds FragmentReadEx's tab layout and pager fields to the views with matching ids in a source
 * layout, and unbind nulls them again. Both ids are required, and unbind throws if it runs twice.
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

public class FragmentReadEx_ViewBinding implements Unbinder {
  private FragmentReadEx target;

  @UiThread
  public FragmentReadEx_ViewBinding(FragmentReadEx target, View source) {
    this.target = target;

    target.tabCate = Utils.findRequiredViewAsType(source, R.id.tab_cate, "field 'tabCate'", TabLayout.class);
    target.vpCate = Utils.findRequiredViewAsType(source, R.id.vp_cate, "field 'vpCate'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentReadEx target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes it the marker that the bindings are gone.
    this.target = null;

    target.tabCate = null;
    target.vpCate = null;
  }
}
