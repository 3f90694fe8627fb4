/*
 * Binds each search-result shop to a card that shows its coupon tags, a brand or new-shop label,
 * ratings, open state and a preview of its goods. Taps on the card open StoreActivity. Goods rows
 * are inflated by hand into ll_product, and at most two are shown at first. A more row appears
 * only for shops with over two goods and swaps between the full list and the first two. The
 * expanded state lives on the shop bean through isMore and setMore, and convert resets it to
 * collapsed on each bind.
 */
package com.aldetra.ms.ui.dw.home.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.bean.Coupon;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.util.ShowImageUtil;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<SearchBean.Shop, BaseViewHolder> {


    /**
     * Takes the list BaseQuickAdapter will bind, and every row uses the item_search_product
     * layout.
     */
    ProductAdapter(List<SearchBean.Shop> data) {
        super(R.layout.item_search_product, data);
    }

    /**
     * Called by BaseQuickAdapter for each bound position. The views it changes are set on each
     * branch, so a reused holder shows only this shop.
     */
    @Override
    protected void convert(final BaseViewHolder helper, SearchBean.Shop item) {

        final LinearLayout ll_product = helper.getView(R.id.ll_product);
        final RelativeLayout rl_more = helper.getView(R.id.rl_more);
        final TextView tv_more = helper.getView(R.id.tv_more);
        final ImageView iv_more = helper.getView(R.id.iv_more);
        final ImageView iv_store = helper.getView(R.id.iv_store);
        final ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tv_store = helper.getView(R.id.tv_store);
        TextView tv_classify = helper.getView(R.id.tv_classify);
        TextView tv_rest = helper.getView(R.id.tv_rest);
        TextView tv_evaluate = helper.getView(R.id.tv_evaluate);
        TextView tv_month_sales = helper.getView(R.id.tv_month_sales);
        TextView tv_send = helper.getView(R.id.tv_send);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        final View mask_view = helper.getView(R.id.mask_view);
        LinearLayout ll_tag = helper.getView(R.id.ll_tag);
        LinearLayout ll_store = helper.getView(R.id.ll_store);

        // Tags are inflated fresh on every bind, so the old set is removed first or a recycled
        // holder would stack them.
        ll_tag.removeAllViews();
        for (Coupon coupon : item.getCouponList()) {
            // Each coupon gets its own tag view, inflated with no parent and then added to ll_tag.
            View view = View.inflate(mContext, R.layout.item_search_tag, null);
            TextView tv_tag = view.findViewById(R.id.tv_tag);
            tv_tag.setText(coupon.getName());
            // Coupons of type COUPON_TYPE_FIRST get purple text and border, and every other type
            // gets orange.
            if (coupon.getType() == Constant.COUPON_TYPE_FIRST) {
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_C282E5));
                tv_tag.setBackgroundResource(R.drawable.bg_purple_border);
            } else {
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_F9463A));
                tv_tag.setBackgroundResource(R.drawable.bg_orange_border);
            }
            ll_tag.addView(view);
        }
        // Only the tag names 品牌 and 新店 show a label image. Any other name hides iv_status, so a
        // recycled holder does not keep the previous shop's label.
        if (item.getTagName().equals("品牌")) {
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.mipmap.label_brand);
        } else if (item.getTagName().equals("新店")) {
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.mipmap.label_new);
        } else {
            iv_status.setVisibility(View.GONE);
        }

        // The whole store area opens the shop with 0 in the slot where goods rows pass a goods id.
        ll_store.setOnClickListener(v ->
                StoreActivity.launch(mContext, 0, item.getId()));

        XImage.loadImage(mContext, iv_store, item.getLogo());
        tv_store.setText(item.getShopName());
        tv_evaluate.setText(String.valueOf(item.getScore()));
        // The three strings are formatted from resources, and combination takes distance and unit
        // as its two arguments.
        tv_month_sales.setText(mContext.getString(R.string.month_sale_unit, item.getSales()));
        tv_send.setText(mContext.getString(R.string.send_min_money_unit, item.getSendMin()));
        tv_distance.setText(mContext.getString(R.string.combination, item.getDistance(), item.getUnit()));
        // The text is set even when hidden, so an empty category also clears the old text.
        if (TextUtils.isEmpty(item.getCateName())) {
            tv_classify.setVisibility(View.GONE);
        } else {
            tv_classify.setVisibility(View.VISIBLE);
        }
        tv_classify.setText(item.getCateName());
        // Status 1 hides the rest label and the mask. Any other value shows both over the card.
        if (item.getStatus() == 1) {
            tv_rest.setVisibility(View.GONE);
            mask_view.setVisibility(View.GONE);
        } else {
            tv_rest.setVisibility(View.VISIBLE);
            mask_view.setVisibility(View.VISIBLE);
        }
        // A recycled holder still carries the goods views of its previous shop
        ll_product.removeAllViews();
        if (item.getGoodsList().size() > 0) {
            // index is how many goods are drawn collapsed. A shop with 5 goods draws 2 and shows
            // the more row, and one with 1 good draws 1 and hides it.
            int    index = 2;
            if (item.getGoodsList().size() <= 2) {
                rl_more.setVisibility(View.GONE);
                index = item.getGoodsList().size();
            }else{
                rl_more.setVisibility(View.VISIBLE);
                // Drawn collapsed, so the toggle starts from see_more whatever it showed before.
                item.setMore(false);
                tv_more.setText(R.string.see_more);
                iv_more.setImageResource(R.mipmap.shrink_open);
            }
            for (int i = 0; i < index; i++) {
                // A fresh row is inflated for each good, and nothing is reused inside ll_product.
                View view = View.inflate(mContext, R.layout.item_search_product_item, null);
                View line = view.findViewById(R.id.line);
                // With the more row hidden, the last drawn good has no line, so 2 goods show a
                // line under the first only. With the row shown, every drawn good keeps its line,
                // including the one above the row.
                if (rl_more.getVisibility() == View.GONE) {
                    if (i == index - 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                ImageView iv_product = view.findViewById(R.id.iv_product);
                TextView tv_product_name = view.findViewById(R.id.tv_product_name);
                TextView tv_product_money = view.findViewById(R.id.tv_product_money);
                TextView tv_desc = view.findViewById(R.id.tv_desc);
                TextView tv_product_sales = view.findViewById(R.id.tv_product_sales);

                XImage.loadImage(mContext, iv_product, item.getGoodsList().get(i).getThumb());
                ShowImageUtil.showImage(mContext, iv_product, item.getGoodsList().get(i).getThumb());
                tv_product_name.setText(item.getGoodsList().get(i).getGoodsName());
                tv_product_money.setText(String.valueOf(item.getGoodsList().get(i).getPrice()));
                tv_product_sales.setText(mContext.getString(R.string.month_sale_unit, item.getGoodsList().get(i).getSaleNum()));
                // Only the exact priceTag down shows tv_desc.
                if (item.getGoodsList().get(i).getPriceTag().equals("down")) {
                    tv_desc.setVisibility(View.VISIBLE);
                } else {
                    tv_desc.setVisibility(View.GONE);
                }
                // The lambda needs an effectively final copy of i. The click passes that good's id
                // and the shop id.
                final int    finalI    = i;
                view.setOnClickListener(v ->
                        StoreActivity.launch(mContext, item.getGoodsList().get(finalI).getGoodsId(), item.getId())
                );
                ll_product.addView(view);
            }
            // Toggles between all goods and only the first two
            rl_more.setOnClickListener(v -> {
                // Each toggle rebuilds the goods from scratch rather than adding or removing the
                // rows past the second.
                ll_product.removeAllViews();
                // isMore false means collapsed, so this click expands to every good and flips the
                // row to retract.
                if (!item.isMore()) {
                    item.setMore(true);
                    // The expanded rows never touch line, so each divider keeps its layout
                    // default.
                    for (int i = 0; i < item.getGoodsList().size(); i++) {
                        View view = View.inflate(mContext, R.layout.item_search_product_item, null);
                        ImageView iv_product = view.findViewById(R.id.iv_product);
                        TextView tv_product_name = view.findViewById(R.id.tv_product_name);
                        TextView tv_product_money = view.findViewById(R.id.tv_product_money);
                        TextView tv_desc = view.findViewById(R.id.tv_desc);
                        TextView tv_product_sales = view.findViewById(R.id.tv_product_sales);

                        XImage.loadImage(mContext, iv_product, item.getGoodsList().get(i).getThumb());
                        ShowImageUtil.showImage(mContext, iv_product, item.getGoodsList().get(i).getThumb());
                        tv_product_name.setText(item.getGoodsList().get(i).getGoodsName());
                        tv_product_money.setText(String.valueOf(item.getGoodsList().get(i).getPrice()));
                        tv_product_sales.setText(mContext.getString(R.string.month_sale_unit, item.getGoodsList().get(i).getSaleNum()));
                        if (item.getGoodsList().get(i).getPriceTag().equals("down")) {
                            tv_desc.setVisibility(View.VISIBLE);
                        } else {
                            tv_desc.setVisibility(View.GONE);
                        }
                        final int    finalI    = i;
                        view.setOnClickListener(v1 ->
                                StoreActivity.launch(mContext, item.getGoodsList().get(finalI).getGoodsId(), item.getId())
                        );
                        ll_product.addView(view);
                    }
                    tv_more.setText(R.string.retract);
                    iv_more.setImageResource(R.mipmap.shrink_close);
                } else {
                    item.setMore(false);
                    // Collapsing is reached only after an expand, which needs over two goods, so
                    // indexes 0 and 1 exist.
                    for (int i = 0; i < 2; i++) {
                        View view = View.inflate(mContext, R.layout.item_search_product_item, null);
                        ImageView iv_product = view.findViewById(R.id.iv_product);
                        TextView tv_product_name = view.findViewById(R.id.tv_product_name);
                        TextView tv_product_money = view.findViewById(R.id.tv_product_money);
                        TextView tv_desc = view.findViewById(R.id.tv_desc);
                        TextView tv_product_sales = view.findViewById(R.id.tv_product_sales);

                        XImage.loadImage(mContext, iv_product, item.getGoodsList().get(i).getThumb());
                        ShowImageUtil.showImage(mContext, iv_product, item.getGoodsList().get(i).getThumb());
                        tv_product_name.setText(item.getGoodsList().get(i).getGoodsName());
                        tv_product_money.setText(String.valueOf(item.getGoodsList().get(i).getPrice()));
                        tv_product_sales.setText(mContext.getString(R.string.month_sale_unit, item.getGoodsList().get(i).getSaleNum()));
                        if (item.getGoodsList().get(i).getPriceTag().equals("down")) {
                            tv_desc.setVisibility(View.VISIBLE);
                        } else {
                            tv_desc.setVisibility(View.GONE);
                        }
                        final int    finalI    = i;
                        view.setOnClickListener(v1 ->
                                StoreActivity.launch(mContext, item.getGoodsList().get(finalI).getGoodsId(), item.getId())
                        );
                        ll_product.addView(view);
                    }
                    // Back to the same text and icon convert sets for a collapsed shop.
                    tv_more.setText(R.string.see_more);
                    iv_more.setImageResource(R.mipmap.shrink_open);
                }
            });

        } else {
            // No goods: no more row, nor the previous shop's toggle.
            rl_more.setVisibility(View.GONE);
        }


    }
}
