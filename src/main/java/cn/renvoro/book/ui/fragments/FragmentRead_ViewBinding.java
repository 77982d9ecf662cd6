/*
 * Binds FragmentRead's sliding tab strip and pager fields to views in a source layout, taking the
 * strip from the styleChoice_tab id; unbind nulls both fields and throws if called twice.
 */
package cn.renvoro.book.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.flyco.tablayout.SlidingTabLayout;

public class FragmentRead_ViewBinding implements Unbinder {
  private FragmentRead target;

  @UiThread
  public FragmentRead_ViewBinding(FragmentRead target, View source) {
    this.target = target;

    // The lookup fails if source has no view with this id or the view is not a SlidingTabLayout.
    target.tabCate = Utils.findRequiredViewAsType(source, R.id.styleChoice_tab, "field 'tabCate'", SlidingTabLayout.class);
    target.vpCate = Utils.findRequiredViewAsType(source, R.id.vp_cate, "field 'vpCate'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCate = null;
    target.vpCate = null;
  }
}
