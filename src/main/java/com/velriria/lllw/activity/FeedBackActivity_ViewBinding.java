/*
 * Binds FeedBackActivity's layout. The back container and the submit button get debounced
 * listeners forwarding to onViewClicked, and the feedback EditText is only stored. unbind nulls
 * the three fields and detaches both listeners, and it may run only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds FeedBackActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view_fankuiback;
  private View view_bt_fankui;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fankuiback, "field 'fankuiback' and method 'onViewClicked'");
    target.fankuiback = Utils.castView(view, R.id.fankuiback, "field 'fankuiback'", AutoLinearLayout.class);
    view_fankuiback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etYijian must be an EditText or subclass; it gets no listener.
    target.etYijian = Utils.findRequiredViewAsType(source, R.id.et_yijian, "field 'etYijian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_fankui, "field 'btFankui' and method 'onViewClicked'");
    target.btFankui = Utils.castView(view, R.id.bt_fankui, "field 'btFankui'", Button.class);
    view_bt_fankui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views reach this one handler, which receives the tapped view to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target means unbind already ran, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fankuiback = null;
    target.etYijian = null;
    target.btFankui = null;

    view_fankuiback.setOnClickListener(null);
    view_fankuiback = null;
    view_bt_fankui.setOnClickListener(null);
    view_bt_fankui = null;
  }
}
