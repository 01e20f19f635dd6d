/*
 * Connects CaigoudatingActivity to the views of its layout. The constructor looks up each view by
 * resource ID and stores it in the activity's field, and for twelve of them it also attaches a
 * debounced click listener that forwards to the activity's single onViewClicked method. The
 * clickable views are also kept in this object's own fields, so unbind can still detach their
 * listeners after the activity's fields are cleared. Construction must happen on the UI thread
 * once the layout exists, and unbind may be called only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.MyListview;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds CaigoudatingActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class CaigoudatingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private CaigoudatingActivity target;

  /**
   * Copies of the twelve clickable views. They are held here so unbind can still reach them to
   * remove listeners after it has nulled the activity's fields.
   */
  private View view_datingback;
  private View view_fabuqiugou;
  private View view_qy;
  private View view_sgcp;
  private View view_kg;
  private View view_px;
  private View view_quanbu_rl;
  private View view_shougou_rl;
  private View view_quyu_rl;
  private View view_zhongliang_rl;
  private View view_paixu_rl;
  private View view_ll_lv;

  @UiThread
  public CaigoudatingActivity_ViewBinding(CaigoudatingActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must therefore
    // already be set, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaigoudatingActivity_ViewBinding(final CaigoudatingActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is fetched once as a plain View,
    // cast into the activity field, then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the ID is missing or
    // the view is not an AutoLinearLayout. A layout change therefore breaks binding at once rather
    // than leaving a null field. If an exception is thrown partway, the earlier fields stay set
    // and their listeners stay attached.
    target.sxzj = Utils.findRequiredViewAsType(source, R.id.sxzj, "field 'sxzj'", AutoLinearLayout.class);
    // The description string goes into the exception message, so a failure names both the field
    // and the handler that depend on this ID.
    view = Utils.findRequiredView(source, R.id.qy, "field 'qy' and method 'onViewClicked'");
    target.qy = Utils.castView(view, R.id.qy, "field 'qy'", TextView.class);
    view_qy = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // step, so a double tap calls the handler once. The anonymous listener captures target, so the
    // view keeps the activity reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onViewClicked. The view passed in is the only
        // thing that tells the handler whether qy, kg, px or another control fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kg, "field 'kg' and method 'onViewClicked'");
    target.kg = Utils.castView(view, R.id.kg, "field 'kg'", TextView.class);
    view_kg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.px, "field 'px' and method 'onViewClicked'");
    target.px = Utils.castView(view, R.id.px, "field 'px'", TextView.class);
    view_px = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sxinfo, like every view bound with findRequiredViewAsType here, gets no listener and so
    // needs no copy in this object.
    target.sxinfo = Utils.findRequiredViewAsType(source, R.id.sxinfo, "field 'sxinfo'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_lv, "field 'llLv' and method 'onViewClicked'");
    target.llLv = Utils.castView(view, R.id.ll_lv, "field 'llLv'", AutoLinearLayout.class);
    view_ll_lv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.conn = Utils.findRequiredViewAsType(source, R.id.conn, "field 'conn'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.datingback, "field 'datingback' and method 'onViewClicked'");
    target.datingback = Utils.castView(view, R.id.datingback, "field 'datingback'", AutoLinearLayout.class);
    view_datingback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quyuIv = Utils.findRequiredViewAsType(source, R.id.quyu_iv, "field 'quyuIv'", ImageView.class);
    target.shougouIv = Utils.findRequiredViewAsType(source, R.id.shougou_iv, "field 'shougouIv'", ImageView.class);
    target.zhongliangIv = Utils.findRequiredViewAsType(source, R.id.zhongliang_iv, "field 'zhongliangIv'", ImageView.class);
    target.paixuIv = Utils.findRequiredViewAsType(source, R.id.paixu_iv, "field 'paixuIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quanbu_rl, "field 'quanbuRl' and method 'onViewClicked'");
    target.quanbuRl = Utils.castView(view, R.id.quanbu_rl, "field 'quanbuRl'", AutoRelativeLayout.class);
    view_quanbu_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quyu_rl, "field 'quyuRl' and method 'onViewClicked'");
    target.quyuRl = Utils.castView(view, R.id.quyu_rl, "field 'quyuRl'", AutoRelativeLayout.class);
    view_quyu_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shougou_rl, "field 'shougouRl' and method 'onViewClicked'");
    target.shougouRl = Utils.castView(view, R.id.shougou_rl, "field 'shougouRl'", AutoRelativeLayout.class);
    view_shougou_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhongliang_rl, "field 'zhongliangRl' and method 'onViewClicked'");
    target.zhongliangRl = Utils.castView(view, R.id.zhongliang_rl, "field 'zhongliangRl'", AutoRelativeLayout.class);
    view_zhongliang_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paixu_rl, "field 'paixuRl' and method 'onViewClicked'");
    target.paixuRl = Utils.castView(view, R.id.paixu_rl, "field 'paixuRl'", AutoRelativeLayout.class);
    view_paixu_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qiangdanlv is checked against MyListview, so the layout must declare that class or a
    // subclass for the cast check to pass.
    target.qiangdanlv = Utils.findRequiredViewAsType(source, R.id.qiangdanlv, "field 'qiangdanlv'", MyListview.class);
    // The view must be a SmartRefreshLayout or a subclass, or the type check throws.
    target.lyqListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyqList_refreshLayout, "field 'lyqListRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fabuqiugou, "field 'fabuqiugou' and method 'onViewClicked'");
    target.fabuqiugou = Utils.castView(view, R.id.fabuqiugou, "field 'fabuqiugou'", ImageView.class);
    view_fabuqiugou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sgcp is the last binding. All twenty-one activity fields are set once the constructor
    // returns normally.
    view = Utils.findRequiredView(source, R.id.sgcp, "field 'sgcp' and method 'onViewClicked'");
    target.sgcp = Utils.castView(view, R.id.sgcp, "field 'sgcp'", TextView.class);
    view_sgcp = view;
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
    CaigoudatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Any activity code that
    // reads these fields after unbind sees null.
    target.sxzj = null;
    target.qy = null;
    target.kg = null;
    target.px = null;
    target.sxinfo = null;
    target.llLv = null;
    target.conn = null;
    target.datingback = null;
    target.quyuIv = null;
    target.shougouIv = null;
    target.zhongliangIv = null;
    target.paixuIv = null;
    target.quanbuRl = null;
    target.quyuRl = null;
    target.shougouRl = null;
    target.zhongliangRl = null;
    target.paixuRl = null;
    target.qiangdanlv = null;
    target.lyqListRefreshLayout = null;
    target.fabuqiugou = null;
    target.sgcp = null;

    // Removing each listener breaks the link from view to activity held by the anonymous listener.
    // The order among the twelve views does not matter, because each is handled independently.
    view_datingback.setOnClickListener(null);
    view_datingback = null;
    view_fabuqiugou.setOnClickListener(null);
    view_fabuqiugou = null;
    view_qy.setOnClickListener(null);
    view_qy = null;
    view_sgcp.setOnClickListener(null);
    view_sgcp = null;
    view_kg.setOnClickListener(null);
    view_kg = null;
    view_px.setOnClickListener(null);
    view_px = null;
    view_quanbu_rl.setOnClickListener(null);
    view_quanbu_rl = null;
    view_shougou_rl.setOnClickListener(null);
    view_shougou_rl = null;
    view_quyu_rl.setOnClickListener(null);
    view_quyu_rl = null;
    view_zhongliang_rl.setOnClickListener(null);
    view_zhongliang_rl = null;
    view_paixu_rl.setOnClickListener(null);
    view_paixu_rl = null;
    view_ll_lv.setOnClickListener(null);
    view_ll_lv = null;
  }
}
