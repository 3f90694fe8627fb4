/*
 * Connects SetAddressActivity's annotated fields and click handler to its layout. The constructor
 * looks up the default toggle, the four text fields, the location row and the submit button by id,
 * and throws if any is missing. The three clickable views get debouncing listeners that all call
 * OnClick, which tells them apart by view id. unbind nulls the fields, detaches the listeners and
 * throws if called a second time.
 */
package com.aldetra.ms.ui.dw.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class SetAddressActivity_ViewBinding implements Unbinder {
  private SetAddressActivity target;

  private View ivDefaultView;

  private View rlAddressView;

  private View tvSubmitView;

  @UiThread
  public SetAddressActivity_ViewBinding(SetAddressActivity target) {
    // The decor view is the search root, so setContentView must already have run, as it does in
    // loadViewLayout before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAddressActivity_ViewBinding(final SetAddressActivity target, View source) {
    this.target = target;

    View view;
    // iv_default is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'OnClick'");
    target.ivDefault = Utils.castView(view, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    ivDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDoor = Utils.findRequiredViewAsType(source, R.id.et_door, "field 'etDoor'", EditText.class);
    // rl_address and tv_submit only take clicks and have no field in the activity; the views are
    // kept here just so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'OnClick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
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
    SetAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the exception above.
    this.target = null;

    target.ivDefault = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etDoor = null;

    // Detaching the listeners stops later clicks from reaching an unbound activity.
    ivDefaultView.setOnClickListener(null);
    ivDefaultView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
