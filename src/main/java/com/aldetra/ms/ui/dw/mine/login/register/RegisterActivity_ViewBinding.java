/*
 * Connects RegisterActivity's image and text fields to their views and sends clicks on three views
 * to the same OnClick method, which decides by view id what to do. Each listener is debounced.
 * unbind clears the fields, removes all three listeners and throws if it is called a second time.
 */
package com.aldetra.ms.ui.dw.mine.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these three fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131296607;

  private View view2131297079;

  private View view2131296961;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the lookups search from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or the wrong view type throws at once, naming the field in the message.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.etLogin = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'etLogin'", EditText.class);
    // All three click targets call OnClick with the clicked view, and OnClick tells them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'OnClick'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'OnClick'");
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'OnClick'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.etLogin = null;

    // Listeners are removed before the references are dropped, so later taps no longer reach the
    // activity.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
