/*
 * Finds HomeActivity's pager, root layout, tab radio buttons, radio group and marked image by id,
 * and stores them in the activity's fields; unbind clears them again. The one-argument constructor
 * searches the activity's decor view, so it must run after the layout has been set as the content
 * view.
 */
package com.velriria.lllw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.MarkedImageView;
import com.velriria.lllw.Rewrite.NoScrollViewPager;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds HomeActivity's views. unbind reverses every step.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;


  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Delegates using the window's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type, so the layout and these field types must stay in step.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mains = Utils.findRequiredViewAsType(source, R.id.mains, "field 'mains'", AutoRelativeLayout.class);
    target.settingsTab = Utils.findRequiredViewAsType(source, R.id.settings_tab, "field 'settingsTab'", RadioButton.class);
    target.contactTab = Utils.findRequiredViewAsType(source, R.id.contact_tab, "field 'contactTab'", RadioButton.class);
    target.recordTab = Utils.findRequiredViewAsType(source, R.id.record_tab, "field 'recordTab'", RadioButton.class);
    target.todayTab = Utils.findRequiredViewAsType(source, R.id.today_tab, "field 'todayTab'", RadioButton.class);
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", RadioGroup.class);
    target.newdingdan = Utils.findRequiredViewAsType(source, R.id.newdingdan, "field 'newdingdan'", MarkedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeat call even if
    // clearing the fields fails.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any later access fails
    // fast instead of touching views that are no longer bound.
    target.mViewPager = null;
    target.mains = null;
    target.settingsTab = null;
    target.contactTab = null;
    target.recordTab = null;
    target.todayTab = null;
    target.tabsRg = null;
    target.newdingdan = null;
  }
}
