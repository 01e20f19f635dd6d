/*
 * Binds ChangePwdActivity's layout. The back container, the forgetpwd text and the confirm button
 * get debounced listeners that forward to the one onViewClicked, while three password EditTexts
 * are only stored. Views are looked up from the given root in order, and the first missing or
 * mistyped one throws IllegalStateException. unbind clears the activity's six fields, then
 * detaches the three listeners using the copies held here.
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
 * Binds ChangePwdActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * References to the clickable views, kept so their listeners can be removed after the activity
   * fields are nulled.
   */
  private View view_changepwdback;
  private View view_forgetpwd;
  private View view_changepwd_bt_ok;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The decor view is the search root, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.changepwdback, "field 'changepwdback' and method 'onViewClicked'");
    target.changepwdback = Utils.castView(view, R.id.changepwdback, "field 'changepwdback'", AutoLinearLayout.class);
    view_changepwdback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpwd, "field 'forgetpwd' and method 'onViewClicked'");
    // forgetpwd must be a TextView or subclass, and a tap on it goes to the same handler as the
    // buttons.
    target.forgetpwd = Utils.castView(view, R.id.forgetpwd, "field 'forgetpwd'", TextView.class);
    view_forgetpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three password inputs must each be an EditText or subclass; no listener is attached to
    // them here.
    target.changepwdEtJmm = Utils.findRequiredViewAsType(source, R.id.changepwd_et_jmm, "field 'changepwdEtJmm'", EditText.class);
    target.changepwdEtNewpwd = Utils.findRequiredViewAsType(source, R.id.changepwd_et_newpwd, "field 'changepwdEtNewpwd'", EditText.class);
    target.changepwdEtNewpwd1 = Utils.findRequiredViewAsType(source, R.id.changepwd_et_newpwd1, "field 'changepwdEtNewpwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changepwd_bt_ok, "field 'changepwdBtOk' and method 'onViewClicked'");
    target.changepwdBtOk = Utils.castView(view, R.id.changepwd_bt_ok, "field 'changepwdBtOk'", Button.class);
    view_changepwd_bt_ok = view;
    // The debounced listener keeps a rapid double tap on the confirm button from reaching
    // onViewClicked twice.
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
    ChangePwdActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changepwdback = null;
    target.forgetpwd = null;
    target.changepwdEtJmm = null;
    target.changepwdEtNewpwd = null;
    target.changepwdEtNewpwd1 = null;
    target.changepwdBtOk = null;

    // Removing the listeners frees the captured activity reference held by each view.
    view_changepwdback.setOnClickListener(null);
    view_changepwdback = null;
    view_forgetpwd.setOnClickListener(null);
    view_forgetpwd = null;
    view_changepwd_bt_ok.setOnClickListener(null);
    view_changepwd_bt_ok = null;
  }
}
