/*
 * Puts a RecyclerView, a footer and an empty-state container, all inflated from
 * view_pull_load_more, under one SwipeRefreshLayout, and sends both a pull and reaching the end of
 * the list to a single PullLoadMoreListener. Each one stays marked as running, by the spinner or
 * by the loadingMore flag, until setPullLoadMoreCompleted is called. Every onRefresh and
 * onLoadMore must therefore end with that call, or load-more never fires again. setLinearLayout is
 * the only way given here to attach a layout manager, and without one the RecyclerView lays out
 * nothing.
 */
package com.aldetra.ms.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetra.ms.R;

/**
 * A RecyclerView in a SwipeRefreshLayout. Pulling down calls onRefresh; scrolling down to the
 * end calls onLoadMore and shows the footer. Both stay running until setPullLoadMoreCompleted.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private final TextView footer;
    private View emptyView;
    private PullLoadMoreListener listener;
    /**
     * Gates only the scroll-to-end load-more; pull-to-refresh is switched separately, on the
     * SwipeRefreshLayout, by setPullRefreshEnable.
     */
    private boolean pushRefreshEnable = true;
    /**
     * True from the moment onLoadMore is called until setPullLoadMoreCompleted, so further scroll
     * events at the end of the list do not fire it again.
     */
    private boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pull_load_more, this);
        swipeRefresh = findViewById(R.id.srl_pull_load_more);
        recyclerView = findViewById(R.id.rv_pull_load_more);
        emptyContainer = findViewById(R.id.fl_pull_load_more_empty);
        footer = findViewById(R.id.tv_pull_load_more_footer);
        swipeRefresh.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
        // Load-more needs all of these at once: a downward scroll, the feature switched on,
        // nothing already loading, no refresh spinner showing, and a list that cannot scroll
        // further down. A list too short to scroll never triggers it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only a scroll by the user reaching the end loads more, never a layout pass.
                if (dy > 0 && pushRefreshEnable && !loadingMore && !swipeRefresh.isRefreshing()
                        && !rv.canScrollVertically(1) && listener != null) {
                    // The flag is set before calling out, so a listener that finishes at once and
                    // calls setPullLoadMoreCompleted inside onLoadMore leaves the state cleared.
                    loadingMore = true;
                    footer.setVisibility(VISIBLE);
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setColorSchemeResources(@ColorRes int... colorResIds) {
        swipeRefresh.setColorSchemeResources(colorResIds);
    }

    public void setFooterViewText(@StringRes int resId) {
        footer.setText(resId);
    }

    /**
     * The empty view hides again as soon as the adapter reports items.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // The observer only ever hides the empty container; removals or an empty
        // notifyDataSetChanged leave it as it was, so showing it again is up to showEmptyView.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() > 0) {
                    emptyContainer.setVisibility(GONE);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Inserts do not reach onChanged by default, so they are forwarded here to run the
                // same item-count check.
                onChanged();
            }
        });
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefresh.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the refresh and the load-more, whichever is running.
     */
    public void setPullLoadMoreCompleted() {
        swipeRefresh.setRefreshing(false);
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    /**
     * Shows the view from setEmptyView, or the app's empty_layout, over the list.
     */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, emptyContainer, false);
        }
        // Skipping a view that already has a parent keeps a repeat call from adding it twice,
        // which addView would reject with an exception.
        if (emptyView.getParent() == null) {
            emptyContainer.addView(emptyView);
        }
        emptyContainer.setVisibility(VISIBLE);
    }
}
