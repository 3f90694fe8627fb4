/*
 * Binds one discounted goods item to each item_home_discount row: image, name, price, description,
 * an optional original price, an optional discount rate and limit tag, and a button that opens
 * StoreActivity for the item's goods and shop. The row's divider line is hidden under the last
 * item.
 */
package com.aldetra.ms.ui.dw.home.discount;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.classify.search.ClassifySearchBean;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<ClassifySearchBean.Goods, BaseViewHolder> {

    DiscountAdapter(@Nullable List<ClassifySearchBean.Goods> data) {
        super(R.layout.item_home_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifySearchBean.Goods item) {
        View line = helper.getView(R.id.line);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        TextView tvDiscountTag = helper.getView(R.id.tv_discount_tag);
        TextView tvGoPay = helper.getView(R.id.tv_go_pay);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);

        // Compares the position with the data size so only the final row drops its divider. For
        // example, with 5 items only position 4 hides it.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        XImage.loadImage(mContext, helper.getView(R.id.iv_product), item.getThumb());

        helper.setText(R.id.tv_name, item.getGoodsName());
        // getPrice is turned into text with String.valueOf, without the price_unit format used for
        // the original price.
        helper.setText(R.id.tv_money, String.valueOf(item.getPrice()));
        helper.setText(R.id.tv_content, item.getContent());

        // A null or empty original price hides the field. Otherwise the value is formatted through
        // the price_unit string resource.
        if (item.getOriginalPrice() == null || (TextUtils.isEmpty(item.getOriginalPrice()))) {
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText(mContext.getString(R.string.price_unit, item.getOriginalPrice()));
        }

        // A discount status equal to DISCOUNT_TYPE_CLOSE hides both discount views. Any other
        // status shows the rate through discount_unit_from and the limit through
        // discount_tag_unit. The call chain expects getActivity() and getDiscount() to be
        // non-null.
        if (item.getActivity().getDiscount().getStatus() == Constant.DISCOUNT_TYPE_CLOSE) {
            tvDiscount.setVisibility(View.GONE);
            tvDiscountTag.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscountTag.setVisibility(View.VISIBLE);
            tvDiscount.setText(mContext.getString(R.string.discount_unit_from, item.getActivity().getDiscount().getRate()));
            tvDiscountTag.setText(mContext.getString(R.string.discount_tag_unit, item.getActivity().getDiscount().getLimit()));
        }

        // The listener is set again on each bind, so a recycled row opens the item it now shows,
        // not the one it showed before.
        tvGoPay.setOnClickListener(v -> {
            StoreActivity.launch(mContext, item.getGoodsId(), item.getShopId());
        });
    }


}
