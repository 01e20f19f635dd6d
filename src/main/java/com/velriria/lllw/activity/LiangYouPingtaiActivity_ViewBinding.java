/*
 * Connects LiangYouPingtaiActivity's view fields to views found under a root view. Clicks on the
 * back container go to onViewClicked through a DebouncingOnClickListener. unbind nulls every bound
 * field and removes that listener, and it throws IllegalStateException on a second call because
 * target is already null.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.MyListview;
import com.zhy.autolayout.AutoLinearLayout;

public class LiangYouPingtaiActivity_ViewBinding implements Unbinder {
  private LiangYouPingtaiActivity target;

  /**
   * Kept so that unbind can detach the back-click listener after the field on the activity has
   * been cleared.
   */
  private View llBackView;

  @UiThread
  public LiangYouPingtaiActivity_ViewBinding(LiangYouPingtaiActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated or the
    // required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiangYouPingtaiActivity_ViewBinding(final LiangYouPingtaiActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, and the
    // message names the field.
    target.lyqListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyqList_refreshLayout, "field 'lyqListRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTopimg = Utils.findRequiredViewAsType(source, R.id.iv_topimg, "field 'ivTopimg'", ImageView.class);
    target.mRecycle2 = Utils.findRequiredViewAsType(source, R.id.mRecycle2, "field 'mRecycle2'", RecyclerView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
    target.jingpinLv = Utils.findRequiredViewAsType(source, R.id.jingpin_lv, "field 'jingpinLv'", MyListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiangYouPingtaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyqListRefreshLayout = null;
    target.tvTitle = null;
    target.llBack = null;
    target.ivTopimg = null;
    target.mRecycle2 = null;
    target.mRecycle = null;
    target.jingpinLv = null;

    // Removing the listener drops the anonymous click handler, which holds the activity through
    // target.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
