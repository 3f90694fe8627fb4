/*
 * Connects OnlinePayActivity's annotated fields and its OnClick method to the views in its layout.
 * The one-argument constructor binds against the window's decor view. The two-argument one looks
 * up each id and fails with the quoted description if a required view is absent or of the wrong
 * type. It also wires three click listeners that all forward to target.OnClick. unbind reverses
 * all of it and may run only once.
 */
package com.aldetra.ms.ui.dw.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;

public class OnlinePayActivity_ViewBinding implements Unbinder {
    private OnlinePayActivity target;

    private View view2131296986;
    private View view2131296826;
    private View view2131296825;

    @UiThread
    public OnlinePayActivity_ViewBinding(OnlinePayActivity target) {
        // Searching from the decor view needs the content already set, which is why loadViewLayout
        // calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlinePayActivity_ViewBinding(final OnlinePayActivity target, View source) {
        this.target = target;

        View view;
        target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        target.tvSurPlus = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurPlus'", TextView.class);
        target.tvSurPlusTag = Utils.findRequiredViewAsType(source, R.id.tv_surplus_tag, "field 'tvSurPlusTag'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // tv_confirm_pay is both a field and a click source, so it is found untyped first, then
        // cast, and the same View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'OnClick'");
        target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
        view2131296986 = view;
        // DebouncingOnClickListener drops a click arriving while an earlier one is still pending,
        // so a quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        // rl_zfb and rl_wx have no fields; only their View is kept so unbind can clear the
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'OnClick'");
        view2131296826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wx, "method 'OnClick'");
        view2131296825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlinePayActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivZfb = null;
        target.ivWx = null;
        target.tvSurPlus = null;
        target.tvSurPlusTag = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvConfirmPay = null;
        target.rlInfo = null;

        // Clearing the listeners drops the anonymous classes, which hold the activity.
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
        view2131296826.setOnClickListener(null);
        view2131296826 = null;
        view2131296825.setOnClickListener(null);
        view2131296825 = null;
    }
}
