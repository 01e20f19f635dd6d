/*
 * Finds AboutActivity's views and stores them in its fields. The three clickable ones get
 * debouncing listeners that all call the one onViewClicked(View), which tells them apart by the
 * view it is given. messages and wv are bound without a listener. Each clickable view is kept in a
 * view_ field, so unbind can remove its listener after the activity's fields are cleared.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds AboutActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view_aboutback;
  private View view_xieyi;
  private View view_banben;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The decor view is the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the message names the field and method
    // from this string.
    view = Utils.findRequiredView(source, R.id.aboutback, "field 'aboutback' and method 'onViewClicked'");
    target.aboutback = Utils.castView(view, R.id.aboutback, "field 'aboutback'", AutoLinearLayout.class);
    view_aboutback = view;
    // The debouncer uses one shared flag, so after a click any other debounced view ignores taps
    // until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banben, "field 'banben' and method 'onViewClicked'");
    target.banben = Utils.castView(view, R.id.banben, "field 'banben'", TextView.class);
    view_banben = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    view_xieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only display content: they are found and cast in one call, and no listener is
    // set.
    target.messages = Utils.findRequiredViewAsType(source, R.id.messages, "field 'messages'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call fails at the check above.
    this.target = null;

    target.aboutback = null;
    target.banben = null;
    target.xieyi = null;
    target.messages = null;
    target.wv = null;

    // Listeners are removed in a different order from binding, and each view is handled once.
    view_aboutback.setOnClickListener(null);
    view_aboutback = null;
    view_xieyi.setOnClickListener(null);
    view_xieyi = null;
    view_banben.setOnClickListener(null);
    view_banben = null;
  }
}
