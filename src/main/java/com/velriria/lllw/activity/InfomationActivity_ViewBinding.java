/*
 * Binds InfomationActivity's back area and list view by id in the given root, and sends debounced
 * clicks on the back area to onViewClicked. unbind clears both fields and detaches that listener.
 * A missing or mistyped view throws during construction, and a second unbind throws
 * IllegalStateException.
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

public class InfomationActivity_ViewBinding implements Unbinder {
  private InfomationActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131296501;

  @UiThread
  public InfomationActivity_ViewBinding(InfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfomationActivity_ViewBinding(final InfomationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ifmback, "field 'ifmback' and method 'onViewClicked'");
    target.ifmback = Utils.castView(view, R.id.ifmback, "field 'ifmback'", AutoLinearLayout.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view has no listener here; its item clicks are set in initData.
    target.infomlv = Utils.findRequiredViewAsType(source, R.id.infomlv, "field 'infomlv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfomationActivity target = this.target;
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ifmback = null;
    target.infomlv = null;

    // Detaching the listener drops its reference to target, so the view no longer keeps the
    // activity reachable.
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
  }
}
