/*
 * Binds each shop from a search result list into one row of the item_search_store layout, and
 * opens that shop's store screen when the row is tapped. BaseQuickAdapter calls convert once per
 * visible row and reuses holders, so every view whose state depends on the item is set again on
 * every call.
 */
package com.aldetra.ms.ui.dw.home.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.util.XImage;

import java.util.List;

/**
 * 搜索店铺Adapter
 */
public class StoreAdapter extends BaseQuickAdapter<SearchBean.Shop, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data, with one row per shop.
     */
    StoreAdapter(List<SearchBean.Shop> list) {
        super(R.layout.item_search_store, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.Shop item) {
        ImageView ivStatus = helper.getView(R.id.iv_status);
        RoundCornerImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvStore = helper.getView(R.id.tv_store);
        TextView tvClassify = helper.getView(R.id.tv_classify);
        TextView tvEvaluate = helper.getView(R.id.tv_evaluate);
        TextView tvSale = helper.getView(R.id.tv_sale);
        TextView tvSend = helper.getView(R.id.tv_send);
        TextView tvDistance = helper.getView(R.id.tv_distance);

        // Only the two fixed tag labels show a badge, the brand image or the new-store image; any
        // other tag hides it, so a reused row never keeps the badge of a previous shop.
        if (item.getTagName().equals("品牌")) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.label_brand);
        } else if (item.getTagName().equals("新店")) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.label_new);
        } else {
            ivStatus.setVisibility(View.GONE);
        }

        XImage.loadImage(mContext, ivImg, item.getLogo());
        tvStore.setText(item.getShopName());
        // Score, monthly sales, minimum order, and distance with its unit are each formatted
        // through string resources, so the wording around the numbers lives in the resources.
        tvEvaluate.setText(String.valueOf(item.getScore()));
        tvSale.setText(mContext.getString(R.string.month_sale_unit, item.getSales()));
        tvSend.setText(mContext.getString(R.string.send_min_money_unit, item.getSendMin()));
        tvDistance.setText(mContext.getString(R.string.combination, item.getDistance(), item.getUnit()));

        // Visibility is set in both branches because the holder may come from a row where the
        // label was hidden; an empty or null category hides it.
        if (TextUtils.isEmpty(item.getCateName())) {
            tvClassify.setVisibility(View.GONE);
        } else {
            tvClassify.setVisibility(View.VISIBLE);
        }
        tvClassify.setText(item.getCateName());

        // Tapping the row opens the store screen with a fixed 0 and this shop's id.
        helper.itemView.setOnClickListener(v -> StoreActivity.launch(mContext, 0, item.getId()));
    }
}
