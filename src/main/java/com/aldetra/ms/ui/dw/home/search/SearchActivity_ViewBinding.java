/*
 * Connects SearchActivity's @BindView fields and its OnClick handler to the views of the layout.
 * The constructor looks up every required view by id, casts it to the field's type and assigns it.
 * For the four click ids, tv_search, toolbar_back, iv_delete and rl_label, it installs a listener
 * that forwards to target.OnClick. It keeps those four views so unbind can detach their listeners;
 * unbind also nulls every bound field and may run only once.
 */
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvSearchView;
  private View toolbarBackView;
  private View ivDeleteView;
  private View rlLabelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string is reported in the failure when an id is missing or has the wrong
    // type, so it should follow any rename of the field or method.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_search is both a field and a click target, so the same view is cast into tvSearch and
    // also given the OnClick listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener filters repeated clicks before passing the view to OnClick, which
    // then switches on its id.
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
    // target is cleared before the fields, so a second unbind throws instead of silently running
    // again.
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

    // Each anonymous listener holds the activity, so detaching them lets the views drop that
    // reference.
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
