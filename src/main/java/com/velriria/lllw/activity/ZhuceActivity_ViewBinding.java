/*
 * Connects ZhuceActivity's annotated fields and its onViewClicked method to views from a layout.
 * The constructor finds each id under the source view, casts it and stores it in the target, and
 * four of the views get click listeners that forward to onViewClicked. unbind reverses all of this
 * and may run only once.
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

public class ZhuceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ZhuceActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View zhucebackView;

  private View zhuceBtHuoquyzmView;

  private View zhuceBtOkView;

  private View xieyiView;

  @UiThread
  public ZhuceActivity_ViewBinding(ZhuceActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuceActivity_ViewBinding(final ZhuceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception carrying this description, instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.zhuceback, "field 'zhuceback' and method 'onViewClicked'");
    target.zhuceback = Utils.castView(view, R.id.zhuceback, "field 'zhuceback'", AutoLinearLayout.class);
    zhucebackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fields without a click method are found and cast in one step.
    target.zhuceEtPhone = Utils.findRequiredViewAsType(source, R.id.zhuce_et_phone, "field 'zhuceEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhuce_bt_huoquyzm, "field 'zhuceBtHuoquyzm' and method 'onViewClicked'");
    target.zhuceBtHuoquyzm = Utils.castView(view, R.id.zhuce_bt_huoquyzm, "field 'zhuceBtHuoquyzm'", Button.class);
    zhuceBtHuoquyzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.zhuceEtYzm = Utils.findRequiredViewAsType(source, R.id.zhuce_et_yzm, "field 'zhuceEtYzm'", EditText.class);
    target.zhuceEtYhm = Utils.findRequiredViewAsType(source, R.id.zhuce_et_yhm, "field 'zhuceEtYhm'", EditText.class);
    target.zhuceEtNewpwd = Utils.findRequiredViewAsType(source, R.id.zhuce_et_newpwd, "field 'zhuceEtNewpwd'", EditText.class);
    target.zhuceEtNewpwd1 = Utils.findRequiredViewAsType(source, R.id.zhuce_et_newpwd1, "field 'zhuceEtNewpwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhuce_bt_ok, "field 'zhuceBtOk' and method 'onViewClicked'");
    target.zhuceBtOk = Utils.castView(view, R.id.zhuce_bt_ok, "field 'zhuceBtOk'", Button.class);
    zhuceBtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuceActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhuceback = null;
    target.zhuceEtPhone = null;
    target.zhuceBtHuoquyzm = null;
    target.zhuceEtYzm = null;
    target.zhuceEtYhm = null;
    target.zhuceEtNewpwd = null;
    target.zhuceEtNewpwd1 = null;
    target.zhuceBtOk = null;
    target.xieyi = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    zhucebackView.setOnClickListener(null);
    zhucebackView = null;
    zhuceBtHuoquyzmView.setOnClickListener(null);
    zhuceBtHuoquyzmView = null;
    zhuceBtOkView.setOnClickListener(null);
    zhuceBtOkView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
