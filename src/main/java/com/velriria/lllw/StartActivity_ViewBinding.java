/*
 * Finds the activity's required image view, stores it in the activity's field and sends its
 * clicks, through a debouncing listener, to onViewClicked. The view is also kept here, so unbind
 * can remove the listener after the activity's field is cleared.
 */
package com.velriria.lllw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velriria.lllw.R;

/**
 * Binds StartActivity's views and sends their clicks to its handlers. unbind reverses every step.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View view_qidongyepic;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description in its message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.qidongyepic, "field 'qidongyepic' and method 'onViewClicked'");
    target.qidongyepic = Utils.castView(view, R.id.qidongyepic, "field 'qidongyepic'", ImageView.class);
    view_qidongyepic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qidongyepic = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    view_qidongyepic.setOnClickListener(null);
    view_qidongyepic = null;
  }
}
