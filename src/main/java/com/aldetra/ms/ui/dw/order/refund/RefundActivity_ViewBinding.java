/*
 * Binds RefundActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view by id, stores it on the target's fields, and wires three clickable views to the
 * target's OnClick through debouncing listeners. Those three views are also kept here so unbind
 * can detach their listeners. unbind clears the target's fields and may run only once.
 */
package com.aldetra.ms.ui.dw.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View view2131296561;
    private View view2131296608;
    private View view2131297105;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        // Uses the activity window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.ivAllChoose = Utils.findRequiredViewAsType(source, R.id.iv_all_choose, "field 'ivAllChoose'", ImageView.class);
        // iv_photo is both a field and a click target, so it is fetched once as a plain View and
        // then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'OnClick'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view2131296561 = view;
        // The debouncing listener suppresses clicks that arrive in quick succession; all three
        // views route to the same OnClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        // ll_all_choose and tv_submit have no field; only their click is bound.
        view = Utils.findRequiredView(source, R.id.ll_all_choose, "method 'OnClick'");
        view2131296608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        view2131297105 = view;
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
        RefundActivity target = this.target;
        // A second unbind fails fast, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReason = null;
        target.rvProduct = null;
        target.ivAllChoose = null;
        target.ivPhoto = null;
        target.tvMoney = null;
        target.etReason = null;

        // Detaching the listeners stops these views from holding the activity through them.
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296608.setOnClickListener(null);
        view2131296608 = null;
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
    }
}
