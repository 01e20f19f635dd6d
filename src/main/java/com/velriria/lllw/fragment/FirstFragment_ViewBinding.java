/*
 * Connects a FirstFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's field. For eleven clickable views it also installs a listener that
 * forwards to the fragment's single onViewClicked(View). unbind() reverses this by clearing the
 * fragment's fields, then removing each listener and forgetting its view. It may run only once,
 * because the first call nulls target, and the constructor must run on the UI thread after the
 * layout exists.
 */
package com.velriria.lllw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.MarkedImageView1;
import com.velriria.lllw.Rewrite.MyListview;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds FirstFragment's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class FirstFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind uses it as the marker that the bindings are
   * still live.
   */
  private FirstFragment target;

  /**
   * Each clickable view is kept here as well as in the fragment. unbind clears the fragment's
   * fields first and still needs these views to remove their listeners.
   */
  private View view_pingtai_new;
  private View view_jingjiren;
  private View view_zhengce_new;
  private View view_jingjiren_new;
  private View view_caigoudating_new;
  private View view_xinxidating_new;
  private View view_sousuo;
  private View view_infotuijain;
  private View view_peopletuijian;
  private View view_iv_info;
  private View view_dating;

  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found once untyped, cast into the fragment field,
    // then given its listener.
    View view;
    // Fails with an exception naming the field if the id is absent from the layout or the view has
    // another type, so a layout change surfaces at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.caigoudating_new, "field 'caigoudatingNew' and method 'onViewClicked'");
    target.caigoudatingNew = Utils.castView(view, R.id.caigoudating_new, "field 'caigoudatingNew'", ImageView.class);
    view_caigoudating_new = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread. A burst of taps in one main-thread cycle therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards here with itself as the argument, so onViewClicked must
        // tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengce_new, "field 'zhengceNew' and method 'onViewClicked'");
    target.zhengceNew = Utils.castView(view, R.id.zhengce_new, "field 'zhengceNew'", ImageView.class);
    view_zhengce_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingtai_new, "field 'pingtaiNew' and method 'onViewClicked'");
    target.pingtaiNew = Utils.castView(view, R.id.pingtai_new, "field 'pingtaiNew'", ImageView.class);
    view_pingtai_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dating, "field 'dating' and method 'onViewClicked'");
    target.dating = Utils.castView(view, R.id.dating, "field 'dating'", ImageView.class);
    view_dating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinxidating_new, "field 'xinxidatingNew' and method 'onViewClicked'");
    target.xinxidatingNew = Utils.castView(view, R.id.xinxidating_new, "field 'xinxidatingNew'", ImageView.class);
    view_xinxidating_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jingjiren, "field 'jingjiren' and method 'onViewClicked'");
    target.jingjiren = Utils.castView(view, R.id.jingjiren, "field 'jingjiren'", ImageView.class);
    view_jingjiren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jingjiren_new, "field 'jingjirenNew' and method 'onViewClicked'");
    target.jingjirenNew = Utils.castView(view, R.id.jingjiren_new, "field 'jingjirenNew'", ImageView.class);
    view_jingjiren_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are found and cast in one step, and nothing needs to be remembered
    // for unbind.
    target.fragmentVp = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'fragmentVp'", MyListview.class);
    view = Utils.findRequiredView(source, R.id.infotuijain, "field 'infotuijain' and method 'onViewClicked'");
    target.infotuijain = Utils.castView(view, R.id.infotuijain, "field 'infotuijain'", TextView.class);
    view_infotuijain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peopletuijian, "field 'peopletuijian' and method 'onViewClicked'");
    target.peopletuijian = Utils.castView(view, R.id.peopletuijian, "field 'peopletuijian'", TextView.class);
    view_peopletuijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onViewClicked'");
    target.ivInfo = Utils.castView(view, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    view_iv_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivInfo1 = Utils.findRequiredViewAsType(source, R.id.iv_info1, "field 'ivInfo1'", MarkedImageView1.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.lyqListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyqList_refreshLayout, "field 'lyqListRefreshLayout'", SmartRefreshLayout.class);
    target.expandedImageView = Utils.findRequiredViewAsType(source, R.id.expanded_image, "field 'expandedImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'onViewClicked'");
    target.sousuo = Utils.castView(view, R.id.sousuo, "field 'sousuo'", AutoLinearLayout.class);
    view_sousuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field jingjiren_lv is bound to the id fragment_vp1, not to an id of its own name.
    target.jingjiren_lv = Utils.findRequiredViewAsType(source, R.id.fragment_vp1, "field 'jingjiren_lv'", MyListview.class);
    target.mRecycle2 = Utils.findRequiredViewAsType(source, R.id.mRecycle2, "field 'mRecycle2'", RecyclerView.class);
    target.svsv = Utils.findRequiredViewAsType(source, R.id.svsv, "field 'svsv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFragment target = this.target;
    // A second unbind() finds target already null and throws instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the fragment, while the work below goes on
    // through the local copy.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is being
    // discarded.
    target.banner = null;
    target.caigoudatingNew = null;
    target.zhengceNew = null;
    target.pingtaiNew = null;
    target.dating = null;
    target.xinxidatingNew = null;
    target.jingjiren = null;
    target.jingjirenNew = null;
    target.fragmentVp = null;
    target.infotuijain = null;
    target.peopletuijian = null;
    target.ivInfo = null;
    target.ivInfo1 = null;
    target.contentTv = null;
    target.lyqListRefreshLayout = null;
    target.expandedImageView = null;
    target.sousuo = null;
    target.jingjiren_lv = null;
    target.mRecycle2 = null;
    target.svsv = null;

    // Each anonymous listener holds target, so removing it stops the views from keeping the
    // fragment reachable. The field is then nulled so this binding lets go of the view too.
    view_pingtai_new.setOnClickListener(null);
    view_pingtai_new = null;
    view_jingjiren.setOnClickListener(null);
    view_jingjiren = null;
    view_zhengce_new.setOnClickListener(null);
    view_zhengce_new = null;
    view_jingjiren_new.setOnClickListener(null);
    view_jingjiren_new = null;
    view_caigoudating_new.setOnClickListener(null);
    view_caigoudating_new = null;
    view_xinxidating_new.setOnClickListener(null);
    view_xinxidating_new = null;
    view_sousuo.setOnClickListener(null);
    view_sousuo = null;
    view_infotuijain.setOnClickListener(null);
    view_infotuijain = null;
    view_peopletuijian.setOnClickListener(null);
    view_peopletuijian = null;
    view_iv_info.setOnClickListener(null);
    view_iv_info = null;
    view_dating.setOnClickListener(null);
    view_dating = null;
  }
}
