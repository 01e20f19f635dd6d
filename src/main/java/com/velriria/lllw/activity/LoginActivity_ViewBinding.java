/*
 * Binds LoginActivity's layout. The back container, forgetpwd, zhuce and the login button get
 * debounced listeners that forward to onViewClicked, while the name and password EditTexts are
 * only stored. Lookups run from the given root and throw IllegalStateException at the first
 * missing or mistyped view. unbind nulls the six activity fields, then removes the four listeners
 * via the copies kept here, once only.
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
 * Binds LoginActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held so unbind can still reach these views after the activity's fields are cleared.
   */
  private View view_forgetpwd;
  private View view_loginback;
  private View view_zhuce;
  private View view_bt_login;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root, so the login layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loginback, "field 'loginback' and method 'onViewClicked'");
    target.loginback = Utils.castView(view, R.id.loginback, "field 'loginback'", AutoLinearLayout.class);
    view_loginback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The username and password inputs must be EditText or a subclass; this binding attaches
    // nothing to them and reads no text.
    target.loginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'loginName'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpwd, "field 'forgetpwd' and method 'onViewClicked'");
    target.forgetpwd = Utils.castView(view, R.id.forgetpwd, "field 'forgetpwd'", TextView.class);
    view_forgetpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button shares onViewClicked with the other three, and debouncing stops a double
    // tap from reaching it twice.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view_bt_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuce, "field 'zhuce' and method 'onViewClicked'");
    target.zhuce = Utils.castView(view, R.id.zhuce, "field 'zhuce'", TextView.class);
    view_zhuce = view;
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
    LoginActivity target = this.target;
    // The null check makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginback = null;
    target.loginName = null;
    target.loginPwd = null;
    target.forgetpwd = null;
    target.btLogin = null;
    target.zhuce = null;

    // Each listener is removed so the views no longer hold the activity through the captured
    // target.
    view_forgetpwd.setOnClickListener(null);
    view_forgetpwd = null;
    view_loginback.setOnClickListener(null);
    view_loginback = null;
    view_zhuce.setOnClickListener(null);
    view_zhuce = null;
    view_bt_login.setOnClickListener(null);
    view_bt_login = null;
  }
}
