/*
 * Connects PingLunActivity's annotated fields to views in its layout and forwards clicks on the
 * back view and the send button to onViewClicked. The constructor finds each view by id in the
 * given root, casts it to the field's type and assigns it. unbind clears those fields and detaches
 * both click listeners, and it can run only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PingLunActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PingLunActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131296758;

  /**
   * Holds the send button so unbind can remove its click listener.
   */
  private View view2131296756;

  @UiThread
  public PingLunActivity_ViewBinding(PingLunActivity target) {
    // Searches the activity window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingLunActivity_ViewBinding(final PingLunActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.pinglunback, "field 'pinglunback' and method 'onViewClicked'");
    target.pinglunback = Utils.castView(view, R.id.pinglunback, "field 'pinglunback'", AutoLinearLayout.class);
    view2131296758 = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely, so a
    // quick double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pinglunlv = Utils.findRequiredViewAsType(source, R.id.pinglunlv, "field 'pinglunlv'", ListView.class);
    target.pinglunEt = Utils.findRequiredViewAsType(source, R.id.pinglun_et, "field 'pinglunEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pinglun_bt, "field 'pinglunBt' and method 'onViewClicked'");
    target.pinglunBt = Utils.castView(view, R.id.pinglun_bt, "field 'pinglunBt'", TextView.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.lyqListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyqList_refreshLayout, "field 'lyqListRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingLunActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinglunback = null;
    target.pinglunlv = null;
    target.pinglunEt = null;
    target.pinglunBt = null;
    target.sv = null;
    target.lyqListRefreshLayout = null;

    // Detaching the listeners drops their references to the activity.
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
  }
}
