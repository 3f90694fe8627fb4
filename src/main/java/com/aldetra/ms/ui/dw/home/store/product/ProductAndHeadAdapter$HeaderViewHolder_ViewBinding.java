/*
 * Binds HeaderViewHolder.headView to the tv_header view inside the given root view, and sets it
 * back to null on unbind.
 */
package com.aldetra.ms.ui.dw.home.store.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class ProductAndHeadAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private ProductAndHeadAdapter.HeaderViewHolder target;

    @UiThread
    public ProductAndHeadAdapter$HeaderViewHolder_ViewBinding(ProductAndHeadAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // ButterKnife throws if tv_header is missing or is not a TextView, and the quoted field
        // name goes into that error message.
        target.headView = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'headView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductAndHeadAdapter.HeaderViewHolder target = this.target;
        // A second unbind call throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
    }
}
