/*
 * ButterKnife binding that assigns JJRSelectTypeActivity's two buttons and grid, sending both
 * button clicks to the same onViewClicked, which tells them apart by view id. unbind clears the
 * fields and listeners.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

public class JJRSelectTypeActivity_ViewBinding implements Unbinder {
  private JJRSelectTypeActivity target;

  private View selectbackView;

  private View selectokView;

  @UiThread
  public JJRSelectTypeActivity_ViewBinding(JJRSelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JJRSelectTypeActivity_ViewBinding(final JJRSelectTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectback, "field 'selectback' and method 'onViewClicked'");
    target.selectback = Utils.castView(view, R.id.selectback, "field 'selectback'", AutoLinearLayout.class);
    selectbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws IllegalStateException naming this field if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.selectok, "field 'selectok' and method 'onViewClicked'");
    target.selectok = Utils.castView(view, R.id.selectok, "field 'selectok'", AutoLinearLayout.class);
    selectokView = view;
    // Debouncing ignores further clicks until the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chanpinGv = Utils.findRequiredViewAsType(source, R.id.chanpin_gv, "field 'chanpinGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JJRSelectTypeActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectback = null;
    target.selectok = null;
    target.chanpinGv = null;

    // Both saved views lose their listener, so they no longer call into the activity.
    selectbackView.setOnClickListener(null);
    selectbackView = null;
    selectokView.setOnClickListener(null);
    selectokView = null;
  }
}
