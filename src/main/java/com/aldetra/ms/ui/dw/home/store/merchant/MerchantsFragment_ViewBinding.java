/*
 * Binds views for MerchantsFragment in the ButterKnife style. The constructor assigns eight view
 * fields from the inflated root and wires the qualification row and the report text to
 * onViewClicked. It keeps references to those two click views so unbind can detach their
 * listeners. unbind nulls the fields and the listeners and may run only once per binding.
 */
package com.aldetra.ms.ui.dw.home.store.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.widget.RectImageView;

public class MerchantsFragment_ViewBinding implements Unbinder {
  private MerchantsFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View rlQualificationView;

  private View tvReportView;

  @UiThread
  public MerchantsFragment_ViewBinding(final MerchantsFragment target, View source) {
    this.target = target;

    // Reused for each click-bound view before it is stored in its own field.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RectImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RectImageView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    // The qualification row has no field in the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_qualification, "method 'onViewClicked'");
    rlQualificationView = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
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
    MerchantsFragment target = this.target;
    // target is nulled below, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCategory = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.img1 = null;
    target.img2 = null;
    target.llImg = null;
    target.tvDelivery = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the
    // released views no longer hold it.
    rlQualificationView.setOnClickListener(null);
    rlQualificationView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
