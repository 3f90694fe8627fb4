/*
 * Binds a store summary row: logo, name, score, sales, send minimum, distance, category, cod
 * label, selected-count badge, tag label image, rest overlay and a row of coupon tags. Every
 * optional view is shown or hidden on each bind, because rows are recycled and would otherwise
 * keep the state of the store they showed earlier. Coupon tags are rebuilt from scratch into the
 * flexbox on every bind.
 */
package com.aldetra.ms.ui.dw.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.aldetra.ms.R;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.ui.dw.bean.Coupon;
import com.aldetra.ms.ui.dw.home.bean.HomeStoreBean;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeStoreBean.Store, BaseViewHolder> {

    /**
     * Kept alongside the inherited mContext, and only the distance text is formatted through this
     * one.
     */
    private Context context;

    public HomeAdapter(List<HomeStoreBean.Store> data, Context context) {
        super(R.layout.item_home_store, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeStoreBean.Store item) {
        ImageView ivBrand = helper.getView(R.id.iv_brand);
        TextView tvChooseNum = helper.getView(R.id.tv_choose_num);
        TextView tvRest = helper.getView(R.id.tv_rest);
        View shadow = helper.getView(R.id.shadow);
        FlexboxLayout tagLayout = helper.getView(R.id.fb_tag);
        TextView tvClassify = helper.getView(R.id.tv_classify);
        TextView tvCod = helper.getView(R.id.tv_cod);

        XImage.loadImage(mContext, helper.getView(R.id.iv_store), item.getLogo());
        helper.setText(R.id.tv_store_name, item.getShopName());
        helper.setText(R.id.tv_score, String.valueOf(item.getScore()));
        helper.setText(R.id.tv_sell_num, mContext.getString(R.string.month_sale_unit, item.getSales()));
        helper.setText(R.id.tv_send_money, mContext.getString(R.string.send_min_money_unit, item.getSendMin()));
        // Distance and its unit arrive as separate fields and are joined by the combination format
        // string.
        helper.setText(R.id.tv_distance, context.getString(R.string.combination, item.getDistance(), item.getUnit()));
        if (item.getCategoryName() == null || TextUtils.isEmpty(item.getCategoryName())) {
            tvClassify.setVisibility(View.GONE);
        } else {
            tvClassify.setVisibility(View.VISIBLE);
            tvClassify.setText(item.getCategoryName());
        }
        // A codStatus of 0 hides the cod label, and any other value shows it.
        if (item.getCodStatus() == 0) {
            tvCod.setVisibility(View.GONE);
        } else {
            tvCod.setVisibility(View.VISIBLE);
        }
        //选中的数量
        if (item.getSelectCount() == 0) {
            tvChooseNum.setVisibility(View.GONE);
        } else {
            tvChooseNum.setVisibility(View.VISIBLE);
        }
        // The badge text drops to 9sp for counts above 99 and stays at 11sp otherwise. For
        // example, 120 draws at 9sp, 42 draws at 11sp, and 0 hides the badge entirely.
        if (item.getSelectCount() > 99) {
            tvChooseNum.setTextSize(9);
        } else {
            tvChooseNum.setTextSize(11);
        }
        tvChooseNum.setText(String.valueOf(item.getSelectCount()));

        // Only these two exact tag names get a label image, and any other tag name hides it.
        if (item.getTagName().equals("品牌")) {
            ivBrand.setVisibility(View.VISIBLE);
            ivBrand.setImageResource(R.mipmap.label_brand);
        } else if (item.getTagName().equals("新店")) {
            ivBrand.setVisibility(View.VISIBLE);
            ivBrand.setImageResource(R.mipmap.label_new);
        } else {
            ivBrand.setVisibility(View.GONE);
        }
        // Status 0 shows both the rest label and the shadow overlay over the row, and any other
        // status hides them.
        if (item.getStatus() == 0) {
            tvRest.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
        } else {
            tvRest.setVisibility(View.GONE);
            shadow.setVisibility(View.GONE);
        }
        // The old tags must be removed first because the holder is reused; without this, each
        // rebind would append another set of coupon tags.
        tagLayout.removeAllViews();
        for (Coupon c : item.getCouponList()) {
            View tagView = View.inflate(mContext, R.layout.item_search_tag, null);
            TextView tvTag = tagView.findViewById(R.id.tv_tag);
            tvTag.setText(c.getName());
            // Coupons of type COUPON_TYPE_FIRST get purple text and a purple border, and every
            // other coupon type gets orange.
            if (c.getType() == Constant.COUPON_TYPE_FIRST) {
                tvTag.setTextColor(mContext.getResources().getColor(R.color.color_C282E5));
                tvTag.setBackgroundResource(R.drawable.bg_purple_border);
            } else {
                tvTag.setTextColor(mContext.getResources().getColor(R.color.color_F9463A));
                tvTag.setBackgroundResource(R.drawable.bg_orange_border);
            }
            tagLayout.addView(tagView);
        }
    }
}
