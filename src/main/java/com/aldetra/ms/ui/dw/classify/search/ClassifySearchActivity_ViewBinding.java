/*
 * Connects ClassifySearchActivity's annotated fields and its OnClick method to views in its
 * layout, and undoes that in unbind. The one-argument constructor searches the window's decor
 * view. Each lookup is required, so a missing view or a wrong type stops binding with an error
 * naming the field or method. References to the two clickable views are kept so unbind can detach
 * their listeners.
 */
package com.aldetra.ms.ui.dw.classify.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldetra.ms.R;
import com.aldetra.ms.util.PullLoadMoreRecyclerView;
import com.aldetra.ms.widget.ClassifySearchTabBar;

public class ClassifySearchActivity_ViewBinding implements Unbinder {
    private ClassifySearchActivity target;

    private View view2131296939;
    private View view2131297076;

    @UiThread
    public ClassifySearchActivity_ViewBinding(ClassifySearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifySearchActivity_ViewBinding(ClassifySearchActivity target, View source) {
        this.target = target;

        View view;
        target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", ClassifySearchTabBar.class);
        target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", PullLoadMoreRecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The back button and the search text both route to the single OnClick method, which tells
        // them apart by view id. The debouncing listener drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
        view2131296939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
        view2131297076 = view;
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
        ClassifySearchActivity target = this.target;
        // Clearing target first makes a second unbind call fail instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlChoose = null;
        target.ivSearch = null;
        target.tabBar = null;
        target.rvClassify = null;
        target.rvProduct = null;
        target.etSearch = null;

        // Removing the listeners drops their hold on the activity, so these views no longer keep
        // it reachable.
        view2131296939.setOnClickListener(null);
        view2131296939 = null;
        view2131297076.setOnClickListener(null);
        view2131297076 = null;
    }
}
