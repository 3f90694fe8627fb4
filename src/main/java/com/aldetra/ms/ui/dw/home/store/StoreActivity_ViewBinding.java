/*
 * Looks up the store screen's views in a root view by id, stores them in the activity's fields,
 * and wires seven clickable views to the activity's single OnClick handler. The constructor does
 * all lookups up front, and unbind later reverses them: it clears the activity's fields, detaches
 * every listener and drops this binder's own view references. The binder is single-use, because
 * unbind nulls target and a second call throws.
 */
package com.aldetra.ms.ui.dw.home.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.aldetra.ms.R;

/**
 * Each lookup is required, so construction fails if the layout is missing any of these ids or
 * holds a view of another type; no field is left null.
 */
public class StoreActivity_ViewBinding implements Unbinder {
    /**
     * Non-null exactly while bound, and unbind uses it as the bound flag.
     */
    private StoreActivity target;

    /**
     * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
     * listeners; the back, share and search views are held only here.
     */
    private View rlCarView;
    private View ivCollectView;
    private View tvSettleView;
    private View ivShopPhoneView;
    private View toolbarBackView;
    private View ivShareView;
    private View ivSearchView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public StoreActivity_ViewBinding(StoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreActivity_ViewBinding(final StoreActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the error message when the id is missing or the
        // view has the wrong type.
        target.llStoreBar = Utils.findRequiredViewAsType(source, R.id.ll_store_bar, "field 'llStoreBar'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.fbTag = Utils.findRequiredViewAsType(source, R.id.fb_tag, "field 'fbTag'", FlexboxLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // For views that are both fields and click targets, the view is found once, cast for the
        // field and stored for unbind. This way the field and the listener apply to the same
        // instance.
        View view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'OnClick'");
        target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
        rlCarView = view;
        // The debouncing listener drops a further tap that arrives before the main thread has
        // handled the previous one, so a double tap does not run OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the tapped view itself, so OnClick must tell the seven
                // sources apart by the view it receives.
                target.OnClick(p0);
            }
        });
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", BottomSheetLayout.class);
        target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tvRest'", TextView.class);
        target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
        target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvStoreContent = Utils.findRequiredViewAsType(source, R.id.tv_store_content, "field 'tvStoreContent'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'OnClick'");
        target.ivCollect = Utils.castView(view1, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        ivCollectView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvSendTag = Utils.findRequiredViewAsType(source, R.id.tv_send_tag, "field 'tvSendTag'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'OnClick'");
        target.tvSettle = Utils.castView(view2, R.id.tv_settle, "field 'tvSettle'", TextView.class);
        tvSettleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
        target.tvCod = Utils.findRequiredViewAsType(source, R.id.tv_cod, "field 'tvCod'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_shop_phone, "field 'ivShopPhone' and method 'OnClick'");
        target.ivShopPhone = Utils.castView(view3, R.id.iv_shop_phone, "field 'ivShopPhone'", ImageView.class);
        ivShopPhoneView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The local view variable is reused here; these three views have no activity field and are
        // bound only for clicks.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'OnClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'OnClick'");
        ivSearchView = view;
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
        // Copied to a local first because the field is cleared before the activity's fields are
        // reset.
        StoreActivity target = this.target;
        // A second unbind finds target null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references keeps the activity from holding views after unbinding; every
        // field set in the constructor is cleared here.
        target.llStoreBar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.fbTag = null;
        target.llBottom = null;
        target.rlCar = null;
        target.bottomSheet = null;
        target.tvRest = null;
        target.ivStore = null;
        target.ivBrand = null;
        target.tvStoreName = null;
        target.tvStoreContent = null;
        target.ivCollect = null;
        target.tvSendTag = null;
        target.tvTotalMoney = null;
        target.tvSettle = null;
        target.ivCart = null;
        target.tvCarNum = null;
        target.tvClassify = null;
        target.tvDelivery = null;
        target.tvCod = null;
        target.ivShopPhone = null;

        // Each listener captures the activity, so clearing them breaks the views' references back
        // to it; the seven stored views are then released too.
        rlCarView.setOnClickListener(null);
        rlCarView = null;
        ivCollectView.setOnClickListener(null);
        ivCollectView = null;
        tvSettleView.setOnClickListener(null);
        tvSettleView = null;
        ivShopPhoneView.setOnClickListener(null);
        ivShopPhoneView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
