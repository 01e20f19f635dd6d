/*
 * Binds the KgActivity layout to the activity's fields and routes clicks on the back and OK areas
 * to its onViewClicked handler. The constructor finds and casts each required view. For the two
 * clickable views it also keeps a reference, so that unbind can null the target's fields and then
 * remove both listeners. unbind throws if it is called again after the bindings are cleared.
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

public class KgActivity_ViewBinding implements Unbinder {
  private KgActivity target;

  /**
   * These two references exist only so unbind can detach the click listeners.
   */
  private View viewKgback;

  private View viewKgok;

  @UiThread
  public KgActivity_ViewBinding(KgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KgActivity_ViewBinding(final KgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.kgback, "field 'kgback' and method 'onViewClicked'");
    target.kgback = Utils.castView(view, R.id.kgback, "field 'kgback'", AutoLinearLayout.class);
    viewKgback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kgok, "field 'kgok' and method 'onViewClicked'");
    target.kgok = Utils.castView(view, R.id.kgok, "field 'kgok'", AutoLinearLayout.class);
    viewKgok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list view is found and cast in one step with no listener kept, because its item clicks
    // are set up by the activity itself.
    target.kglistview = Utils.findRequiredViewAsType(source, R.id.kglistview, "field 'kglistview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KgActivity target = this.target;
    // target is cleared right after this check, which makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kgback = null;
    target.kgok = null;
    target.kglistview = null;

    // Clearing each listener releases the activity reference captured by the anonymous click
    // listener.
    viewKgback.setOnClickListener(null);
    viewKgback = null;
    viewKgok.setOnClickListener(null);
    viewKgok = null;
  }
}
