/*
 * Popup with a partial shadow that lists store categories in a vertical RecyclerView. A tap clears
 * every select flag, marks the tapped bean, refreshes the adapter and passes the bean to the
 * optional callback. Selection lives in the beans themselves, so the caller's list reflects it and
 * also drives the adapter's highlighting.
 */
package com.aldetra.ms.ui.dw.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyFirstBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class StoreClassifyPopup extends PartShadowPopupView {

    /**
     * Held by reference and not copied, so select changes made here are visible to the caller that
     * passed the list in.
     */
    private List<ClassifyFirstBean> dataList;
    private StoreClassifyAdapter adapter;

    /* 点击分类时的回调 */
    public interface Callback {
        void onClick(ClassifyFirstBean classifyFirstBean);
    }

    private StoreClassifyPopup.Callback callback;

    /* 设置点击回调的方法 */
    public void setCallback(StoreClassifyPopup.Callback callback) {
        this.callback = callback;
    }

    public StoreClassifyPopup(@NonNull Context context, List<ClassifyFirstBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView rvClassify = findViewById(R.id.rv_classify);
        // The adapter exists only after onCreate, which is why setDefaultSelect checks it for null
        // before refreshing.
        adapter = new StoreClassifyAdapter(dataList);
        rvClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClassify.setHasFixedSize(true);
        rvClassify.setAdapter(adapter);

        // The click listener is attached only for a non-empty list, so a popup built with a null
        // or empty list ignores taps.
        if (dataList != null && dataList.size() > 0) {
            // The lambda parameter named adapter shadows the field, so the refresh below uses
            // this.adapter explicitly.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                setDefaultSelect();
                dataList.get(position).setSelect(true);
                this.adapter.notifyDataSetChanged();
                // The callback is optional, and the selection still updates when none is set.
                if (callback != null) {
                    callback.onClick(dataList.get(position));
                }
            });
        }
    }

    /**
     * 设置所有数据源中的select为false
     */
    public void setDefaultSelect() {
        // Resets every bean, so at most one stays selected after a tap marks its own item.
        for (ClassifyFirstBean bean : dataList) {
            bean.setSelect(false);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_store_classify;
    }
}
