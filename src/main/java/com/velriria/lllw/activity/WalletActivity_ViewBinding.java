/*
 * Stores WalletActivity's back bar and list view on its fields; the back bar also forwards clicks
 * to a no-argument onViewClicked.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds WalletActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View view_walletback;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the walletback field and its listener; the description names both, so
    // a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.walletback, "field 'walletback' and method 'onViewClicked'");
    target.walletback = Utils.castView(view, R.id.walletback, "field 'walletback'", AutoLinearLayout.class);
    view_walletback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since this is the only view wired to it.
        target.onViewClicked();
      }
    });
    target.walletlv = Utils.findRequiredViewAsType(source, R.id.walletlv, "field 'walletlv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletback = null;
    target.walletlv = null;

    // Detaching the listener drops the view's hold on the activity captured by the anonymous
    // class.
    view_walletback.setOnClickListener(null);
    view_walletback = null;
  }
}
