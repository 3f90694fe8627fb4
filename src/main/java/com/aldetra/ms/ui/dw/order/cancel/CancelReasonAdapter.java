/*
 * Shows each cancel reason as a tile and keeps at most one selected. convert colours a tile blue
 * when its bean is selected and grey otherwise. A click clears every flag, sets the tapped item
 * and redraws the list, so selection lives in the beans rather than in the views.
 * getSelectedReason reads those flags back for the activity's submit check.
 */
package com.aldetra.ms.ui.dw.order.cancel;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

public class CancelReasonAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {
    CancelReasonAdapter(List<CancelReasonBean> data) {
        super(R.layout.item_order_cancel_reason,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelReasonBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        }else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tvTitle.setText(item.getReason());

        // The listener is set on every bind, so a reused view always points at its current holder.
        tvTitle.setOnClickListener(v -> {
            List<CancelReasonBean> list = mData;
            for (CancelReasonBean bean : list) {
                bean.setSelect(false);
            }

            //设置选中状态
            list.get(helper.getAdapterPosition()).setSelect(true);

            // The same list is set back and then fully redrawn, so every tile picks up its new
            // colour.
            setNewData(list);
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the reason of the last selected bean, or an empty string when none is selected.
     */
    String getSelectedReason() {
        String reason = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                reason = mData.get(i).getReason();
            }
        }

        return reason;
    }
}
