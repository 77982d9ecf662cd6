/*
 * Binds the activity's views and click handlers. The constructor looks up each field by id,
 * failing if a required view is missing or has the wrong type, and sends clicks on the back, add
 * and read views to the activity's onClick. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;
import cn.renvoro.book.views.ExpandableTextView;

import com.allen.library.SuperButton;

public class BookDetailActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private BookDetailActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f070040;

  private View view7f0700d0;

  private View view7f070136;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    // The parent binds the base activity's fields first.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'ivHeader'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", TextView.class);
    view7f070040 = view;
    // A debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.sb_add, "field 'sbAdd' and method 'onClick'");
    target.sbAdd = Utils.castView(view, R.id.sb_add, "field 'sbAdd'", SuperButton.class);
    view7f0700d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_read, "field 'sbRead' and method 'onClick'");
    target.sbRead = Utils.castView(view, R.id.sb_read, "field 'sbRead'", SuperButton.class);
    view7f070136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.tvSource = null;
    target.tvType = null;
    target.tvWord = null;
    target.llBtns = null;
    target.rvBook = null;
    target.tvIntroduce = null;
    target.sbAdd = null;
    target.sbRead = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view7f070040.setOnClickListener(null);
    view7f070040 = null;
    view7f0700d0.setOnClickListener(null);
    view7f0700d0 = null;
    view7f070136.setOnClickListener(null);
    view7f070136 = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
