/*
 * Right-hand time list of the take-out popup; a tap stores the row, reports it through Callback
 * and redraws all rows so only the new row keeps the highlight.
 */
package com.aldetra.ms.widget.take_out_popup;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

/**
 * Time list. The row at selectPosition is drawn in color_23A3FF text and the others in
 * color_333333. Row 0 starts selected, and again with each new list.
 */
public class TakeOutContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectPosition = 0;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    TakeOutContentAdapter(@Nullable List<String> data) {
        super(R.layout.item_take_out_content, data);
    }

    @Override
    public void setNewData(@Nullable List<String> data) {
        // Reset before super.setNewData redraws the list, so the new rows are bound with row 0
        // highlighted; TakeOutPopup sets its contentPosition to 0 at the same moment, keeping the
        // two in step.
        selectPosition = 0;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item);
        if (selectPosition == helper.getAdapterPosition()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        // A tap does nothing while no callback is set, and the position is taken when the row is
        // tapped, not when it was bound.
        helper.itemView.setOnClickListener(view -> {
            if (callback != null) {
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
