/*
 * Binds the views of a JingjirenActivity layout to the activity's fields and sends clicks on seven
 * of them to its single onViewClicked handler. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it on the target. For each clickable view it also keeps
 * a private reference so that unbind can later remove the listener. unbind may run only once per
 * binding, because it clears the target it checks on entry.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class JingjirenActivity_ViewBinding implements Unbinder {
  private JingjirenActivity target;

  /**
   * Each view* field keeps the clickable view so unbind can detach its listener after the target's
   * own fields have been cleared.
   */
  private View viewJingjirenback;

  private View viewZonghe;

  private View viewShougou;

  private View viewJuli;

  private View viewShougouIv;

  private View viewJuliIv;

  private View viewLlLv;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public JingjirenActivity_ViewBinding(JingjirenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JingjirenActivity_ViewBinding(final JingjirenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing; the string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.jingjirenback, "field 'jingjirenback' and method 'onViewClicked'");
    target.jingjirenback = Utils.castView(view, R.id.jingjirenback, "field 'jingjirenback'", AutoLinearLayout.class);
    viewJingjirenback = view;
    // The listener is an anonymous class that captures target, so the view keeps the activity
    // reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zonghe, "field 'zonghe' and method 'onViewClicked'");
    target.zonghe = Utils.castView(view, R.id.zonghe, "field 'zonghe'", TextView.class);
    viewZonghe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shougou, "field 'shougou' and method 'onViewClicked'");
    target.shougou = Utils.castView(view, R.id.shougou, "field 'shougou'", AutoRelativeLayout.class);
    viewShougou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.juli, "field 'juli' and method 'onViewClicked'");
    target.juli = Utils.castView(view, R.id.juli, "field 'juli'", AutoRelativeLayout.class);
    viewJuli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list has no click handler here, so it is looked up and cast in one step and no reference
    // is kept for unbind.
    target.jingjirenlv = Utils.findRequiredViewAsType(source, R.id.jingjirenlv, "field 'jingjirenlv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.shougou_iv, "field 'shougouIv' and method 'onViewClicked'");
    target.shougouIv = Utils.castView(view, R.id.shougou_iv, "field 'shougouIv'", ImageView.class);
    viewShougouIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.juli_iv, "field 'juliIv' and method 'onViewClicked'");
    target.juliIv = Utils.castView(view, R.id.juli_iv, "field 'juliIv'", ImageView.class);
    viewJuliIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sxinfo = Utils.findRequiredViewAsType(source, R.id.sxinfo, "field 'sxinfo'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_lv, "field 'llLv' and method 'onViewClicked'");
    target.llLv = Utils.castView(view, R.id.ll_lv, "field 'llLv'", LinearLayout.class);
    viewLlLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The conn layout, the search field and the product text are bound for display or input only
    // and get no listener.
    target.conn = Utils.findRequiredViewAsType(source, R.id.conn, "field 'conn'", AutoRelativeLayout.class);
    target.jingjirensearchEt = Utils.findRequiredViewAsType(source, R.id.jingjirensearch_et, "field 'jingjirensearchEt'", EditText.class);
    target.chanpinTv = Utils.findRequiredViewAsType(source, R.id.chanpin_tv, "field 'chanpinTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied locally and then the field is nulled, so a second unbind call hits the null
    // check and throws.
    JingjirenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jingjirenback = null;
    target.zonghe = null;
    target.shougou = null;
    target.juli = null;
    target.jingjirenlv = null;
    target.shougouIv = null;
    target.juliIv = null;
    target.sxinfo = null;
    target.llLv = null;
    target.conn = null;
    target.jingjirensearchEt = null;
    target.chanpinTv = null;

    // Removing each listener drops the captured activity reference; these view fields are non-null
    // only after the constructor has run.
    viewJingjirenback.setOnClickListener(null);
    viewJingjirenback = null;
    viewZonghe.setOnClickListener(null);
    viewZonghe = null;
    viewShougou.setOnClickListener(null);
    viewShougou = null;
    viewJuli.setOnClickListener(null);
    viewJuli = null;
    viewShougouIv.setOnClickListener(null);
    viewShougouIv = null;
    viewJuliIv.setOnClickListener(null);
    viewJuliIv = null;
    viewLlLv.setOnClickListener(null);
    viewLlLv = null;
  }
}
