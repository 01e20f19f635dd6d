/*
 * Connects FaquanActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id, casts it, stores it in the activity, and sets listeners on
 * the back layout and the submit button that call onViewClicked. unbind reverses this by clearing
 * those fields and detaching both listeners, and it may run only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

public class FaquanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private FaquanActivity target;

  /**
   * Kept so unbind can remove the faquanback click listener.
   */
  private View view2131296447;

  /**
   * Kept so unbind can remove the bt_faquan click listener.
   */
  private View view2131296315;

  @UiThread
  public FaquanActivity_ViewBinding(FaquanActivity target) {
    // Searches from the activity window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaquanActivity_ViewBinding(final FaquanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.faquanback, "field 'faquanback' and method 'onViewClicked'");
    target.faquanback = Utils.castView(view, R.id.faquanback, "field 'faquanback'", AutoLinearLayout.class);
    view2131296447 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.faquanEt = Utils.findRequiredViewAsType(source, R.id.faquan_et, "field 'faquanEt'", EditText.class);
    target.rl_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rl_pic'", RecyclerView.class);
    target.faquangv = Utils.findRequiredViewAsType(source, R.id.faquangv, "field 'faquangv'", GridView.class);
    target.faquanPhone = Utils.findRequiredViewAsType(source, R.id.fqquan_phone, "field 'faquanPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_faquan, "field 'btFaquan' and method 'onViewClicked'");
    target.btFaquan = Utils.castView(view, R.id.bt_faquan, "field 'btFaquan'", Button.class);
    view2131296315 = view;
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
    FaquanActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faquanback = null;
    target.faquanEt = null;
    target.rl_pic = null;
    target.faquangv = null;
    target.faquanPhone = null;
    target.btFaquan = null;

    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
  }
}
