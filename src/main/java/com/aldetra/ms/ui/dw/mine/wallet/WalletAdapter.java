/*
 * Renders one wallet transaction per row: the object name, the creation time and the score as the
 * amount. Incoming entries show the amount in red and all others in dark grey.
 */
package com.aldetra.ms.ui.dw.mine.wallet;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WalletBean.Wallet,BaseViewHolder>{

    WalletAdapter(List<WalletBean.Wallet> data) {
        super(R.layout.item_mine_wallet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean.Wallet item) {
        // The amount view is fetched separately so its text color can be changed after the text is
        // set.
        TextView price = helper.getView(R.id.tv_money);
        helper.setText(R.id.tv_title,item.getObjectName());
        helper.setText(R.id.tv_time,item.getCreatedAt());
        helper.setText(R.id.tv_money,item.getScore());
        // Only type "in" gets the red color; any other value falls through to dark grey.
        if (item.getType().equals("in")){
            price.setTextColor(mContext.getResources().getColor(R.color.color_F35543));
        }else {
            price.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
    }
}
