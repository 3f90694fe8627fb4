/*
 * Finds recyclerView and smartRefresh in a FullMinusActivity's view tree, assigns them to its
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set first. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.aldetra.ms.ui.dw.home.minus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FullMinusActivity_ViewBinding implements Unbinder {
  private FullMinusActivity target;

  @UiThread
  public FullMinusActivity_ViewBinding(FullMinusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullMinusActivity_ViewBinding(FullMinusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullMinusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
