/*
 * Connects ProblemActivity to its layout by finding the back view and the list view by id and
 * storing them in the activity's fields. Clicks on the back view go to the no-argument
 * onViewClicked. unbind reverses this once, nulling the fields and detaching the listener.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  /**
   * Keeps the back view after the activity's field is nulled, so unbind can still remove its click
   * listener.
   */
  private View view2131820939;

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemActivity_ViewBinding(final ProblemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.problemback, "field 'problemback' and method 'onViewClicked'");
    target.problemback = Utils.castView(view, R.id.problemback, "field 'problemback'", AutoLinearLayout.class);
    view2131820939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.problemlv = Utils.findRequiredViewAsType(source, R.id.problemlv, "field 'problemlv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemback = null;
    target.problemlv = null;

    view2131820939.setOnClickListener(null);
    view2131820939 = null;
  }
}
