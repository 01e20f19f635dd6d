/*
 * Connects PingtaiAndZhengceActivity's annotated fields to views in its layout and sends taps on
 * the back view to onViewClicked. The constructor looks up each id in the given root view and
 * casts it to the field's type. unbind clears the fields and the one click listener, and a second
 * call throws.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.MyListview;
import com.zhy.autolayout.AutoLinearLayout;

public class PingtaiAndZhengceActivity_ViewBinding implements Unbinder {
  private PingtaiAndZhengceActivity target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131296618;

  @UiThread
  public PingtaiAndZhengceActivity_ViewBinding(PingtaiAndZhengceActivity target) {
    // The decor view is used as the root, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingtaiAndZhengceActivity_ViewBinding(final PingtaiAndZhengceActivity target,
      View source) {
    this.target = target;

    View view;
    target.lyqListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyqList_refreshLayout, "field 'lyqListRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails with the quoted description if ll_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    view2131296618 = view;
    // The debouncing listener drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'listLv'", MyListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingtaiAndZhengceActivity target = this.target;
    // Clearing target first makes a repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyqListRefreshLayout = null;
    target.tvTitle = null;
    target.llBack = null;
    target.listLv = null;

    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
