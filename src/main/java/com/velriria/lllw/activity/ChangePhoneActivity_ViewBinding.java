/*
 * Binds ChangePhoneActivity's layout. A back container and two buttons get debounced listeners
 * that all forward to onViewClicked, while a phone TextView and two EditText inputs are only
 * stored in fields. The constructor fills the activity fields in lookup order and throws
 * IllegalStateException at the first missing or mistyped view. unbind nulls those fields, then
 * removes the three listeners through the copies kept here, and may be called only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds ChangePhoneActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * These are kept apart from the activity's fields because unbind clears those fields before it
   * detaches the listeners.
   */
  private View view_changephoneback;
  private View view_changephone_bt_ok;
  private View view_changephone_bt_huoquyzm;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the decor view as the root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.changephoneback, "field 'changephoneback' and method 'onViewClicked'");
    target.changephoneback = Utils.castView(view, R.id.changephoneback, "field 'changephoneback'", AutoLinearLayout.class);
    view_changephoneback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone field must be a TextView or subclass, and the two inputs EditText or a subclass,
    // otherwise the type check throws with the quoted field name.
    target.changephoneTvPhone = Utils.findRequiredViewAsType(source, R.id.changephone_tv_phone, "field 'changephoneTvPhone'", TextView.class);
    target.changephoneEtPhone = Utils.findRequiredViewAsType(source, R.id.changephone_et_phone, "field 'changephoneEtPhone'", EditText.class);
    target.changephoneEtYzm = Utils.findRequiredViewAsType(source, R.id.changephone_et_yzm, "field 'changephoneEtYzm'", EditText.class);
    // Both buttons share onViewClicked with the back container. Debouncing stops a quick double
    // tap on a button from reaching the handler twice.
    view = Utils.findRequiredView(source, R.id.changephone_bt_huoquyzm, "field 'changephoneBtHuoquyzm' and method 'onViewClicked'");
    target.changephoneBtHuoquyzm = Utils.castView(view, R.id.changephone_bt_huoquyzm, "field 'changephoneBtHuoquyzm'", Button.class);
    view_changephone_bt_huoquyzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changephone_bt_ok, "field 'changephoneBtOk' and method 'onViewClicked'");
    target.changephoneBtOk = Utils.castView(view, R.id.changephone_bt_ok, "field 'changephoneBtOk'", Button.class);
    view_changephone_bt_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Clearing target first makes any repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changephoneback = null;
    target.changephoneTvPhone = null;
    target.changephoneEtPhone = null;
    target.changephoneEtYzm = null;
    target.changephoneBtHuoquyzm = null;
    target.changephoneBtOk = null;

    // Listeners are removed in a different order from binding, which is harmless because each view
    // is handled on its own.
    view_changephoneback.setOnClickListener(null);
    view_changephoneback = null;
    view_changephone_bt_ok.setOnClickListener(null);
    view_changephone_bt_ok = null;
    view_changephone_bt_huoquyzm.setOnClickListener(null);
    view_changephone_bt_huoquyzm = null;
  }
}
