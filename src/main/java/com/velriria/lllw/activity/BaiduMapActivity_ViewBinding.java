/*
 * Wires BaiduMapActivity's views by id. dingweiback and dingweiok are cast to AutoLinearLayout and
 * forward clicks to target.onViewClicked through debouncing listeners, and sousuodidian is only
 * assigned. The two clickable views are kept so unbind can detach their listeners. unbind also
 * nulls the target's three fields and may run once; a second call throws IllegalStateException.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BaiduMapActivity_ViewBinding implements Unbinder {
  private BaiduMapActivity target;

  private View viewDingweiback;
  private View viewDingweiok;

  @UiThread
  public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
    // Searches the whole window decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduMapActivity_ViewBinding(final BaiduMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method from this
    // description.
    view = Utils.findRequiredView(source, R.id.dingweiback, "field 'dingweiback' and method 'onViewClicked'");
    target.dingweiback = Utils.castView(view, R.id.dingweiback, "field 'dingweiback'", AutoLinearLayout.class);
    viewDingweiback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

      view = Utils.findRequiredView(source, R.id.dingweiok, "field 'dingweiok' and method 'onViewClicked'");
      target.dingweiok = Utils.castView(view, R.id.dingweiok, "field 'dingweiok'", AutoLinearLayout.class);
      viewDingweiok = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });

      target.sousuodidian = Utils.findRequiredViewAsType(source, R.id.sousuodidian, "field 'sousuodidian'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.dingweiback = null;
    target.dingweiok = null;
    target.sousuodidian = null;

    viewDingweiback.setOnClickListener(null);
    viewDingweiback = null;
    viewDingweiok.setOnClickListener(null);
    viewDingweiok = null;
  }
}
