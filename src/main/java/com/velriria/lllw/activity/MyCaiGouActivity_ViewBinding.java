/*
 * Wires MyCaiGouActivity to its layout. The list view and the SmartRefreshLayout become plain
 * fields, while the back bar and the all, fabu and jiedan tabs become fields that also forward
 * clicks. Every click goes to the same onViewClicked(View), so the activity must tell the sources
 * apart by the clicked view's id. Construction must follow setContentView, and unbind may be
 * called only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds MyCaiGouActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class MyCaiGouActivity_ViewBinding implements Unbinder {
  private MyCaiGouActivity target;

  /**
   * One saved view per listener, so unbind detaches exactly the listeners it attached.
   */
  private View view_infomanaback;
  private View view_all;
  private View view_fabu;
  private View view_jiedan;

  @UiThread
  public MyCaiGouActivity_ViewBinding(MyCaiGouActivity target) {
    // The decor view lets the lookups reach the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCaiGouActivity_ViewBinding(final MyCaiGouActivity target, View source) {
    this.target = target;

    View view;
    target.infomanalv = Utils.findRequiredViewAsType(source, R.id.infomanalv, "field 'infomanalv'", ListView.class);
    // The field name differs from the id lyqList_refreshLayout; the string only labels the error
    // raised when the id is missing or holds another type.
    target.lyqListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyqList_refreshLayout, "field 'lyqListRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.infomanaback, "field 'infomanaback' and method 'onViewClicked'");
    target.infomanaback = Utils.castView(view, R.id.infomanaback, "field 'infomanaback'", AutoLinearLayout.class);
    view_infomanaback = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a re-enable step posted to the main thread has run, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    view_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu, "field 'fabu' and method 'onViewClicked'");
    target.fabu = Utils.castView(view, R.id.fabu, "field 'fabu'", TextView.class);
    view_fabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiedan, "field 'jiedan' and method 'onViewClicked'");
    target.jiedan = Utils.castView(view, R.id.jiedan, "field 'jiedan'", TextView.class);
    view_jiedan = view;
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
    MyCaiGouActivity target = this.target;
    // Nulling target first makes any later unbind throw here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infomanalv = null;
    target.lyqListRefreshLayout = null;
    target.infomanaback = null;
    target.all = null;
    target.fabu = null;
    target.jiedan = null;

    // Removing each listener drops the view's reference to the anonymous class, which holds the
    // activity.
    view_infomanaback.setOnClickListener(null);
    view_infomanaback = null;
    view_all.setOnClickListener(null);
    view_all = null;
    view_fabu.setOnClickListener(null);
    view_fabu = null;
    view_jiedan.setOnClickListener(null);
    view_jiedan = null;
  }
}
