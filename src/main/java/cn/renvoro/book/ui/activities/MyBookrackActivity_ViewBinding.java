/*
 * Connects MyBookrackActivity's swipeRefreshLayout, rvList and clTop fields to the views with ids
 * refresh_layout, rv_list and cl_title after the base binding runs. unbind clears all three before
 * the base unbind.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.renvoro.book.R;

public class MyBookrackActivity_ViewBinding extends BaseActivityEx_ViewBinding {
  private MyBookrackActivity target;

  @UiThread
  public MyBookrackActivity_ViewBinding(MyBookrackActivity target) {
    // Without a source view the lookups use the window's decor view, which requires the layout to
    // be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookrackActivity_ViewBinding(MyBookrackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // findRequiredViewAsType fails if the id is absent or the view is not a ConstraintLayout; the
    // quoted field name is what its error message reports.
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTop'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MyBookrackActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvList = null;
    target.clTop = null;

    super.unbind();
  }
}
