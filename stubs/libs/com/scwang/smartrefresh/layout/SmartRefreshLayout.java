// Stand-in for SmartRefreshLayout: wraps one content view; pulling down past the header refreshes, pulling up at the content's end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setRefreshHeader(RefreshHeader header) {
        this.header = header;
        addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(RefreshFooter footer) {
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(noMoreData);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Ends a running refresh; a refresh that ends this way also clears "no more data". */
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) setNoMoreData(false);
        end(RefreshState.Refreshing);
    }

    public void finishRefresh(int delayed) {
        if (state == RefreshState.Refreshing) setNoMoreData(false);
        postDelayed(() -> end(RefreshState.Refreshing), delayed);
    }

    public void finishLoadMore() {
        end(RefreshState.Loading);
    }

    public void finishLoadMore(int delayed) {
        postDelayed(() -> end(RefreshState.Loading), delayed);
    }

    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        finishLoadMore();
    }

    /** While set, pulling up shows "no more data" and loads nothing. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) header.getView().layout(0, -header.getView().getMeasuredHeight(), getWidth(), 0);
        if (footer != null) footer.getView().layout(0, getHeight(), getWidth(), getHeight() + footer.getView().getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || state != RefreshState.None) return false;
        float dy = event.getY() - downY;
        return Math.abs(dy) > touchSlop && canPull(dy);
    }

    /** Down pulls the header when the content is at its top, up pulls the footer when it is at its end. */
    private boolean canPull(float dy) {
        return dy > 0 ? enableRefresh && !content.canScrollVertically(-1) : enableLoadMore && !content.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) / 2;
                if (dy == 0 || !canPull(dy)) {
                    moveTo(0, RefreshState.None);
                } else if (dy > 0) {
                    moveTo(dy, dy >= header.getView().getHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveTo(dy, -dy >= footer.getView().getHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    moveTo(header.getView().getHeight(), RefreshState.Refreshing);
                    // The listener is called with no null check in this stub, unlike
                    // SmartRefreshLayout, which first checks that one is set.
                    refreshListener.onRefresh(this);
                } else if (state == RefreshState.ReleaseToLoad && !noMoreData) {
                    moveTo(-footer.getView().getHeight(), RefreshState.Loading);
                    loadMoreListener.onLoadMore(this);
                } else {
                    moveTo(0, RefreshState.None);
                }
                return true;
        }
        return false;
    }

    private void end(RefreshState running) {
        if (state == running) moveTo(0, RefreshState.None);
    }

    /**
     * Jumps straight to the new offset with no animation, unlike SmartRefreshLayout, which
     * animates the header, footer and content into place.
     */
    private void moveTo(float offset, RefreshState state) {
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
        if (offset >= 0 && header != null) header.onStateChanged(state);
        if (offset <= 0 && footer != null) footer.onStateChanged(state);
    }
}
