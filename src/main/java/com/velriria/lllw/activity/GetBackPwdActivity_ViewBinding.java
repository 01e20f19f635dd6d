/*
 * Connects GetBackPwdActivity's fields to views in its layout and sends clicks on the back area,
 * the code button and the confirm button to onViewClicked. unbind undoes all of this. Each view is
 * looked up by id in the given root, and a missing or wrongly typed view throws with the quoted
 * field description. The clickable views are kept in fields of their own so unbind can detach
 * their listeners.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;

public class GetBackPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, where it also marks the binding as already cleared.
   */
  private GetBackPwdActivity target;

  private View view_forgetback;

  private View view_lose_bt_huoquyzm;

  private View view_lose_bt_ok;

  @UiThread
  public GetBackPwdActivity_ViewBinding(GetBackPwdActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBackPwdActivity_ViewBinding(final GetBackPwdActivity target, View source) {
    this.target = target;

    View view;
    target.wjmnct = Utils.findRequiredViewAsType(source, R.id.wjmnct, "field 'wjmnct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgetback, "field 'forgetback' and method 'onViewClicked'");
    target.forgetback = Utils.castView(view, R.id.forgetback, "field 'forgetback'", LinearLayout.class);
    view_forgetback = view;
    // Each listener debounces rapid repeat clicks before passing the view to onViewClicked, which
    // then tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loseEtPhone = Utils.findRequiredViewAsType(source, R.id.lose_et_phone, "field 'loseEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lose_bt_huoquyzm, "field 'loseBtHuoquyzm' and method 'onViewClicked'");
    target.loseBtHuoquyzm = Utils.castView(view, R.id.lose_bt_huoquyzm, "field 'loseBtHuoquyzm'", Button.class);
    view_lose_bt_huoquyzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loseEtYzm = Utils.findRequiredViewAsType(source, R.id.lose_et_yzm, "field 'loseEtYzm'", EditText.class);
    target.loseEtNewpwd = Utils.findRequiredViewAsType(source, R.id.lose_et_newpwd, "field 'loseEtNewpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lose_bt_ok, "field 'loseBtOk' and method 'onViewClicked'");
    target.loseBtOk = Utils.castView(view, R.id.lose_bt_ok, "field 'loseBtOk'", Button.class);
    view_lose_bt_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loseEtNewpwd1 = Utils.findRequiredViewAsType(source, R.id.lose_et_newpwd1, "field 'loseEtNewpwd1'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBackPwdActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from using views after unbind.
    target.wjmnct = null;
    target.forgetback = null;
    target.loseEtPhone = null;
    target.loseBtHuoquyzm = null;
    target.loseEtYzm = null;
    target.loseEtNewpwd = null;
    target.loseBtOk = null;
    target.loseEtNewpwd1 = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view_forgetback.setOnClickListener(null);
    view_forgetback = null;
    view_lose_bt_huoquyzm.setOnClickListener(null);
    view_lose_bt_huoquyzm = null;
    view_lose_bt_ok.setOnClickListener(null);
    view_lose_bt_ok = null;
  }
}
