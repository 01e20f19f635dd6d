/*
 * Connects CaigouDetailActivity to its layout. Display views are found and cast into the
 * activity's fields. Fifteen clickable views get debouncing listeners that all call the one
 * onViewClicked(View), which decides by the tapped view's id. Each clickable view is also kept in
 * a view_ field, so unbind can reach it after the activity's references are cleared. Binding runs
 * top to bottom and throws at the first missing or wrongly typed id, leaving the fields bound
 * before it set.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds CaigouDetailActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class CaigouDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the binding as already cleared.
   */
  private CaigouDetailActivity target;

  /**
   * One field per clickable view, so unbind can remove listeners without going through the
   * activity.
   */
  private View view_ifmback;
  private View view_dingwei;
  private View view_bt_call;
  private View view_img1;
  private View view_img2;
  private View view_img3;
  private View view_img4;
  private View view_img5;
  private View view_img6;
  private View view_iv1;
  private View view_iv2;
  private View view_iv3;
  private View view_iv4;
  private View view_iv5;
  private View view_iv6;

  @UiThread
  public CaigouDetailActivity_ViewBinding(CaigouDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run, or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaigouDetailActivity_ViewBinding(final CaigouDetailActivity target, View source) {
    this.target = target;

    View view;
    // This string goes into the exception message when the id is missing or the view has a
    // different type.
    view = Utils.findRequiredView(source, R.id.ifmback, "field 'ifmback' and method 'onViewClicked'");
    target.ifmback = Utils.castView(view, R.id.ifmback, "field 'ifmback'", AutoLinearLayout.class);
    view_ifmback = view;
    // The anonymous listener keeps the final target, and through it the activity, until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself here, so one handler serves all fifteen.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call with no listener, so unbind only needs to
    // null their fields.
    target.xiangqingimg = Utils.findRequiredViewAsType(source, R.id.xiangqingimg, "field 'xiangqingimg'", ImageView.class);
    target.xiangqingname = Utils.findRequiredViewAsType(source, R.id.xiangqingname, "field 'xiangqingname'", TextView.class);
    target.zhuangtai = Utils.findRequiredViewAsType(source, R.id.zhuangtai, "field 'zhuangtai'", TextView.class);
    target.xiangqingdizhi = Utils.findRequiredViewAsType(source, R.id.xiangqingdizhi, "field 'xiangqingdizhi'", TextView.class);
    target.xiangqingjiage = Utils.findRequiredViewAsType(source, R.id.xiangqingjiage, "field 'xiangqingjiage'", TextView.class);
    target.chanpin = Utils.findRequiredViewAsType(source, R.id.chanpin, "field 'chanpin'", TextView.class);
    target.zhongliang = Utils.findRequiredViewAsType(source, R.id.zhongliang, "field 'zhongliang'", TextView.class);
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    // img1 to img6 are Fresco views; they need Fresco initialised before inflation, which
    // MyAPP.onCreate does.
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", SimpleDraweeView.class);
    view_img1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", SimpleDraweeView.class);
    view_img2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", SimpleDraweeView.class);
    view_img3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", SimpleDraweeView.class);
    view_img4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "field 'img5' and method 'onViewClicked'");
    target.img5 = Utils.castView(view, R.id.img5, "field 'img5'", SimpleDraweeView.class);
    view_img5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img6, "field 'img6' and method 'onViewClicked'");
    target.img6 = Utils.castView(view, R.id.img6, "field 'img6'", SimpleDraweeView.class);
    view_img6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toubu = Utils.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", AutoRelativeLayout.class);
    // The id bt_call maps to the field btCall, and the message string names the field, not the id.
    view = Utils.findRequiredView(source, R.id.bt_call, "field 'btCall' and method 'onViewClicked'");
    target.btCall = Utils.castView(view, R.id.bt_call, "field 'btCall'", Button.class);
    view_bt_call = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    // iv1 to iv6 are plain ImageViews, bound apart from img1 to img6 but sent to the same handler.
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    view_iv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    view_iv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    view_iv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onViewClicked'");
    target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", ImageView.class);
    view_iv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5, "field 'iv5' and method 'onViewClicked'");
    target.iv5 = Utils.castView(view, R.id.iv5, "field 'iv5'", ImageView.class);
    view_iv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv6, "field 'iv6' and method 'onViewClicked'");
    target.iv6 = Utils.castView(view, R.id.iv6, "field 'iv6'", ImageView.class);
    view_iv6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // callIv is bound without a listener, unlike btCall.
    target.callIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'callIv'", ImageView.class);
    // dingwei is bound last and gets the same handler, kept in view_dingwei.
    view = Utils.findRequiredView(source, R.id.dingwei, "field 'dingwei' and method 'onViewClicked'");
    target.dingwei = Utils.castView(view, R.id.dingwei, "field 'dingwei'", ImageView.class);
    view_dingwei = view;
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
    CaigouDetailActivity target = this.target;
    // A second call throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind stops at the check above.
    this.target = null;

    // All 25 activity fields are nulled, so the activity keeps no views after unbind.
    target.ifmback = null;
    target.xiangqingimg = null;
    target.xiangqingname = null;
    target.zhuangtai = null;
    target.xiangqingdizhi = null;
    target.xiangqingjiage = null;
    target.chanpin = null;
    target.zhongliang = null;
    target.beizhu = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.toubu = null;
    target.btCall = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.callIv = null;
    target.dingwei = null;

    // Listeners are removed in a different order from binding, and each of the fifteen views is
    // handled once.
    view_ifmback.setOnClickListener(null);
    view_ifmback = null;
    view_dingwei.setOnClickListener(null);
    view_dingwei = null;
    view_bt_call.setOnClickListener(null);
    view_bt_call = null;
    view_img1.setOnClickListener(null);
    view_img1 = null;
    view_img2.setOnClickListener(null);
    view_img2 = null;
    view_img3.setOnClickListener(null);
    view_img3 = null;
    view_img4.setOnClickListener(null);
    view_img4 = null;
    view_img5.setOnClickListener(null);
    view_img5 = null;
    view_img6.setOnClickListener(null);
    view_img6 = null;
    view_iv1.setOnClickListener(null);
    view_iv1 = null;
    view_iv2.setOnClickListener(null);
    view_iv2 = null;
    view_iv3.setOnClickListener(null);
    view_iv3 = null;
    view_iv4.setOnClickListener(null);
    view_iv4 = null;
    view_iv5.setOnClickListener(null);
    view_iv5 = null;
    view_iv6.setOnClickListener(null);
    // After this the binding holds neither the activity nor any view.
    view_iv6 = null;
  }
}
