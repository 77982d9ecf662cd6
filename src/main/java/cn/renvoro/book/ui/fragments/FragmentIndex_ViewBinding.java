/*
 * Connects FragmentIndex's annotated view fields and its onClick handler to the views inside a
 * layout root. The constructor looks up each id, casts the view to the field's type and stores it
 * on the target. Four shortcut views also get a debouncing listener that forwards to
 * target.onClick. Those four are kept in their own fields so unbind can detach their listeners,
 * after unbind has nulled every field on the target.
 */
package cn.renvoro.book.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;
import cn.renvoro.book.views.HeaderView;
import cn.renvoro.book.views.UPMarqueeView;

import com.youth.banner.Banner;

public class FragmentIndex_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, where null marks the bindings as cleared.
   */
  private FragmentIndex target;

  /**
   * Each of the four kept views carries a listener that references the target, so unbind needs
   * them to remove it.
   */
  private View view2131296834;

  private View view2131296830;

  private View view2131296889;

  private View view2131296888;

  @UiThread
  public FragmentIndex_ViewBinding(final FragmentIndex target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Each shortcut is looked up once, and that one view serves the typed field, the kept
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_cat, "field 'tvCat' and method 'onClick'");
    target.tvCat = Utils.castView(view, R.id.tv_cat, "field 'tvCat'", TextView.class);
    view2131296834 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, then calls the fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onClick'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onClick'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onClick'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no listeners, so nothing beyond the target field is kept for them.
    target.vbAnnouncement = Utils.findRequiredViewAsType(source, R.id.vbAnnouncement, "field 'vbAnnouncement'", UPMarqueeView.class);
    target.hvWatch = Utils.findRequiredViewAsType(source, R.id.hv_watch, "field 'hvWatch'", HeaderView.class);
    target.rvWatch = Utils.findRequiredViewAsType(source, R.id.rv_watch, "field 'rvWatch'", RecyclerView.class);
    target.hvBook = Utils.findRequiredViewAsType(source, R.id.hv_book, "field 'hvBook'", HeaderView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.hvVoice = Utils.findRequiredViewAsType(source, R.id.hv_voice, "field 'hvVoice'", HeaderView.class);
    target.tvBannerText = Utils.findRequiredViewAsType(source, R.id.tv_banner_text, "field 'tvBannerText'", TextView.class);
    target.hvVideo = Utils.findRequiredViewAsType(source, R.id.hv_video, "field 'hvVideo'", HeaderView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.hvEducation = Utils.findRequiredViewAsType(source, R.id.hv_education, "field 'hvEducation'", HeaderView.class);
    target.rvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rvEducation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are, so a second unbind call throws instead of running
    // again.
    FragmentIndex target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvCat = null;
    target.tvBook = null;
    target.tvVoice = null;
    target.tvVideo = null;
    target.vbAnnouncement = null;
    target.hvWatch = null;
    target.rvWatch = null;
    target.hvBook = null;
    target.rvBook = null;
    target.llSound = null;
    target.swipeLayout = null;
    target.hvVoice = null;
    target.tvBannerText = null;
    target.hvVideo = null;
    target.rvVideo = null;
    target.hvEducation = null;
    target.rvEducation = null;

    // Detaching the listeners drops their references to the fragment along with the views.
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
