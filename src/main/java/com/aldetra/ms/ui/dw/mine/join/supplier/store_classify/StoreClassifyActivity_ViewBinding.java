/*
 * Connects StoreClassifyActivity's two RecyclerView fields and its submit click handler to views
 * from the layout, and undoes those links in unbind. The constructor looks each view up by id and
 * stops with an exception if one is missing. unbind clears the fields and the click listener and
 * may run only once.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.store_classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class StoreClassifyActivity_ViewBinding implements Unbinder {

  private StoreClassifyActivity target;

  private View tvSubmit;

  @UiThread
  public StoreClassifyActivity_ViewBinding(StoreClassifyActivity storeClassifyActivity) {
    // The window's decor view is used as the search root, so this constructor only finds the views
    // after setContentView has run.
    this(storeClassifyActivity, storeClassifyActivity.getWindow().getDecorView());
  }

  @UiThread
  public StoreClassifyActivity_ViewBinding(final StoreClassifyActivity storeClassifyActivity, View source) {
    this.target = storeClassifyActivity;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field being bound.
    storeClassifyActivity.rvPrimary = Utils.findRequiredViewAsType(source, R.id.rv_primary, "field 'rvPrimary'", RecyclerView.class);
    storeClassifyActivity.rvSecondary = Utils.findRequiredViewAsType(source, R.id.rv_secondary, "field 'rvSecondary'", RecyclerView.class);
    // The submit view is kept in a field only so unbind can remove its listener afterwards.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmit = view;
    // The debouncing listener keeps rapid double taps from calling onViewClicked twice, which
    // would post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        storeClassifyActivity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreClassifyActivity storeClassifyActivity = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (storeClassifyActivity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    storeClassifyActivity.rvPrimary = null;
    storeClassifyActivity.rvSecondary = null;

    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
