/*
 * Draws each recharge package as a grid cell showing its score and money, highlighted when
 * selected. The selection is stored in the items themselves. A tap clears every item's flag, sets
 * the tapped one and redraws the whole list, so exactly one item stays selected. MyWalletActivity
 * finds that item by scanning for isSelect.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

public class MyWalletAdapter extends BaseQuickAdapter<MyWallet.Recharge, BaseViewHolder> {
    MyWalletAdapter(@Nullable List<MyWallet.Recharge> data) {
        super(R.layout.item_my_wallet, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyWallet.Recharge item) {
        LinearLayout llRecharge = helper.getView(R.id.ll_recharge);
        TextView tvRecharge = helper.getView(R.id.tv_recharge);
        TextView tvUnitRecharge = helper.getView(R.id.tv_unit_recharge);
        // Both labels are formatted from string resources, with the item's score and money as the
        // arguments.
        helper.setText(R.id.tv_recharge, mContext.getString(R.string.price_unit, item.getScore()));
        helper.setText(R.id.tv_unit_recharge, mContext.getString(R.string.my_wallet_unit, item.getMoney()));
        // Both branches set the background and both text colors, so a recycled view never keeps
        // the previous item's highlight.
        if (item.isSelect()) {
            llRecharge.setBackground(mContext.getResources().getDrawable(R.drawable.bg_deep_blue_solid));
            tvRecharge.setTextColor(mContext.getResources().getColor(R.color.white));
            tvUnitRecharge.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            llRecharge.setBackground(mContext.getResources().getDrawable(R.drawable.bg_deep_blue_border));
            tvRecharge.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvUnitRecharge.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        helper.itemView.setOnClickListener(v -> {
            //选中效果
            resetSelect();
            // The position is read when the tap happens rather than captured at binding, so it
            // still points at the right item after the list changes.
            mData.get(helper.getAdapterPosition()).setSelect(true);
            notifyDataSetChanged();
        });
    }

    private void resetSelect() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
        }
    }

}
