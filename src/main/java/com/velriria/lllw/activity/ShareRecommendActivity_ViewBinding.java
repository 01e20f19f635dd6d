/*
 * Attaches debounced click listeners to ShareRecommendActivity's back, share_session and
 * share_timeline views, and each listener forwards the clicked view to onViewClicked(View). No
 * views are stored on the activity itself, so unbind has only listeners to detach.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velriria.lllw.R;

/**
 * Binds ShareRecommendActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class ShareRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it also records whether unbind has already
   * run.
   */
  private ShareRecommendActivity target;

  private View view_shareback;
  private View view_share_session;
  private View view_share_timeline;

  @UiThread
  public ShareRecommendActivity_ViewBinding(ShareRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareRecommendActivity_ViewBinding(final ShareRecommendActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException if shareback is missing from the layout, so
    // construction fails instead of leaving a button with no handler.
    view = Utils.findRequiredView(source, R.id.shareback, "method 'onViewClicked'");
    view_shareback = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_session, "method 'onViewClicked'");
    view_share_session = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_timeline, "method 'onViewClicked'");
    view_share_timeline = view;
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
    ShareRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // With no fields on the activity to clear, unbind goes straight from the guard to the
    // listeners.
    view_shareback.setOnClickListener(null);
    view_shareback = null;
    view_share_session.setOnClickListener(null);
    view_share_session = null;
    view_share_timeline.setOnClickListener(null);
    view_share_timeline = null;
  }
}
