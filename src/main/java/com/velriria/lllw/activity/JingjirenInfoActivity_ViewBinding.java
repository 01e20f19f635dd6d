/*
 * Binds the JingjirenInfoActivity layout to the activity's fields and routes clicks on the back
 * area and the call button to onViewClicked. The constructor looks up and casts each required
 * view. For the two clickable views it also keeps a reference, so that unbind can null the
 * target's fields and then detach those two listeners. A binding can be cleared only once.
 */
package com.velriria.lllw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.lllw.R;
import com.zhy.autolayout.AutoLinearLayout;

public class JingjirenInfoActivity_ViewBinding implements Unbinder {
  private JingjirenInfoActivity target;

  /**
   * These two fields are kept only so unbind can clear their click listeners.
   */
  private View viewJjrXinxiBack;

  private View viewJjrCall;

  @UiThread
  public JingjirenInfoActivity_ViewBinding(JingjirenInfoActivity target) {
    // Searches from the window's decor view, so each id must be present in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JingjirenInfoActivity_ViewBinding(final JingjirenInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error that findRequiredView raises when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.jjr_xinxi_back, "field 'jjrXinxiBack' and method 'onViewClicked'");
    target.jjrXinxiBack = Utils.castView(view, R.id.jjr_xinxi_back, "field 'jjrXinxiBack'", AutoLinearLayout.class);
    viewJjrXinxiBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image and text views are display-only, so each one is found and cast in one step with no
    // listener.
    target.jjrImg = Utils.findRequiredViewAsType(source, R.id.jjr_img, "field 'jjrImg'", ImageView.class);
    target.jjrName = Utils.findRequiredViewAsType(source, R.id.jjr_name, "field 'jjrName'", TextView.class);
    target.jjrDizhi = Utils.findRequiredViewAsType(source, R.id.jjr_dizhi, "field 'jjrDizhi'", TextView.class);
    target.jjr1 = Utils.findRequiredViewAsType(source, R.id.jjr1, "field 'jjr1'", TextView.class);
    target.jjr2 = Utils.findRequiredViewAsType(source, R.id.jjr2, "field 'jjr2'", TextView.class);
    target.jjr3 = Utils.findRequiredViewAsType(source, R.id.jjr3, "field 'jjr3'", TextView.class);
    target.jjr4 = Utils.findRequiredViewAsType(source, R.id.jjr4, "field 'jjr4'", TextView.class);
    target.jjr5 = Utils.findRequiredViewAsType(source, R.id.jjr5, "field 'jjr5'", TextView.class);
    target.jjr6 = Utils.findRequiredViewAsType(source, R.id.jjr6, "field 'jjr6'", TextView.class);
    target.jjrJieshao = Utils.findRequiredViewAsType(source, R.id.jjr_jieshao, "field 'jjrJieshao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jjr_call, "field 'jjrCall' and method 'onViewClicked'");
    target.jjrCall = Utils.castView(view, R.id.jjr_call, "field 'jjrCall'", Button.class);
    viewJjrCall = view;
    // The anonymous listener captures target, so the activity stays reachable from this view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JingjirenInfoActivity target = this.target;
    // target is nulled right after the check, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jjrXinxiBack = null;
    target.jjrImg = null;
    target.jjrName = null;
    target.jjrDizhi = null;
    target.jjr1 = null;
    target.jjr2 = null;
    target.jjr3 = null;
    target.jjr4 = null;
    target.jjr5 = null;
    target.jjr6 = null;
    target.jjrJieshao = null;
    target.jjrCall = null;

    viewJjrXinxiBack.setOnClickListener(null);
    viewJjrXinxiBack = null;
    viewJjrCall.setOnClickListener(null);
    viewJjrCall = null;
  }
}
