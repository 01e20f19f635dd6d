/*
 * Binds QiugouActivity's form views by id into its fields and sends taps on the back, product,
 * weight and publish views to onViewClicked(View). The tapped view is passed so the activity can
 * switch on its id. unbind must run only once: it nulls the activity's fields and detaches the
 * four listeners, and a second call throws IllegalStateException.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class QiugouActivity_ViewBinding implements Unbinder {
  private QiugouActivity target;

  /**
   * The four clickable views are held here as well as in the activity, because unbind nulls the
   * activity fields before it removes the listeners.
   */
  private View view_caigou_back;

  private View view_qg_rl_chanpin;

  private View view_qg_rl_zhongliang;

  private View view_fabu_bt;

  @UiThread
  public QiugouActivity_ViewBinding(QiugouActivity target) {
    // Used for an Activity: its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiugouActivity_ViewBinding(final QiugouActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, and castView then
    // checks the view's class.
    view = Utils.findRequiredView(source, R.id.caigou_back, "field 'caigouBack' and method 'onViewClicked'");
    target.caigouBack = Utils.castView(view, R.id.caigou_back, "field 'caigouBack'", AutoLinearLayout.class);
    view_caigou_back = view;
    // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeats, then reach
    // the shared handler with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or filled, not clicked, are found and cast in one step.
    target.qgEtTitle = Utils.findRequiredViewAsType(source, R.id.qg_et_title, "field 'qgEtTitle'", EditText.class);
    target.chanpinTv = Utils.findRequiredViewAsType(source, R.id.chanpin_tv, "field 'chanpinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qg_rl_chanpin, "field 'qgRlChanpin' and method 'onViewClicked'");
    target.qgRlChanpin = Utils.castView(view, R.id.qg_rl_chanpin, "field 'qgRlChanpin'", AutoRelativeLayout.class);
    view_qg_rl_chanpin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xzzlTv = Utils.findRequiredViewAsType(source, R.id.xzzl_tv, "field 'xzzlTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qg_rl_zhongliang, "field 'qgRlZhongliang' and method 'onViewClicked'");
    target.qgRlZhongliang = Utils.castView(view, R.id.qg_rl_zhongliang, "field 'qgRlZhongliang'", AutoRelativeLayout.class);
    view_qg_rl_zhongliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qgEtMoney = Utils.findRequiredViewAsType(source, R.id.qg_et_money, "field 'qgEtMoney'", EditText.class);
    target.qgEtPhone = Utils.findRequiredViewAsType(source, R.id.qg_et_phone, "field 'qgEtPhone'", EditText.class);
    target.qgEtJieshao = Utils.findRequiredViewAsType(source, R.id.qg_et_jieshao, "field 'qgEtJieshao'", EditText.class);
    target.rl_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rl_pic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fabu_bt, "field 'fabuBt' and method 'onViewClicked'");
    target.fabuBt = Utils.castView(view, R.id.fabu_bt, "field 'fabuBt'", Button.class);
    view_fabu_bt = view;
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
    QiugouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target right after the check makes a repeated unbind throw rather than touch fields
    // that are already cleared.
    this.target = null;

    target.caigouBack = null;
    target.qgEtTitle = null;
    target.chanpinTv = null;
    target.qgRlChanpin = null;
    target.xzzlTv = null;
    target.qgRlZhongliang = null;
    target.qgEtMoney = null;
    target.qgEtPhone = null;
    target.qgEtJieshao = null;
    target.rl_pic = null;
    target.fabuBt = null;

    // Removing the listeners stops a click that arrives after unbind from calling onViewClicked on
    // the released activity.
    view_caigou_back.setOnClickListener(null);
    view_caigou_back = null;
    view_qg_rl_chanpin.setOnClickListener(null);
    view_qg_rl_chanpin = null;
    view_qg_rl_zhongliang.setOnClickListener(null);
    view_qg_rl_zhongliang = null;
    view_fabu_bt.setOnClickListener(null);
    view_fabu_bt = null;
  }
}
