/*
 * Connects the product detail screen's layout to the fields of ProductDetailActivity and sends
 * taps on five of its views to the activity's single onViewClicked handler. The constructor looks
 * up every view under a root view (the window's decor view by default), stores each one in the
 * activity, and attaches debounced click listeners. unbind later clears those same fields and
 * listeners. Build it on the UI thread once per layout, and call unbind exactly once, because a
 * second call throws.
 */
package com.aldetra.ms.ui.dw.home.store.product.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.aldetra.ms.R;
import com.aldetra.ms.widget.EditAddAndSubView;
import com.aldetra.ms.widget.ObservableScrollView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ProductDetailActivity target;

    /**
     * Each of these five holds a view that received a click listener, kept only so unbind can
     * detach that listener; none of them is read anywhere else.
     */
    private View view2131296543;
    private View view2131296542;
    private View view2131296529;
    private View view2131297089;
    private View view2131296777;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Searches the whole window, so every id looked up below must exist somewhere in the
        // activity's content for binding to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw an exception naming the quoted field when the id is absent,
        // or, for the typed variants, when the view is of another class. A layout change that
        // drops or retypes one of these views therefore fails here at startup rather than as a
        // later null.
        target.mSvMainContent = Utils.findRequiredViewAsType(source, R.id.sv_main_content, "field 'mSvMainContent'", ObservableScrollView.class);
        // Views that are both stored and clickable are first found as a plain View, so the same
        // object can be kept for unbind before it is cast to its field type.
        view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
        target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        view2131296543 = view;
        // All five listeners call the same target.onViewClicked, which therefore has to tell the
        // taps apart by the view passed in, for example by its id. The debouncing base class
        // ignores a further click that arrives before clicks are re-enabled on the main thread, so
        // a quick double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_header_img, "field 'mIvHeaderImg' and method 'onViewClicked'");
        target.mIvHeaderImg = Utils.castView(view, R.id.iv_header_img, "field 'mIvHeaderImg'", ImageView.class);
        view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'mLlHeaderContent'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.editAddAndSubView = Utils.findRequiredViewAsType(source, R.id.edit_add_sub, "field 'editAddAndSubView'", EditAddAndSubView.class);
        target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        view2131296529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
        // line is bound as a plain View, so any view class with that id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvSendTag = Utils.findRequiredViewAsType(source, R.id.tv_send_tag, "field 'tvSendTag'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'onViewClicked'");
        target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", TextView.class);
        view2131297089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onViewClicked'");
        target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
        view2131296777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", BottomSheetLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check rejects a second unbind, and this.target is cleared before the fields so
        // later calls fail even though this local still reaches the activity.
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity no longer holds these views once
        // unbound.
        target.mSvMainContent = null;
        target.mIvHeaderLeft = null;
        target.mIvHeaderImg = null;
        target.mLlHeaderContent = null;
        target.banner = null;
        target.tvName = null;
        target.tvSale = null;
        target.tvStock = null;
        target.tvPrice = null;
        target.editAddAndSubView = null;
        target.rvSpec = null;
        target.ivCollect = null;
        target.tvContent = null;
        target.tvUnitPrice = null;
        target.line = null;
        target.tvSendTag = null;
        target.tvTotalMoney = null;
        target.tvSettle = null;
        target.ivCart = null;
        target.tvCarNum = null;
        target.tvDelivery = null;
        target.rlCar = null;
        target.bottomSheet = null;

        // Each listener's anonymous class captures target, so removing the listeners stops the
        // views from keeping the activity reachable; each holding field is then nulled as well.
        view2131296543.setOnClickListener(null);
        view2131296543 = null;
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131296529.setOnClickListener(null);
        view2131296529 = null;
        view2131297089.setOnClickListener(null);
        view2131297089 = null;
        view2131296777.setOnClickListener(null);
        view2131296777 = null;
    }
}
