/*
 * Binds SetPwdActivity's two password fields and its submit view from a view tree, and sends
 * submit clicks through a debouncing listener to the activity's OnClick. unbind releases the field
 * references and the listener, and it may be called only once.
 */
package com.aldetra.ms.ui.dw.mine.login.set_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * Keeps the submit view so unbind can detach its click listener.
   */
  private View view2131297105;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field in the description string when the id
    // is missing or the view has a different type.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'etConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view2131297105 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not submit twice.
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
    SetPwdActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etConfirm = null;

    view2131297105.setOnClickListener(null);
    view2131297105 = null;
  }
}
