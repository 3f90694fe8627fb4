/*
 * Binds the activity's list field to the view with id rv_store and clears it on unbind. By default
 * the lookup runs in the window's decor view, and it fails if the view is missing or has another
 * type. Unbinding nulls both the field and the stored target, so it can happen only once.
 */
package com.aldetra.ms.ui.dw.mine.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;

public class FollowActivity_ViewBinding implements Unbinder {
    private FollowActivity target;

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target, View source) {
        this.target = target;

        target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvStore'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStore = null;
    }
}
