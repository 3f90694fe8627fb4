/*
 * Shows second-level categories in the same cell layout and selection style as the first-level
 * grid, keeping exactly one item flagged after any tap. The click handler clears every bean's
 * flag, sets the tapped position's and redraws all cells so the old highlight disappears.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.store_classify;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

/**
 * 店铺分类_二级分类适配器
 */

public class SecondaryAdapter extends BaseQuickAdapter<SecondaryBean,BaseViewHolder> {

    SecondaryAdapter(List<SecondaryBean> data) {
        super(R.layout.item_mine_store_classify,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondaryBean item) {
        TextView tv = helper.getView(R.id.tv_title);
        if (item.isSelect()) {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tv.setText(item.getTitle());
        tv.setOnClickListener(v -> {
            // No cast is needed here, because the loop and get(int) only rely on the List
            // interface.
            List<SecondaryBean> secondaryList = mData;
            for (SecondaryBean bean : secondaryList) {
                bean.setSelect(false);
            }
            // The position is taken at tap time, so it matches the row that was tapped even after
            // earlier redraws.
            secondaryList.get(helper.getAdapterPosition()).setSelect(true);
            this.setNewData(secondaryList);
            notifyDataSetChanged();
        });
    }
}
