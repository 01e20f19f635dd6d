/*
 * Links the payment screen's views to PayVipMoneyActivity's fields and sends clicks on the back
 * view and the pay button to onViewClicked. unbind reverses this by nulling the fields and
 * clearing both click listeners.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PayVipMoneyActivity_ViewBinding implements Unbinder {
  private PayVipMoneyActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131296501;

  /**
   * Keeps the pay button so unbind can remove its click listener.
   */
  private View view2131296316;

  @UiThread
  public PayVipMoneyActivity_ViewBinding(PayVipMoneyActivity target) {
    // With no root given, lookups start from the window's decor view, which covers the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVipMoneyActivity_ViewBinding(final PayVipMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, carrying this description, if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.ifmback, "field 'ifmback' and method 'onViewClicked'");
    target.ifmback = Utils.castView(view, R.id.ifmback, "field 'ifmback'", AutoLinearLayout.class);
    view2131296501 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_jiaofei, "field 'btJiaofei' and method 'onViewClicked'");
    target.btJiaofei = Utils.castView(view, R.id.bt_jiaofei, "field 'btJiaofei'", Button.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeNow = Utils.findRequiredViewAsType(source, R.id.time_now, "field 'timeNow'", TextView.class);
    target.timeVip = Utils.findRequiredViewAsType(source, R.id.time_vip, "field 'timeVip'", TextView.class);
    target.mains = Utils.findRequiredViewAsType(source, R.id.mains, "field 'mains'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVipMoneyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ifmback = null;
    target.money = null;
    target.btJiaofei = null;
    target.timeNow = null;
    target.timeVip = null;
    target.mains = null;

    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
