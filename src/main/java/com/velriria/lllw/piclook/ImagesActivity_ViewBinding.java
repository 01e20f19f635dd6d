/*
 * Connects an ImagesActivity to its layout. Construction looks up the required pager view and
 * stores it in the activity's field, and unbind clears that field so the binding cannot be cleared
 * twice.
 */
package com.velriria.lllw.piclook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriria.lllw.R;

public class ImagesActivity_ViewBinding implements Unbinder {
  private ImagesActivity target;

  @UiThread
  public ImagesActivity_ViewBinding(ImagesActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesActivity_ViewBinding(ImagesActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
