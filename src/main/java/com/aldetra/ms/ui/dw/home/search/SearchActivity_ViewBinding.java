package com.aldetra.ms.ui.dw.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.aldetra.ms.R;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;
import com.aldetra.ms.widget.SearchTabBar;

/**
 * Binds SearchActivity's fields and click handlers from the layout, and unbind releases them. Each
 * lookup is required and throws if the id is missing from the layout.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvSearchView;
  private View toolbarBackView;
  private View ivDeleteView;
  private View rlLabelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window decor view as the root, so setContentView must run before binding, as
    // loadViewLayout does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_search is both a field and a click target. It is looked up once and cast, and the view is
    // kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener ignores clicks until the previous one has been handled, so a
    // double tap does not run two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.fbHistory = Utils.findRequiredViewAsType(source, R.id.fb_history, "field 'fbHistory'", FlexboxLayout.class);
    target.fbHot = Utils.findRequiredViewAsType(source, R.id.fb_hot, "field 'fbHot'", FlexboxLayout.class);
    target.fbClassify = Utils.findRequiredViewAsType(source, R.id.fb_classify, "field 'fbClassify'", FlexboxLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", SearchTabBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", PullLoadMoreRecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // These three views are bound only for clicks. Each one is kept solely so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'OnClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_label, "method 'OnClick'");
    rlLabelView = view;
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
    SearchActivity target = this.target;
    // A second unbind throws. target is cleared before the fields so a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.tvLabel = null;
    target.fbHistory = null;
    target.fbHot = null;
    target.fbClassify = null;
    target.ivClear = null;
    target.tabBar = null;
    target.rvContent = null;
    target.llRecommend = null;
    target.llContent = null;
    target.emptyView = null;

    // Removing the listeners stops the views from keeping this binding and the activity reachable.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    rlLabelView.setOnClickListener(null);
    rlLabelView = null;
  }
}
