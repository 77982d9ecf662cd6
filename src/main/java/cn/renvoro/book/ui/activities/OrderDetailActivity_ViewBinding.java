/*
 * Wires OrderDetailActivity's views by id. The image and two text views are only cast and
 * assigned, while the two payment rows and the pay button also get debounced click listeners that
 * forward to the activity's onClick. The clickable views are kept in fields so unbind can detach
 * their listeners after setting the activity's view fields to null, before the base binding is
 * released.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View stvAlipayView;

  private View stvWxpayView;

  private View sbPayView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The lookup message names both the field and the method, because this view serves both; the
    // view is then cast to SuperTextView.
    view = Utils.findRequiredView(source, R.id.stv_alipay, "field 'stvAlipay' and method 'onClick'");
    target.stvAlipay = Utils.castView(view, R.id.stv_alipay, "field 'stvAlipay'", SuperTextView.class);
    stvAlipayView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so a
    // quick double tap on a row or on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_wxpay, "field 'stvWxpay' and method 'onClick'");
    target.stvWxpay = Utils.castView(view, R.id.stv_wxpay, "field 'stvWxpay'", SuperTextView.class);
    stvWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_pay, "field 'sbPay' and method 'onClick'");
    target.sbPay = Utils.castView(view, R.id.sb_pay, "field 'sbPay'", SuperButton.class);
    sbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.stvAlipay = null;
    target.stvWxpay = null;
    target.sbPay = null;

    // Removing the listeners means these views no longer call back into the released activity.
    stvAlipayView.setOnClickListener(null);
    stvAlipayView = null;
    stvWxpayView.setOnClickListener(null);
    stvWxpayView = null;
    sbPayView.setOnClickListener(null);
    sbPayView = null;

    super.unbind();
  }
}
