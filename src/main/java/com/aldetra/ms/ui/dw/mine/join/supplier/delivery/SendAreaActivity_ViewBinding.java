/*
 * Binds SendAreaActivity's three RecyclerView fields to the views rv_province, rv_city and
 * rv_area, and clears them again. The one-argument constructor searches the activity window's
 * decor view. unbind nulls the fields and throws IllegalStateException if called a second time.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class SendAreaActivity_ViewBinding implements Unbinder {
  private SendAreaActivity target;

  @UiThread
  public SendAreaActivity_ViewBinding(SendAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAreaActivity_ViewBinding(SendAreaActivity target, View source) {
    this.target = target;

    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'mRvProvince'", RecyclerView.class);
    target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
    target.mRvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'mRvArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAreaActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProvince = null;
    target.mRvCity = null;
    target.mRvArea = null;
  }
}
