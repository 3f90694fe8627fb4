/*
 * Outer adapter that renders one row per day group: the day label and a three-column grid of that
 * day's footprints. Deletes from the nested FootPrintsItemAdapter are passed up to the activity's
 * callback as a group position and an item position.
 */
package com.aldetra.ms.ui.dw.mine.footprints;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

public class FootPrintsAdapter extends BaseQuickAdapter<FootDateBean, BaseViewHolder> {

    FootPrintsAdapter(List<FootDateBean> data) {
        super(R.layout.item_mine_footprints, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootDateBean item) {
        helper.setText(R.id.tv_time, item.getDate());
        RecyclerView productRV = helper.getView(R.id.rv_product);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // shows only the current group's items.
        productRV.setLayoutManager(new GridLayoutManager(mContext, 3));
        FootPrintsItemAdapter itemAdapter = new FootPrintsItemAdapter(item.getList());
        itemAdapter.setCallback(pos -> {
            if (callback != null) {
                // getAdapterPosition is read when the delete fires rather than at bind time, so it
                // gives the row's current place.
                callback.onDelete(helper.getAdapterPosition(),pos);
            }
        });
        productRV.setAdapter(itemAdapter);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    public interface Callback {
        void onDelete(int position,int pos);
    }
}
