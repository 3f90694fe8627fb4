/*
 * Binds each HelpBean to an item_help row, showing its title and opening HelpDetailActivity with
 * its id when the row is tapped.
 */
package com.aldetra.ms.ui.dw.mine.help;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpBean,BaseViewHolder> {
    HelpAdapter(@Nullable List<HelpBean> data) {
        super(R.layout.item_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // The listener is set on the row view at every bind, so a recycled row always opens its
        // current item.
        helper.itemView.setOnClickListener(v -> { HelpDetailActivity.launch(mContext,item.getId()); });
    }

}
