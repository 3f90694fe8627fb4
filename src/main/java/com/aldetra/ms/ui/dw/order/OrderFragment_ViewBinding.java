/*
 * Connects OrderFragment to its layout by finding the tab bar, order list and refresh layout by id
 * and assigning them to its fields. It also routes clicks on the service icon and the title to
 * OrderFragment.OnClick. unbind reverses this and may run only once.
 */
package com.aldetra.ms.ui.dw.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.widget.OrderTabBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View ivServiceView;

  private View tvTitleView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes the lookup throw, with the quoted
    // field name in the message.
    target.orderTabBar = Utils.findRequiredViewAsType(source, R.id.order_tab_bar, "field 'orderTabBar'", OrderTabBar.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'OnClick'");
    ivServiceView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'OnClick'");
    tvTitleView = view;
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
    OrderFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTabBar = null;
    target.rvOrder = null;
    target.smartRefresh = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click handlers.
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
