/*
 * Shows refund reasons as single-choice chips. A tap clears every item's flag, sets the tapped one
 * and redraws. getSelectedReason reads the chosen text back for submission.
 */
package com.aldetra.ms.ui.dw.order.refund;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

public class RefundReasonAdapter extends BaseQuickAdapter<RefundReasonBean, BaseViewHolder> {
    RefundReasonAdapter(List<RefundReasonBean> data) {
        super(R.layout.item_order_cancel_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RefundReasonBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        // Colours follow the item's flag and are set on each bind because views are reused.
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tvTitle.setText(item.getReason());

        tvTitle.setOnClickListener(view -> {
            List<RefundReasonBean> dataList = mData;
            for (RefundReasonBean bean : dataList) {
                bean.setSelect(false);
            }
            // The position is read at click time, so the flag goes to the row the user actually
            // tapped.
            dataList.get(holder.getAdapterPosition()).setSelect(true);
            setNewData(dataList);
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the last selected reason, or an empty string when none is picked; the activity
     * treats empty as not chosen.
     */
    String getSelectedReason(){
        String reason="";
        for(int i=0;i<mData.size();i++){
            if(mData.get(i).isSelect()){
                reason = mData.get(i).getReason();
            }
        }
        return reason;
    }
}
