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

  private View view2131296995;
  private View view2131296874;
  private View view2131296875;
  private View view2131296487;
  private View view2131296417;
  private View view2131296416;
  private View view2131297038;
  private View view2131296486;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.headpic = Utils.findRequiredViewAsType(source, R.id.headpic, "field 'headpic'", CustomRoundAngleImageView.class);
    target.username_tv = Utils.findRequiredViewAsType(source, R.id.username, "field 'username_tv'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
    target.userjieshao = Utils.findRequiredViewAsType(source, R.id.userjieshao, "field 'userjieshao'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.userback = Utils.findRequiredViewAsType(source, R.id.userback, "field 'userback'", AutoLinearLayout.class);
    target.chanpin = Utils.findRequiredViewAsType(source, R.id.chanpin, "field 'chanpin'", TextView.class);
    target.dizhiTv = Utils.findRequiredViewAsType(source, R.id.dizhi_tv, "field 'dizhiTv'", TextView.class);
    target.dizhiRl = Utils.findRequiredViewAsType(source, R.id.dizhi_rl, "field 'dizhiRl'", AutoRelativeLayout.class);
    target.feijjrRl = Utils.findRequiredViewAsType(source, R.id.feijjr_rl, "field 'feijjrRl'", AutoLinearLayout.class);
    target.sgcpRl = Utils.findRequiredViewAsType(source, R.id.sgcp_rl, "field 'sgcpRl'", AutoRelativeLayout.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", AutoRelativeLayout.class);
    target.jieshaoRl = Utils.findRequiredViewAsType(source, R.id.jieshao_rl, "field 'jieshaoRl'", AutoLinearLayout.class);
    target.headimgRl = Utils.findRequiredViewAsType(source, R.id.headimg_rl, "field 'headimgRl'", AutoRelativeLayout.class);
    target.xxjs = Utils.findRequiredViewAsType(source, R.id.xxjs, "field 'xxjs'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, 2131296995, "method 'onViewClicked'");
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296874, "method 'onViewClicked'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296875, "method 'onViewClicked'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296487, "method 'onViewClicked'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296417, "method 'onViewClicked'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296416, "method 'onViewClicked'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297038, "method 'onViewClicked'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296486, "method 'onViewClicked'");
    view2131296486 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
