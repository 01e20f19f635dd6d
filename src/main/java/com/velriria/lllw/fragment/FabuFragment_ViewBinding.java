/*
 * Connects a FabuFragment's view fields to the views inside a given root view, and reverses that
 * link later. The constructor looks up each required ID under the source view, casts it to its
 * field's type and stores it on the fragment. For 19 of those views it also installs a debounced
 * click listener that forwards to the fragment's single onViewClicked method, and keeps the view
 * in a private field. unbind() then nulls the 40 fragment fields and detaches those listeners. It
 * may run only once per instance and must follow the constructor.
 */
package com.velriria.lllw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
 * One instance serves one bound fragment. Its state is the target reference plus one field per
 * clickable view, so unbind can reach the same views without looking them up again.
 */
public class FabuFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value marks the binding as
   * already released.
   */
  private FabuFragment target;

  /**
   * Each of these View fields holds one clickable view found in the constructor. Every one is
   * non-null until unbind detaches its listener and clears it.
   */
  private View view2131296378;

  private View view2131296383;

  private View view2131296414;

  private View view2131296434;

  private View view2131297051;

  private View view2131296602;

  private View view2131296415;

  private View view2131297040;

  private View view2131297045;

  private View view2131296815;

  private View view2131296816;

  private View view2131296887;

  private View view2131296888;

  private View view2131297058;

  private View view2131297059;

  private View view2131296725;

  private View view2131296726;

  private View view2131296624;

  private View view2131296941;

  /**
   * Needs the UI thread because it attaches listeners to live views. Lookups run in declaration
   * order, and the first missing or wrongly typed view throws before any later field is set.
   */
  @UiThread
  public FabuFragment_ViewBinding(final FabuFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so every castView and field assignment must use the value
    // from the lookup just before it.
    View view;
    // findRequiredView throws when the ID is absent under source. The description string names
    // both the field and the handler, so the error tells which binding failed.
    view = Utils.findRequiredView(source, R.id.content_tv, "field 'contentTv' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with the field description on a
    // mismatch. It does not look the view up a second time.
    target.contentTv = Utils.castView(view, R.id.content_tv, "field 'contentTv'", TextView.class);
    view2131296378 = view;
    // The anonymous listener captures the final target parameter, so the view keeps the fragment
    // reachable until unbind removes it. Through DebouncingOnClickListener, taps in quick
    // succession reach doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method with the clicked view.
        // onViewClicked must therefore tell the sources apart by the view it receives, for example
        // its ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cscprl, "field 'cscprl' and method 'onViewClicked'");
    target.cscprl = Utils.castView(view, R.id.cscprl, "field 'cscprl'", AutoRelativeLayout.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No reference is kept here, because unbind has nothing to detach for them.
    target.xzzlTv = Utils.findRequiredViewAsType(source, R.id.xzzl_tv, "field 'xzzlTv'", TextView.class);
    target.yjjeEt = Utils.findRequiredViewAsType(source, R.id.yjje_et, "field 'yjjeEt'", EditText.class);
    target.lxphoneEt = Utils.findRequiredViewAsType(source, R.id.lxphone_et, "field 'lxphoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dizhi_iv, "field 'dizhiIv' and method 'onViewClicked'");
    target.dizhiIv = Utils.castView(view, R.id.dizhi_iv, "field 'dizhiIv'", ImageView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.beizhuEt = Utils.findRequiredViewAsType(source, R.id.beizhu_et, "field 'beizhuEt'", EditText.class);
    target.fabugv = Utils.findRequiredViewAsType(source, R.id.fabugv, "field 'fabugv'", GridView.class);
    // This button is wired the same way as the other clickable views. Its taps reach the shared
    // onViewClicked handler rather than a handler of its own.
    view = Utils.findRequiredView(source, R.id.fabu_bt, "field 'fabuBt' and method 'onViewClicked'");
    target.fabuBt = Utils.castView(view, R.id.fabu_bt, "field 'fabuBt'", Button.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjzlrl, "field 'yjzlrl' and method 'onViewClicked'");
    target.yjzlrl = Utils.castView(view, R.id.yjzlrl, "field 'yjzlrl'", AutoRelativeLayout.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the ID name differ here: rl_pic takes R.id.recycler_view. Error messages
    // use the field name, so searching for the ID alone will not find this binding.
    target.rl_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rl_pic'", RecyclerView.class);
    target.chanpinTv = Utils.findRequiredViewAsType(source, R.id.chanpin_tv, "field 'chanpinTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // From this point the clickable views include layout containers as well as text and image
    // views. A tap anywhere inside such a container reaches the handler unless a child consumes
    // the event.
    view = Utils.findRequiredView(source, R.id.ldaddress, "field 'ldaddress' and method 'onViewClicked'");
    target.ldaddress = Utils.castView(view, R.id.ldaddress, "field 'ldaddress'", AutoLinearLayout.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dizhi_ll, "field 'dizhiLl' and method 'onViewClicked'");
    target.dizhiLl = Utils.castView(view, R.id.dizhi_ll, "field 'dizhiLl'", AutoLinearLayout.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fabuBuju = Utils.findRequiredViewAsType(source, R.id.fabu_buju, "field 'fabuBuju'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.xzdzrl, "field 'xzdzrl' and method 'onViewClicked'");
    target.xzdzrl = Utils.castView(view, R.id.xzdzrl, "field 'xzdzrl'", AutoRelativeLayout.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiangzhenTv = Utils.findRequiredViewAsType(source, R.id.xiangzhen_tv, "field 'xiangzhenTv'", TextView.class);
    target.qy = Utils.findRequiredViewAsType(source, R.id.qy, "field 'qy'", TextView.class);
    target.sgcp = Utils.findRequiredViewAsType(source, R.id.sgcp, "field 'sgcp'", TextView.class);
    // kg1 is bound to R.id.kg, another case where the field and ID names do not match.
    target.kg1 = Utils.findRequiredViewAsType(source, R.id.kg, "field 'kg1'", TextView.class);
    target.px = Utils.findRequiredViewAsType(source, R.id.px, "field 'px'", TextView.class);
    target.contentTv1 = Utils.findRequiredViewAsType(source, R.id.content_tv1, "field 'contentTv1'", TextView.class);
    target.quanbuRl = Utils.findRequiredViewAsType(source, R.id.quanbu_rl, "field 'quanbuRl'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.yiqiangdingdan, "field 'yiqiangdingdan' and method 'onViewClicked'");
    target.yiqiangdingdan = Utils.castView(view, R.id.yiqiangdingdan, "field 'yiqiangdingdan'", TextView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The region, sort and similar entries below come as image and container pairs. Both parts of
    // each pair are clickable and forward to the same handler, so a tap on either one produces a
    // call.
    view = Utils.findRequiredView(source, R.id.quyu_iv, "field 'quyuIv' and method 'onViewClicked'");
    target.quyuIv = Utils.castView(view, R.id.quyu_iv, "field 'quyuIv'", ImageView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quyu_rl, "field 'quyuRl' and method 'onViewClicked'");
    target.quyuRl = Utils.castView(view, R.id.quyu_rl, "field 'quyuRl'", AutoRelativeLayout.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shougou_iv, "field 'shougouIv' and method 'onViewClicked'");
    target.shougouIv = Utils.castView(view, R.id.shougou_iv, "field 'shougouIv'", ImageView.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shougou_rl, "field 'shougouRl' and method 'onViewClicked'");
    target.shougouRl = Utils.castView(view, R.id.shougou_rl, "field 'shougouRl'", AutoRelativeLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhongliang_iv, "field 'zhongliangIv' and method 'onViewClicked'");
    target.zhongliangIv = Utils.castView(view, R.id.zhongliang_iv, "field 'zhongliangIv'", ImageView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhongliang_rl, "field 'zhongliangRl' and method 'onViewClicked'");
    target.zhongliangRl = Utils.castView(view, R.id.zhongliang_rl, "field 'zhongliangRl'", AutoRelativeLayout.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paixu_iv, "field 'paixuIv' and method 'onViewClicked'");
    target.paixuIv = Utils.castView(view, R.id.paixu_iv, "field 'paixuIv'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paixu_rl, "field 'paixuRl' and method 'onViewClicked'");
    target.paixuRl = Utils.castView(view, R.id.paixu_rl, "field 'paixuRl'", AutoRelativeLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sxinfo is only looked up and cast to ListView. No item or click listener is attached here,
    // so any list handling must be set up by the fragment.
    target.sxinfo = Utils.findRequiredViewAsType(source, R.id.sxinfo, "field 'sxinfo'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_lv, "field 'llLv' and method 'onViewClicked'");
    target.llLv = Utils.castView(view, R.id.ll_lv, "field 'llLv'", AutoLinearLayout.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with ID top is also clickable. Its clicks go through the same debounced forwarding
    // as the rest.
    view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onViewClicked'");
    target.top = Utils.castView(view, R.id.top, "field 'top'", AutoRelativeLayout.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sxzj = Utils.findRequiredViewAsType(source, R.id.sxzj, "field 'sxzj'", AutoLinearLayout.class);
    // MyListview is required by exact class. A plain ListView under this ID would fail castView's
    // type check.
    target.qiangdanlv = Utils.findRequiredViewAsType(source, R.id.qiangdanlv, "field 'qiangdanlv'", MyListview.class);
    target.lyqListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyqList_refreshLayout, "field 'lyqListRefreshLayout'", SmartRefreshLayout.class);
    // The last lookup. The constructor finishes only if all 40 fields have been assigned.
    target.expandedImageView = Utils.findRequiredViewAsType(source, R.id.expanded_image, "field 'expandedImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FabuFragment target = this.target;
    // A second call finds target already null and throws. Callers must therefore pair each binding
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so an exception partway through still leaves the binding
    // marked as released.
    this.target = null;

    // Nulling the fragment's fields stops it from holding views from a layout that is being
    // discarded. Code that reads these fields after unbind sees null.
    target.contentTv = null;
    target.cscprl = null;
    target.xzzlTv = null;
    target.yjjeEt = null;
    target.lxphoneEt = null;
    target.dizhiIv = null;
    target.beizhuEt = null;
    target.fabugv = null;
    target.fabuBt = null;
    target.yjzlrl = null;
    target.rl_pic = null;
    target.chanpinTv = null;
    target.addressTv = null;
    target.ldaddress = null;
    target.dizhiLl = null;
    target.fabuBuju = null;
    target.xzdzrl = null;
    target.xiangzhenTv = null;
    target.qy = null;
    target.sgcp = null;
    target.kg1 = null;
    target.px = null;
    target.contentTv1 = null;
    target.quanbuRl = null;
    target.yiqiangdingdan = null;
    target.quyuIv = null;
    target.quyuRl = null;
    target.shougouIv = null;
    target.shougouRl = null;
    target.zhongliangIv = null;
    target.zhongliangRl = null;
    target.paixuIv = null;
    target.paixuRl = null;
    target.sxinfo = null;
    target.llLv = null;
    target.top = null;
    target.sxzj = null;
    target.qiangdanlv = null;
    target.lyqListRefreshLayout = null;
    target.expandedImageView = null;

    // Removing each listener drops the view's reference to the captured fragment. Each view field
    // is nulled only after its listener is detached, since detaching needs the reference.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    // The final pair mirrors the constructor's last clickable binding. Once it runs, this instance
    // holds no views and no fragment.
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
  }
}
