/*
 * Binds product rows for the category search results: image, name, monthly sales, stock, price,
 * shop name and content. A marker is shown only when the item's price tag is 'down'. Tapping a row
 * opens the store screen for that goods id and shop id.
 */
package com.aldetra.ms.ui.dw.classify.search;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class ClassifySearchAdapter extends BaseQuickAdapter<ClassifySearchBean.Goods, BaseViewHolder> {
    ClassifySearchAdapter(List<ClassifySearchBean.Goods> data) {
        super(R.layout.item_classify_search_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifySearchBean.Goods item) {
        View line = helper.getView(R.id.line);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        // The divider is hidden only under the last row. Each bind sets it either way, so recycled
        // rows do not keep a stale state.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        XImage.loadImage(mContext, helper.getView(R.id.iv_product), item.getThumb());
        helper.setText(R.id.tv_name, item.getGoodsName());
        // Sales and stock counts are formatted through string resources, so their units and
        // wording come from those resources.
        helper.setText(R.id.tv_sale, mContext.getString(R.string.month_sale_unit, item.getSaleNum()));
        helper.setText(R.id.tv_stock, mContext.getString(R.string.stock_unit, item.getStore()));
        helper.setText(R.id.tv_money, String.valueOf(item.getPrice()));
        helper.setText(R.id.tv_store, item.getShopName());
        helper.setText(R.id.tv_content, item.getContent());
        // INVISIBLE keeps the marker's space, so the row layout is the same with or without it.
        if (item.getPriceTag().equals("down")) {
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.INVISIBLE);
        }
        helper.itemView.setOnClickListener(v ->
                StoreActivity.launch(mContext, item.getGoodsId(), item.getShopId()));
    }
}
