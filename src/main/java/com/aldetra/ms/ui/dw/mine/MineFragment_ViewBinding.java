/*
 * Connects MineFragment's layout to its fields and its click handler. The constructor looks up
 * each view by id and stores the ones the fragment declares as fields. Every clickable view gets a
 * debouncing listener that forwards to MineFragment.OnClick, which then switches on the view id.
 * The clickable views are also kept in private fields here, so unbind can remove their listeners.
 * unbind nulls the fragment's fields and the listeners and works once; a second call throws. The
 * fragment keeps the returned Unbinder and calls unbind in onDestroy.
 */
package com.aldetra.ms.ui.dw.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target fragment and every clickable view from construction until unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private MineFragment target;

  /**
   * There is one field per view with a click listener, including views the fragment also holds.
   * This lets unbind detach each listener even after the fragment's own fields have been nulled.
   */
  private View rlNotLoginView;
  private View rlLoginView;
  private View llLevelView;
  private View ivSetView;
  private View llCollectView;
  private View llFollowView;
  private View llEvaluateView;
  private View llFootView;
  private View llAddressView;
  private View llHelpView;
  private View llServiceView;
  private View llJoinView;
  private View llInviteView;
  private View llWalletView;
  private View llLoansView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // rl_not_login is both a field and a click target, so one lookup feeds the cast, the saved
    // view and the listener.
    view = Utils.findRequiredView(source, R.id.rl_not_login, "field 'rlNotLogin' and method 'OnClick'");
    target.rlNotLogin = Utils.castView(view, R.id.rl_not_login, "field 'rlNotLogin'", RelativeLayout.class);
    rlNotLoginView = view;
    // DebouncingOnClickListener shares its enabled state across all its instances and ignores
    // rapid repeat clicks, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so OnClick can switch on its id.
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'OnClick'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Display-only views need just a typed lookup and get no listener.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // ll_level is a field, because setUserInfo hides or shows it, and it also forwards clicks.
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'OnClick'");
    target.llLevel = Utils.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The views from here on only take clicks, so they are kept only in this class and never
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'OnClick'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'OnClick'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'OnClick'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'OnClick'");
    llEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_foot, "method 'OnClick'");
    llFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'OnClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'OnClick'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'OnClick'");
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join, "method 'OnClick'");
    llJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'OnClick'");
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'OnClick'");
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loans, "method 'OnClick'");
    llLoansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the views were already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree.
    target.rlNotLogin = null;
    target.rlLogin = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.smartRefresh = null;
    target.tvTag = null;
    target.llLevel = null;
    target.ivLevel = null;
    target.tvLevel = null;

    // Each listener is removed before its view is dropped; the anonymous listeners capture target,
    // so this stops the views from reaching the fragment.
    rlNotLoginView.setOnClickListener(null);
    rlNotLoginView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llEvaluateView.setOnClickListener(null);
    llEvaluateView = null;
    llFootView.setOnClickListener(null);
    llFootView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llJoinView.setOnClickListener(null);
    llJoinView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llLoansView.setOnClickListener(null);
    llLoansView = null;
  }
}
