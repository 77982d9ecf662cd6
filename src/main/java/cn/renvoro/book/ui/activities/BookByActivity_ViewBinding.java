/*
 * Generated binding for BookByActivity. After the parent binds the toolbar views, it binds rvList
 * and routes clicks on toolbar_right to target.onClick. unbind clears these, then lets the parent
 * release the toolbar fields.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

public class BookByActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookByActivity target;

  /**
   * Kept so that unbind can remove the click listener, which refers to the activity.
   */
  private View toolbarRightView;

  @UiThread
  public BookByActivity_ViewBinding(BookByActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookByActivity_ViewBinding(final BookByActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClick'");
    toolbarRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a rapid double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BookByActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // The listener is removed before the parent unbind, so the view no longer refers to the
    // activity.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;

    super.unbind();
  }
}
