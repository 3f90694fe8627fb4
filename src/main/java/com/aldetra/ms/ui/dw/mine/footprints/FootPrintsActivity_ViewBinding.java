/*
 * Binds FootPrintsActivity's rvFoot field to the rv_footprints view and clears it again on unbind.
 */
package com.aldetra.ms.ui.dw.mine.footprints;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;

public class FootPrintsActivity_ViewBinding implements Unbinder {
    private FootPrintsActivity target;

    @UiThread
    public FootPrintsActivity_ViewBinding(FootPrintsActivity target) {
        // Without an explicit root view, the lookup searches the activity's whole window decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FootPrintsActivity_ViewBinding(FootPrintsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or if the view is not a
        // PullLoadMoreRecyclerView.
        target.rvFoot = Utils.findRequiredViewAsType(source, R.id.rv_footprints, "field 'rvFoot'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FootPrintsActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFoot = null;
    }
}
