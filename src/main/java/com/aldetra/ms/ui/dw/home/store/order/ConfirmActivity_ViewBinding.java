/*
 * Connects ConfirmActivity's layout to 23 view fields and seven clickable views, and undoes this
 * in unbind. The constructor finds each view by id, and every click goes through a debouncing
 * listener to the single handler onViewClicked, which receives the clicked view. The seven
 * clickable views are kept in fields here so unbind can detach their listeners, and unbind may run
 * only once.
 */
package com.aldetra.ms.ui.dw.home.store.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, which also marks the binding as cleared.
   */
  private ConfirmActivity target;

  /**
   * Each of these seven fields keeps one clickable view that has no field on the activity, so
   * unbind can still reach it to remove its listener.
   */
  private View rlTimeView;

  private View tvSubmitView;

  private View rlBackView;

  private View rlAddressView;

  private View tvTagTakeOutView;

  private View tvTagTakeInView;

  private View tvTagReserveView;

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    this.target = target;

    // This one local is reused for each of the seven clickable views in turn.
    View view;
    // findRequiredViewAsType both finds and casts the view; a missing id or a view of another type
    // throws an IllegalStateException that quotes the description string.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // The RelativeLayout and LinearLayout fields are cast to those types, so the layout must use
    // those classes for these ids or binding throws.
    target.rlFullReduction = Utils.findRequiredViewAsType(source, R.id.rl_full_reduction, "field 'rlFullReduction'", RelativeLayout.class);
    target.tvFullPrice = Utils.findRequiredViewAsType(source, R.id.tv_full_price, "field 'tvFullPrice'", TextView.class);
    target.rlFirstReduction = Utils.findRequiredViewAsType(source, R.id.rl_first_reduction, "field 'rlFirstReduction'", RelativeLayout.class);
    target.tvFirstPrice = Utils.findRequiredViewAsType(source, R.id.tv_first_price, "field 'tvFirstPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rlBook = Utils.findRequiredViewAsType(source, R.id.rl_book, "field 'rlBook'", RelativeLayout.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    // etWallet is bound as an EditText, so the activity can read typed input from it.
    target.etWallet = Utils.findRequiredViewAsType(source, R.id.et_wallet, "field 'etWallet'", EditText.class);
    target.tvWalletPrice = Utils.findRequiredViewAsType(source, R.id.tv_wallet_price, "field 'tvWalletPrice'", TextView.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    target.llTopTag = Utils.findRequiredViewAsType(source, R.id.ll_top_tag, "field 'llTopTag'", LinearLayout.class);
    target.tvTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_time_tag, "field 'tvTimeTag'", TextView.class);
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    // From here on only click listeners are set; the descriptions name just the method, as these
    // ids have no matching field.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    // The debouncing listener drops a click that arrives while an earlier one is pending, so one
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit view shares the same handler, and debouncing keeps a fast double tap from
    // reaching onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three tag views also share onViewClicked; which one was tapped is known only from the
    // View passed in.
    view = Utils.findRequiredView(source, R.id.tv_tag_take_out, "method 'onViewClicked'");
    tvTagTakeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_take_in, "method 'onViewClicked'");
    tvTagTakeInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_reserve, "method 'onViewClicked'");
    tvTagReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so the binding counts as released even if a later step
    // fails.
    this.target = null;

    // All 23 view fields on the activity are set to null so it stops holding views from this
    // layout after unbind.
    target.mTvTime = null;
    target.llProduct = null;
    target.mEtRemark = null;
    target.mTvRemark = null;
    target.rlFullReduction = null;
    target.tvFullPrice = null;
    target.rlFirstReduction = null;
    target.tvFirstPrice = null;
    target.tvTotal = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvContact = null;
    target.tvAddAddress = null;
    target.rlBook = null;
    target.tvBook = null;
    target.etWallet = null;
    target.tvWalletPrice = null;
    target.llWallet = null;
    target.llTopTag = null;
    target.tvTimeTag = null;
    target.tvDelivery = null;

    // Each of the seven kept views loses its listener and its reference, so none of them keeps a
    // handler that points at the activity.
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvTagTakeOutView.setOnClickListener(null);
    tvTagTakeOutView = null;
    tvTagTakeInView.setOnClickListener(null);
    tvTagTakeInView = null;
    tvTagReserveView.setOnClickListener(null);
    tvTagReserveView = null;
  }
}
