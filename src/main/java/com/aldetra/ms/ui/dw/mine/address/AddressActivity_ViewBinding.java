/*
 * Connects AddressActivity's annotated fields and click handler to views in its layout. The
 * constructor looks both views up by id and fails if either is missing. Taps on tv_add_address go
 * through a debouncing listener to OnClick. unbind reverses this and may run only once.
 */
package com.aldetra.ms.ui.dw.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View tvAddAddressView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'OnClick'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    // Kept so unbind can detach the click listener.
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddAddress = null;
    target.rvAddress = null;

    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}
