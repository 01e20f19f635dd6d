/*
 * Connects MyInfoActivity to its profile layout in two passes. First, fifteen views are looked up
 * by id and stored, typed, on the activity's fields. Then eight ids get a debounced listener that
 * forwards the clicked view to onViewClicked(View). Seven of those eight are views already stored
 * as fields and are looked up again; sgcp_tv is clickable without a field. unbind clears the
 * fields, then removes the listeners through the saved view references, and may run only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.CustomRoundAngleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds MyInfoActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * These hold the eight clicked views only for unbind; nothing else in this class reads them.
   */
  private View view_userback;
  private View view_sgcp_rl;
  private View view_sgcp_tv;
  private View view_headpic;
  private View view_dizhi_tv;
  private View view_dizhi_rl;
  private View view_xxjs;
  private View view_headimg_rl;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Searches from the decor view, so the activity must already have its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // headpic is typed as CustomRoundAngleImageView; the cast inside findRequiredViewAsType throws
    // if the layout holds another type under this id.
    target.headpic = Utils.findRequiredViewAsType(source, R.id.headpic, "field 'headpic'", CustomRoundAngleImageView.class);
    // The field username_tv is filled from the id username; the label string names the field in
    // any error.
    target.username_tv = Utils.findRequiredViewAsType(source, R.id.username, "field 'username_tv'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
    target.userjieshao = Utils.findRequiredViewAsType(source, R.id.userjieshao, "field 'userjieshao'", TextView.class);
    // ok is bound as a field but gets no listener in this class.
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.userback = Utils.findRequiredViewAsType(source, R.id.userback, "field 'userback'", AutoLinearLayout.class);
    target.chanpin = Utils.findRequiredViewAsType(source, R.id.chanpin, "field 'chanpin'", TextView.class);
    target.dizhiTv = Utils.findRequiredViewAsType(source, R.id.dizhi_tv, "field 'dizhiTv'", TextView.class);
    target.dizhiRl = Utils.findRequiredViewAsType(source, R.id.dizhi_rl, "field 'dizhiRl'", AutoRelativeLayout.class);
    // feijjrRl, phoneRl and jieshaoRl are fields only; clicks on them are not forwarded.
    target.feijjrRl = Utils.findRequiredViewAsType(source, R.id.feijjr_rl, "field 'feijjrRl'", AutoLinearLayout.class);
    target.sgcpRl = Utils.findRequiredViewAsType(source, R.id.sgcp_rl, "field 'sgcpRl'", AutoRelativeLayout.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", AutoRelativeLayout.class);
    target.jieshaoRl = Utils.findRequiredViewAsType(source, R.id.jieshao_rl, "field 'jieshaoRl'", AutoLinearLayout.class);
    target.headimgRl = Utils.findRequiredViewAsType(source, R.id.headimg_rl, "field 'headimgRl'", AutoRelativeLayout.class);
    target.xxjs = Utils.findRequiredViewAsType(source, R.id.xxjs, "field 'xxjs'", AutoLinearLayout.class);
    // The description names only the method, because the field userback was already bound above
    // from the same id.
    view = Utils.findRequiredView(source, R.id.userback, "method 'onViewClicked'");
    view_userback = view;
    // Debounced: after one click, clicks on any debounced view are ignored until a re-enable step
    // posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgcp_rl, "method 'onViewClicked'");
    view_sgcp_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sgcp_tv has no field on the activity, so this lookup is its only binding and the handler
    // must recognise it by its id.
    view = Utils.findRequiredView(source, R.id.sgcp_tv, "method 'onViewClicked'");
    view_sgcp_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headpic, "method 'onViewClicked'");
    view_headpic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dizhi_tv, "method 'onViewClicked'");
    view_dizhi_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dizhi_rl, "method 'onViewClicked'");
    view_dizhi_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxjs, "method 'onViewClicked'");
    view_xxjs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headimg_rl, "method 'onViewClicked'");
    view_headimg_rl = view;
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
    MyInfoActivity target = this.target;
    // Guards against a second unbind: target becomes null on the first call, so the next call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.headpic = null;
    target.username_tv = null;
    target.userphone = null;
    target.userjieshao = null;
    target.ok = null;
    target.userback = null;
    target.chanpin = null;
    target.dizhiTv = null;
    target.dizhiRl = null;
    target.feijjrRl = null;
    target.sgcpRl = null;
    target.phoneRl = null;
    target.jieshaoRl = null;
    target.headimgRl = null;
    target.xxjs = null;

    // Each listener holds the activity through the captured target, so detaching it lets the views
    // stop referencing the activity.
    view_userback.setOnClickListener(null);
    view_userback = null;
    view_sgcp_rl.setOnClickListener(null);
    view_sgcp_rl = null;
    view_sgcp_tv.setOnClickListener(null);
    view_sgcp_tv = null;
    view_headpic.setOnClickListener(null);
    view_headpic = null;
    view_dizhi_tv.setOnClickListener(null);
    view_dizhi_tv = null;
    view_dizhi_rl.setOnClickListener(null);
    view_dizhi_rl = null;
    view_xxjs.setOnClickListener(null);
    view_xxjs = null;
    view_headimg_rl.setOnClickListener(null);
    view_headimg_rl = null;
  }
}
