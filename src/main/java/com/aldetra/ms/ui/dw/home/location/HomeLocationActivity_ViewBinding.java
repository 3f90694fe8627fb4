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

/**
 * ButterKnife binding for HomeLocationActivity. It assigns the view fields and routes the four
 * clickable views to OnClick. It keeps those views so unbind can detach their listeners.
 */
public class HomeLocationActivity_ViewBinding implements Unbinder {
  private HomeLocationActivity target;

  private View viewTvCurrent;

  private View viewIvBack;

  private View viewRlSearch;

  private View viewTvAgain;

  @UiThread
  public HomeLocationActivity_ViewBinding(HomeLocationActivity target) {
    // An activity binding uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLocationActivity_ViewBinding(final HomeLocationActivity target, View source) {
    this.target = target;

    View view;
    // tv_current is both a bound field and a click target, so one lookup serves both. A missing id
    // fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_current, "field 'tvCurrent' and method 'OnClick'");
    target.tvCurrent = Utils.castView(view, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    viewTvCurrent = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not run OnClick twice.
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
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references these views after unbinding.
    target.tvCurrent = null;
    target.smartRefresh = null;
    target.rvAddress = null;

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
