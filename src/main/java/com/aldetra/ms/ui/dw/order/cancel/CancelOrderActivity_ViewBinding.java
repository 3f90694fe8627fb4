/*
 * Connects CancelOrderActivity's annotated fields to the views in its layout and routes clicks on
 * the photo and submit views to its OnClick method. The constructor looks up each view by id and
 * casts it to the field's type, and unbind reverses all of this. Both constructors must run on the
 * UI thread.
 */
package com.aldetra.ms.ui.dw.order.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View photoView;

  private View submitView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id fails here rather than leaving the field
    // null.
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'OnClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    photoView = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap on submit from
    // calling OnClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    submitView = view;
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
    CancelOrderActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReason = null;
    target.etReason = null;
    target.ivPhoto = null;

    // Removing the listeners keeps the views from holding references to the activity after
    // unbinding.
    photoView.setOnClickListener(null);
    photoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
