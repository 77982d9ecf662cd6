/*
 * Binds MainActivity's pager, tab bar, tab items, title, top bar, logo and search icon by id in a
 * source view. Only the search icon gets a click listener, which forwards to the activity's
 * onClick through a debouncing listener. unbind clears every bound field and that listener, and it
 * may be called only once.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;
import cn.renvoro.book.views.CustomViewPager;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;

public class MainActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MainActivity target;

  private View ivSearchView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding is given the source's context, not the view itself.
    super(target, source.getContext());

    this.target = target;

    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", CustomViewPager.class);
    target.rabIndex = Utils.findRequiredViewAsType(source, R.id.tab_index, "field 'rabIndex'", BottomBarItem.class);
    target.rabRead = Utils.findRequiredViewAsType(source, R.id.tab_read, "field 'rabRead'", BottomBarItem.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabMine'", BottomBarItem.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", BottomBarLayout.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitile'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    View view;
    // Kept both as a field on the activity and as a raw view here, so unbind can detach the
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.rabIndex = null;
    target.rabRead = null;
    target.tabMine = null;
    target.tabLayout = null;
    target.tvTitile = null;
    target.clTop = null;
    target.ivTop = null;
    target.ivSearch = null;

    // The listener is removed before the view reference is dropped, so the view no longer points
    // back to the activity.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    super.unbind();
  }
}
