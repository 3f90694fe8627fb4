/*
 * Connects OrderDetailActivity's annotated fields and its click handler to the views of a root
 * view, and later releases them. The constructor looks up each required view, assigns it to the
 * matching field, and gives the five clickable views a DebouncingOnClickListener that forwards to
 * target.OnClick. Those five views are also kept in fields so that unbind can detach their
 * listeners. unbind works once: it nulls the target, every field and each kept view, and a second
 * call throws.
 */
package com.aldetra.ms.ui.dw.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are stored only so that unbind can remove their listeners.
   */
  private View view2131296774;

  private View view2131296781;

  private View view2131296990;

  private View view2131296573;

  private View view2131297088;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that uses the description string if the id is
    // missing or the view has another type.
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rlFullReduction = Utils.findRequiredViewAsType(source, R.id.rl_full_reduction, "field 'rlFullReduction'", RelativeLayout.class);
    target.tvFullPrice = Utils.findRequiredViewAsType(source, R.id.tv_full_price, "field 'tvFullPrice'", TextView.class);
    target.rlFirstReduction = Utils.findRequiredViewAsType(source, R.id.rl_first_reduction, "field 'rlFirstReduction'", RelativeLayout.class);
    target.tvFirstPrice = Utils.findRequiredViewAsType(source, R.id.tv_first_price, "field 'tvFirstPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvReceivePeople = Utils.findRequiredViewAsType(source, R.id.tv_receive_people, "field 'tvReceivePeople'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvSendMethod = Utils.findRequiredViewAsType(source, R.id.tv_send_method, "field 'tvSendMethod'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.rlBook = Utils.findRequiredViewAsType(source, R.id.rl_book, "field 'rlBook'", RelativeLayout.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvBookTag = Utils.findRequiredViewAsType(source, R.id.tv_book_tag_second, "field 'tvBookTag'", TextView.class);
    // tv_service is both a bound field and a click source, so it is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'OnClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view2131297088 = view;
    // The debouncing listener collapses rapid repeated taps into one call to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same OnClick, which chooses what to do from the view
        // id.
        target.OnClick(p0);
      }
    });
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'OnClick'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'OnClick'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract, "method 'OnClick'");
    view2131296781 = view;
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
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, since the target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProduct = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvShopName = null;
    target.rlFullReduction = null;
    target.tvFullPrice = null;
    target.rlFirstReduction = null;
    target.tvFirstPrice = null;
    target.tvMoney = null;
    target.tvReceivePeople = null;
    target.tvReceiveAddress = null;
    target.tvSendMethod = null;
    target.tvOrderCode = null;
    target.tvPayMethod = null;
    target.tvOrderTime = null;
    target.llButton = null;
    target.rlWallet = null;
    target.tvWallet = null;
    target.rlBook = null;
    target.tvBook = null;
    target.tvBookTag = null;
    target.tvService = null;
    target.tvDelivery = null;

    // Listeners are detached first so that the views no longer call into the activity after the
    // fields are cleared.
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
