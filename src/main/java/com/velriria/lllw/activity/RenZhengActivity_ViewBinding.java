/*
 * Connects RenZhengActivity's fields and click handler to the views in its layout. The constructor
 * looks up each view by id under the given root and casts it into the matching activity field. On
 * the four clickable views it installs a DebouncingOnClickListener that forwards to onViewClicked,
 * and it keeps those four views in its own fields. unbind nulls the activity fields, detaches the
 * four listeners, and can run only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RenZhengActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind is detected.
   */
  private RenZhengActivity target;

  /**
   * Kept only so that unbind can remove the listener from the back control.
   */
  private View renzhengBackView;
  private View zhengmianView;
  private View fanmianView;
  private View renzhengTijiaoView;

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the whole activity
    // layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengActivity_ViewBinding(final RenZhengActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.renzheng_back, "field 'renzhengBack' and method 'onViewClicked'");
    target.renzhengBack = Utils.castView(view, R.id.renzheng_back, "field 'renzhengBack'", AutoLinearLayout.class);
    renzhengBackView = view;
    // Taps are debounced before they reach onViewClicked, so rapid repeated taps do not each start
    // a picker or a submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are found and cast in one step and not stored
    // here.
    target.renzhengName = Utils.findRequiredViewAsType(source, R.id.renzheng_name, "field 'renzhengName'", EditText.class);
    target.renzhengNumber = Utils.findRequiredViewAsType(source, R.id.renzheng_number, "field 'renzhengNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zhengmian, "field 'zhengmian' and method 'onViewClicked'");
    target.zhengmian = Utils.castView(view, R.id.zhengmian, "field 'zhengmian'", ImageView.class);
    zhengmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZ = Utils.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanmian, "field 'fanmian' and method 'onViewClicked'");
    target.fanmian = Utils.castView(view, R.id.fanmian, "field 'fanmian'", ImageView.class);
    fanmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvF = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tvF'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renzheng_tijiao, "field 'renzhengTijiao' and method 'onViewClicked'");
    target.renzhengTijiao = Utils.castView(view, R.id.renzheng_tijiao, "field 'renzhengTijiao'", Button.class);
    renzhengTijiaoView = view;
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
    RenZhengActivity target = this.target;
    // A second call throws IllegalStateException, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the object no longer points at the activity
    // once this call completes.
    this.target = null;

    target.renzhengBack = null;
    target.renzhengName = null;
    target.renzhengNumber = null;
    target.zhengmian = null;
    target.tvZ = null;
    target.fanmian = null;
    target.tvF = null;
    target.renzhengTijiao = null;

    // Removing the listeners stops the views' forwarding listeners, which capture target, from
    // still holding the activity after unbind.
    renzhengBackView.setOnClickListener(null);
    renzhengBackView = null;
    zhengmianView.setOnClickListener(null);
    zhengmianView = null;
    fanmianView.setOnClickListener(null);
    fanmianView = null;
    renzhengTijiaoView.setOnClickListener(null);
    renzhengTijiaoView = null;
  }
}
