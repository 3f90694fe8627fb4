/*
 * Connects HomeLocationActivity's fields and click handling to its layout. The constructor finds
 * tv_current, smartRefresh and rv_address for the activity's fields. It also gives tv_current,
 * tv_again, iv_back and rl_search a debouncing click listener that forwards to OnClick. unbind
 * undoes this once: it clears the fields and removes the listeners.
 */
package com.aldetra.ms.ui.dw.home.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeLocationActivity_ViewBinding implements Unbinder {
  private HomeLocationActivity target;

  private View viewTvCurrent;

  private View viewIvBack;

  private View viewRlSearch;

  private View viewTvAgain;

  @UiThread
  public HomeLocationActivity_ViewBinding(HomeLocationActivity target) {
    // With no root given, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLocationActivity_ViewBinding(final HomeLocationActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing. tv_current
    // is both a field and a click target, so it is found once, cast and also wired to OnClick.
    view = Utils.findRequiredView(source, R.id.tv_current, "field 'tvCurrent' and method 'OnClick'");
    target.tvCurrent = Utils.castView(view, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    viewTvCurrent = view;
    // The debouncing listener ignores clicks that arrive right after a handled one until it
    // re-enables itself on the main thread, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'OnClick'");
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'OnClick'");
    viewRlSearch = view;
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
    HomeLocationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrent = null;
    target.smartRefresh = null;
    target.rvAddress = null;

    // The listeners are removed as well as the references, so the views no longer point back at
    // the activity.
    viewTvCurrent.setOnClickListener(null);
    viewTvCurrent = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
