/*
 * Fills a FragmentMine's view fields from a source layout and sends clicks on the avatar image to
 * the fragment's onClick; unbind undoes both. The constructor looks up each view by resource id
 * and casts it to the field's type, so the layout must contain every one of these ids with a
 * matching view class. Only the avatar view gets a listener, so only it is also kept in this
 * object for unbind to detach. unbind may run once per binding, and a second call throws.
 */
package cn.renvoro.book.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;

public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private FragmentMine target;

  /**
   * Avatar view kept here so unbind can still reach it to remove the click listener after the
   * fragment's own field is nulled.
   */
  private View ivAvatarView;

  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when source has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", ConstraintLayout.class);
    target.stvBookmark = Utils.findRequiredViewAsType(source, R.id.stv_bookmark, "field 'stvBookmark'", SuperTextView.class);
    target.stvStudy = Utils.findRequiredViewAsType(source, R.id.stv_study, "field 'stvStudy'", SuperTextView.class);
    target.stvActivity = Utils.findRequiredViewAsType(source, R.id.stv_activity, "field 'stvActivity'", SuperTextView.class);
    target.stvMetting = Utils.findRequiredViewAsType(source, R.id.stv_metting, "field 'stvMetting'", SuperTextView.class);
    target.stvFile = Utils.findRequiredViewAsType(source, R.id.stv_file, "field 'stvFile'", SuperTextView.class);
    target.stvIntroduce = Utils.findRequiredViewAsType(source, R.id.stv_introduce, "field 'stvIntroduce'", SuperTextView.class);
    target.stvSetting = Utils.findRequiredViewAsType(source, R.id.stv_setting, "field 'stvSetting'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    // The field is copied to a local and then cleared before the views are released, so the check
    // and the clearing act on the same fragment and any later unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvDeptName = null;
    target.llTop = null;
    target.stvBookmark = null;
    target.stvStudy = null;
    target.stvActivity = null;
    target.stvMetting = null;
    target.stvFile = null;
    target.stvIntroduce = null;
    target.stvSetting = null;

    // Removing the listener drops its reference to the fragment through target.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
  }
}
