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

/**
 * Butter Knife binder. It looks up the six views and routes clicks on the photo, select-all row
 * and submit button to OnClick.
 */
public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    /**
     * Kept so unbind can detach the listeners it set.
     */
    private View view2131296561;
    private View view2131296608;
    private View view2131297105;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        // Binds against the window's decor view, so setContentView must already have run, as it
        // does in loadViewLayout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent from the layout; the quoted text names the field in that
        // error.
        target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.ivAllChoose = Utils.findRequiredViewAsType(source, R.id.iv_all_choose, "field 'ivAllChoose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'OnClick'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view2131296561 = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap on submit
        // reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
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
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReason = null;
        target.rvProduct = null;
        target.ivAllChoose = null;
        target.ivPhoto = null;
        target.tvMoney = null;
        target.etReason = null;

        // Listeners are removed and references dropped so the views no longer point back at the
        // activity.
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296608.setOnClickListener(null);
        view2131296608 = null;
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
    }
}
