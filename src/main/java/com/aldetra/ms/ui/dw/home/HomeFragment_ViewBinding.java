/*
 * ButterKnife-style binding for HomeFragment that looks up required views in the inflated source
 * view and casts them into the fragment's fields. It wires the location text, message icon, search
 * bar and scan icon to debounced listeners that all forward to target.OnClick, so OnClick must
 * tell them apart by the clicked view. unbind must be called exactly once: it clears the fragment
 * fields, detaches every listener and drops all references.
 */
package com.aldetra.ms.ui.dw.home;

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

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the marker that the bindings have already been
     * cleared.
     */
    private HomeFragment target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners later.
     */
    private View tvLocationView;
    private View messageView;
    private View searchView;
    private View scanView;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        View viewRequiredView = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'OnClick'");
        target.tvLocation = Utils.castView(viewRequiredView, R.id.tv_location, "field 'tvLocation'", TextView.class);
        tvLocationView = viewRequiredView;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // dispatched, so a double tap triggers OnClick once.
        viewRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });


        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Bound as a plain View with no cast, so iv_circle accepts whatever widget type the layout
        // uses.
        target.iv_circle = Utils.findRequiredView(source, R.id.iv_circle, "field 'iv_circle'");

        View message_view = Utils.findRequiredView(source, R.id.iv_message, "method 'OnClick'");
        messageView = message_view;
        message_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        View search_View = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
        searchView = search_View;
        search_View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View scan_View = Utils.findRequiredView(source, R.id.iv_scan, "method 'OnClick'");
        scanView = scan_View;
        scan_View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind fails here instead of failing later on the already-nulled view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown so the guard above holds even if a later step
        // throws.
        this.target = null;

        target.tvLocation = null;
        target.smartRefresh = null;
        target.recyclerView = null;
        target.iv_circle = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so the
        // views no longer keep it reachable.
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
