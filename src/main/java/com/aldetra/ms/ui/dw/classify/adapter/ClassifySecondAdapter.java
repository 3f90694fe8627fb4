/*
 * Binds second-level category rows, each holding its own three-column grid of third-level
 * children. Tapping a child opens the category search screen for the row's cid and passes all of
 * the row's children as JSON.
 */
package com.aldetra.ms.ui.dw.classify.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.classify.bean.ClassifySecondBean;
import com.aldetra.ms.ui.dw.classify.search.ClassifySearchActivity;
import com.aldetra.ms.util.JsonUtil;

import java.util.List;

public class ClassifySecondAdapter extends BaseQuickAdapter<ClassifySecondBean, BaseViewHolder> {
    public ClassifySecondAdapter(List<ClassifySecondBean> data) {
        super(R.layout.item_classify_second, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifySecondBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView rvProduct = helper.getView(R.id.rv_product);
        // A new child adapter and click listener are built on every bind, so the grid always
        // reflects the item now shown in this recycled row.
        ClassifyThirdAdapter thirdAdapter = new ClassifyThirdAdapter(item.getChildren());
        thirdAdapter.setOnItemClickListener((adapter, view, position) -> {
            String json = JsonUtil.changeListToJson(item.getChildren());
            // position + 1 because the search screen puts an 'all' entry at index 0. Tapping the
            // third child (position 2) sends 3, which points at that same child after the insert.
            ClassifySearchActivity.launch(mContext, item.getCid(), json, position + 1);
        });
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(manager);
        rvProduct.setAdapter(thirdAdapter);
    }
}
