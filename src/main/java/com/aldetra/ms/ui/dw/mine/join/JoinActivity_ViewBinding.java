/*
 * Connects JoinActivity's annotated fields and its OnClick handler to views in a layout, and
 * undoes that in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument one fills rlRestaurant and tvRestaurant and routes taps on tv_restaurant and
 * tv_supplier to OnClick; Utils throws if a required id is missing or has the wrong type. The
 * views that carry listeners are kept in fields so unbind can detach them.
 */
package com.aldetra.ms.ui.dw.mine.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View tvRestaurantView;
  private View tvSupplierView;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    target.rlRestaurant = Utils.findRequiredViewAsType(source, R.id.rl_restaurant, "field 'rlRestaurant'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_restaurant, "field 'tvRestaurant' and method 'OnClick'");
    target.tvRestaurant = Utils.castView(view, R.id.tv_restaurant, "field 'tvRestaurant'", TextView.class);
    tvRestaurantView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap cannot launch the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "method 'OnClick'");
    tvSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActivity target = this.target;
    // target is nulled before anything else, so a second unbind trips this guard instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRestaurant = null;
    target.tvRestaurant = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    tvRestaurantView.setOnClickListener(null);
    tvRestaurantView = null;
    tvSupplierView.setOnClickListener(null);
    tvSupplierView = null;
  }
}
