/*
 * Left-hand date list for setDateList in TakeOutPopup, showing each DateBean's date text, with the
 * selected row white and the others color_F5F5F5. A tap stores the row, but only while a callback
 * is set. It then reports the row so the popup can load that date's times, and redraws every row
 * to move the highlight.
 */
package com.aldetra.ms.widget.take_out_popup;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.home.store.order.DateBean;

import java.util.List;

public class TakeOutTitleAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {

    /**
     * Starts at row 0 and has no reset; TakeOutPopup builds a new adapter on each setDateList
     * call.
     */
    private int selectPosition = 0;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    TakeOutTitleAdapter(@Nullable List<DateBean> data) {
        super(R.layout.item_take_out_title, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DateBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getDate());
        if (selectPosition == helper.getAdapterPosition()) {
            tvName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvName.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F5F5));
        }
        helper.itemView.setOnClickListener(view -> {
            if (callback != null) {
                // Taken at tap time from getAdapterPosition, so it matches the row's current
                // index.
                selectPosition = helper.getAdapterPosition();
                callback.onSelect(helper.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }

    public interface Callback {
        void onSelect(int position);
    }

}
