/*
 * Left-hand list of reservation dates as plain strings, with the selected row drawn white and the
 * rest color_F5F5F5. A tap records the row in selectPosition, tells the Callback and redraws the
 * list so the old highlight clears. TakeOutPopup uses that position to pick the date.
 */
package com.aldetra.ms.widget.take_out_popup;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;

import java.util.List;

public class ResetvationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectPosition = 0;
    private Callback callback;
    /**
     * The same list given to the constructor, read only for the debug log.
     */
    private List<String> list;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    ResetvationAdapter(@Nullable List<String> data) {
        super(R.layout.item_take_out_title, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item);
        if (selectPosition == helper.getAdapterPosition()) {
            tvName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvName.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F5F5));
        }
        // Without a callback the tap is ignored and the highlight does not move;
        // getAdapterPosition is read at tap time, so it gives the row's current index.
        helper.itemView.setOnClickListener(view -> {
            if (callback != null) {
                selectPosition = helper.getAdapterPosition();
                callback.onSelect(helper.getAdapterPosition());
                Log.d(TAG, "convert: " + selectPosition + "   " + list.get(selectPosition));
                // Rebinding every row is what turns the previously selected row back to
                // color_F5F5F5.
                notifyDataSetChanged();
            }
        });
    }

    public interface Callback {
        void onSelect(int position);
    }
}
