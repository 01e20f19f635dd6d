/*
 * Wires MyFragment to its layout. The constructor looks up seventeen views in source by resource
 * ID and stores them in the fragment's fields. Thirteen of them also get a click listener that
 * forwards to the fragment's single onViewClicked handler. The binder keeps its own reference to
 * each of those thirteen views, because unbind must reach them again to detach the listeners after
 * the fragment's fields are cleared. The binding is one-shot: construct it once after the view
 * exists and unbind it once when the view goes away; a second unbind throws.
 */
package com.velriria.lllw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.CustomRoundAngleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds MyFragment's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * The thirteen clickable views are kept here, apart from the fragment's fields, so unbind can
   * still remove their listeners after it has cleared those fields.
   */
  private View view_my_changephone;
  private View view_myinfo;
  private View view_informana;
  private View view_sharerecd;
  private View view_jjr;
  private View view_my_cg;
  private View view_my_changepwd;
  private View view_my_about;
  private View view_outlogin;
  private View view_my_lyq;
  private View view_mywallet;
  private View view_my_problem;
  private View view_my_yijian;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw lookup is kept in a view_* field and then cast into
    // the fragment's field.
    View view;
    // A plain lookup with no listener; the quoted text only names the field in the error raised if
    // the ID is absent or the view is not a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myinfo, "field 'myinfo' and method 'onViewClicked'");
    target.myinfo = Utils.castView(view, R.id.myinfo, "field 'myinfo'", AutoRelativeLayout.class);
    view_myinfo = view;
    // The debouncing listener drops any click that arrives before the re-enable it posts to the
    // main thread has run, so a quick double tap on any of these rows calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so onViewClicked must tell
        // the rows apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    // Cast to the app's own rounded image view; a userpic element of another class in the layout
    // fails here.
    target.userpic = Utils.findRequiredViewAsType(source, R.id.userpic, "field 'userpic'", CustomRoundAngleImageView.class);
    view = Utils.findRequiredView(source, R.id.jjr, "field 'jjr' and method 'onViewClicked'");
    target.jjr = Utils.castView(view, R.id.jjr, "field 'jjr'", TextView.class);
    view_jjr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_lyq, "field 'myLyq' and method 'onViewClicked'");
    target.myLyq = Utils.castView(view, R.id.my_lyq, "field 'myLyq'", AutoRelativeLayout.class);
    view_my_lyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_changepwd, "field 'myChangepwd' and method 'onViewClicked'");
    target.myChangepwd = Utils.castView(view, R.id.my_changepwd, "field 'myChangepwd'", AutoRelativeLayout.class);
    view_my_changepwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about, "field 'myAbout' and method 'onViewClicked'");
    target.myAbout = Utils.castView(view, R.id.my_about, "field 'myAbout'", AutoRelativeLayout.class);
    view_my_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outlogin, "field 'outlogin' and method 'onViewClicked'");
    target.outlogin = Utils.castView(view, R.id.outlogin, "field 'outlogin'", AutoRelativeLayout.class);
    view_outlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.informana, "field 'informana' and method 'onViewClicked'");
    target.informana = Utils.castView(view, R.id.informana, "field 'informana'", AutoRelativeLayout.class);
    view_informana = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharerecd, "field 'sharerecd' and method 'onViewClicked'");
    target.sharerecd = Utils.castView(view, R.id.sharerecd, "field 'sharerecd'", AutoRelativeLayout.class);
    view_sharerecd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cg, "field 'myCg' and method 'onViewClicked'");
    target.myCg = Utils.castView(view, R.id.my_cg, "field 'myCg'", AutoRelativeLayout.class);
    view_my_cg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywallet, "field 'mywallet' and method 'onViewClicked'");
    target.mywallet = Utils.castView(view, R.id.mywallet, "field 'mywallet'", AutoRelativeLayout.class);
    view_mywallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_changephone, "field 'myChangephone' and method 'onViewClicked'");
    target.myChangephone = Utils.castView(view, R.id.my_changephone, "field 'myChangephone'", AutoRelativeLayout.class);
    view_my_changephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_yijian, "field 'myYijian' and method 'onViewClicked'");
    target.myYijian = Utils.castView(view, R.id.my_yijian, "field 'myYijian'", AutoRelativeLayout.class);
    view_my_yijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_problem, "field 'myProblem' and method 'onViewClicked'");
    target.myProblem = Utils.castView(view, R.id.my_problem, "field 'myProblem'", AutoRelativeLayout.class);
    view_my_problem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jjrRztb, like contentTv, usernameTv and userpic, has no click handler and so no view_* copy.
    target.jjrRztb = Utils.findRequiredViewAsType(source, R.id.jjr_rztb, "field 'jjrRztb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local and the field is cleared before anything else, so a second
    // call hits the null check instead of detaching listeners twice.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views of a layout that is being
    // torn down.
    target.contentTv = null;
    target.myinfo = null;
    target.usernameTv = null;
    target.userpic = null;
    target.jjr = null;
    target.myLyq = null;
    target.myChangepwd = null;
    target.myAbout = null;
    target.outlogin = null;
    target.informana = null;
    target.sharerecd = null;
    target.myCg = null;
    target.mywallet = null;
    target.myChangephone = null;
    target.myYijian = null;
    target.myProblem = null;
    target.jjrRztb = null;

    // Each anonymous listener captures the fragment, so a listener left on a view would keep the
    // fragment reachable from that view; it is detached before the binder drops its own reference.
    view_my_changephone.setOnClickListener(null);
    view_my_changephone = null;
    view_myinfo.setOnClickListener(null);
    view_myinfo = null;
    view_informana.setOnClickListener(null);
    view_informana = null;
    view_sharerecd.setOnClickListener(null);
    view_sharerecd = null;
    view_jjr.setOnClickListener(null);
    view_jjr = null;
    view_my_cg.setOnClickListener(null);
    view_my_cg = null;
    view_my_changepwd.setOnClickListener(null);
    view_my_changepwd = null;
    view_my_about.setOnClickListener(null);
    view_my_about = null;
    view_outlogin.setOnClickListener(null);
    view_outlogin = null;
    view_my_lyq.setOnClickListener(null);
    view_my_lyq = null;
    view_mywallet.setOnClickListener(null);
    view_mywallet = null;
    view_my_problem.setOnClickListener(null);
    view_my_problem = null;
    view_my_yijian.setOnClickListener(null);
    view_my_yijian = null;
  }
}
