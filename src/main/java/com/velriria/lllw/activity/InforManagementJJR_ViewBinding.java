/*
 * ButterKnife binding that assigns InforManagementJJR's three view fields and wires the back
 * button to onViewClicked, then clears them in unbind. The one-argument constructor searches the
 * activity window's decor view, so the layout must already be set.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

public class InforManagementJJR_ViewBinding implements Unbinder {
  private InforManagementJJR target;

  private View infomanabackView;

  @UiThread
  public InforManagementJJR_ViewBinding(InforManagementJJR target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InforManagementJJR_ViewBinding(final InforManagementJJR target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.infomanaback, "field 'infomanaback' and method 'onViewClicked'");
    target.infomanaback = Utils.castView(view, R.id.infomanaback, "field 'infomanaback'", AutoLinearLayout.class);
    infomanabackView = view;
    // Clicks arriving before the main thread has handled the current one are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infomanalv = Utils.findRequiredViewAsType(source, R.id.infomanalv, "field 'infomanalv'", ListView.class);
    target.lyqListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyqList_refreshLayout, "field 'lyqListRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforManagementJJR target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infomanaback = null;
    target.infomanalv = null;
    target.lyqListRefreshLayout = null;

    // The saved reference lets the listener be removed from the view.
    infomanabackView.setOnClickListener(null);
    infomanabackView = null;
  }
}
