/*
 * Binds ChanPinActivity's layout. Two clickable containers, cpback and chanpinok, get debounced
 * listeners that forward to onViewClicked, while two radio buttons and a list are only stored in
 * the activity's fields. The clickable pair is also kept here so unbind can detach their listeners
 * after clearing the activity's fields, and unbind works only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds ChanPinActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class ChanPinActivity_ViewBinding implements Unbinder {
  private ChanPinActivity target;

  private View view_cpback;
  private View view_chanpinok;

  @UiThread
  public ChanPinActivity_ViewBinding(ChanPinActivity target) {
    // Searches from the decor view, so setContentView must already have run or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChanPinActivity_ViewBinding(final ChanPinActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cpback, "field 'cpback' and method 'onViewClicked'");
    target.cpback = Utils.castView(view, R.id.cpback, "field 'cpback'", AutoLinearLayout.class);
    view_cpback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both containers share this handler, and the clicked view passed in is what tells them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chanpinok, "field 'chanpinok' and method 'onViewClicked'");
    target.chanpinok = Utils.castView(view, R.id.chanpinok, "field 'chanpinok'", AutoLinearLayout.class);
    view_chanpinok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rb1, rb2 and kglistview are only looked up and type-checked; this binding attaches no
    // listener to them.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.kglistview = Utils.findRequiredViewAsType(source, R.id.kglistview, "field 'kglistview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChanPinActivity target = this.target;
    // A null target marks an unbind that has already happened, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpback = null;
    target.chanpinok = null;
    target.rb1 = null;
    target.rb2 = null;
    target.kglistview = null;

    // Detaching the listeners releases the activity reference that each anonymous listener
    // captured.
    view_cpback.setOnClickListener(null);
    view_cpback = null;
    view_chanpinok.setOnClickListener(null);
    view_chanpinok = null;
  }
}
