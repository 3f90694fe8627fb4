/*
 * Connects a PayPasswordView to its inflated views: a long press on the delete key view is
 * forwarded to target.onLongClick, and unbind removes that listener again.
 */
package com.aldetra.ms.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class PayPasswordView_ViewBinding implements Unbinder {
  private PayPasswordView target;

  private View delKeyView;

  @UiThread
  public PayPasswordView_ViewBinding(final PayPasswordView target, View source) {
    this.target = target;

    // Throws if pay_keyboard_del is absent from source, naming the bound method in the message.
    delKeyView = Utils.findRequiredView(source, R.id.pay_keyboard_del, "method 'onLongClick'");
    delKeyView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The target's return value decides whether the long press is consumed.
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordView target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    delKeyView.setOnLongClickListener(null);
    delKeyView = null;
  }
}
