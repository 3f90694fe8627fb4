/*
 * Wires RestaurantActivity's eight annotated view fields and its onViewClicked handler to the
 * views of a layout, and releases them in unbind. The one-argument constructor uses the activity's
 * decor view as the search root. The two-argument one looks up each id through Utils, which throws
 * if a required view is absent or not of the expected class. The three photo slots, the submit
 * button and the address row each get a debouncing listener that forwards to onViewClicked, which
 * then switches on the view id.
 */
package com.aldetra.ms.ui.dw.mine.join.restaurant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.widget.RectImageView;

public class RestaurantActivity_ViewBinding implements Unbinder {
  private RestaurantActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The edit texts and
   * tvAddress have no listener and are not stored here.
   */
  private View ivLicenseView;
  private View ivOutView;
  private View ivInView;
  private View tvSubmitView;
  private View llAddressView;

  @UiThread
  public RestaurantActivity_ViewBinding(RestaurantActivity target) {
    // Binds against the whole window, so every required id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantActivity_ViewBinding(final RestaurantActivity target, View source) {
    this.target = target;

    View view;
    target.mEtRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'mEtRecommend'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtContracts = Utils.findRequiredViewAsType(source, R.id.et_contracts, "field 'mEtContracts'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // A single lookup serves both the field and the listener. The error message names both, so a
    // missing view reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", RectImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_out, "field 'mIvOut' and method 'onViewClicked'");
    target.mIvOut = Utils.castView(view, R.id.iv_out, "field 'mIvOut'", RectImageView.class);
    ivOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_in, "field 'mIvIn' and method 'onViewClicked'");
    target.mIvIn = Utils.castView(view, R.id.iv_in, "field 'mIvIn'", RectImageView.class);
    ivInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tv_submit and ll_address get listeners but have no matching field in the activity, so only
    // the view reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException instead of a
    // second cleanup on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no view references after unbind.
    target.mEtRecommend = null;
    target.mEtName = null;
    target.mEtContracts = null;
    target.mEtPhone = null;
    target.mIvLicense = null;
    target.mIvOut = null;
    target.mIvIn = null;
    target.tvAddress = null;

    // The anonymous listeners capture the activity through target, so detaching them lets the
    // views stop referencing it.
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    ivOutView.setOnClickListener(null);
    ivOutView = null;
    ivInView.setOnClickListener(null);
    ivInView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
