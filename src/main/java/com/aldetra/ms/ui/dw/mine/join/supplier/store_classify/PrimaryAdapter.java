/*
 * Shows first-level store categories as grid cells whose text colour and background follow each
 * item's selected flag, and lets one item be selected at a time. Tapping a cell clears every
 * item's flag, sets the tapped one's and redraws the list. The flag is stored on the bean objects
 * themselves, so whoever holds the same beans can later read which category was picked.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.store_classify;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分类_一级分类适配器
 */

public class PrimaryAdapter extends BaseQuickAdapter<PrimaryBean.ResultBean,BaseViewHolder> {

    PrimaryAdapter(List<PrimaryBean.ResultBean> data) {
        super(R.layout.item_mine_store_classify,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrimaryBean.ResultBean item) {
        TextView tv = helper.getView(R.id.tv_title);
        if (item.isSelect()) {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tv.setText(item.getName());
        tv.setOnClickListener(v -> {
            // The cast requires the adapter data to be an ArrayList, which is what
            // StoreClassifyActivity passes in; any other List implementation would throw
            // ClassCastException on the first tap.
            ArrayList<PrimaryBean.ResultBean> primaryList = (ArrayList<PrimaryBean.ResultBean>)mData;
            for (PrimaryBean.ResultBean bean : primaryList) {
                bean.setSelect(false);
            }
            // The position is read when the tap happens rather than when the cell is bound, so it
            // names the row that was actually tapped.
            primaryList.get(helper.getAdapterPosition()).setSelect(true);
            // Every cell is redrawn, not just the tapped one, because the previously selected cell
            // also has to lose its highlight.
            this.setNewData(primaryList);
            notifyDataSetChanged();
        });
    }
}
