/*
 * Binds the same two views, refresh layout and list, into FragmentVideoAudio, searching only under
 * the given root view, and releases them in unbind.
 */
package cn.renvoro.book.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

public class FragmentVideoAudio_ViewBinding implements Unbinder {
  private FragmentVideoAudio target;

  @UiThread
  public FragmentVideoAudio_ViewBinding(FragmentVideoAudio target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVideoAudio target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the fragment's two fields are null, so any fragment code that runs after unbind
    // must not use them.
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
