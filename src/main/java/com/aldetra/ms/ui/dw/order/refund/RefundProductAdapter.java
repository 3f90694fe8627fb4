/*
 * Shows the order's goods, each with a select toggle, and keeps the selection on the items
 * themselves through setSelect. A tap flips one item and reports its line amount, number times
 * price, to the callback. setAllChoose and cancelAllChoose flip every item and redraw.
 * getAllTotalMoney sums line amounts across all items regardless of selection.
 */
package com.aldetra.ms.ui.dw.order.refund;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.util.XImage;

import java.util.List;

public class RefundProductAdapter extends BaseQuickAdapter<ServiceInfoBean.Good, BaseViewHolder> {
    /**
     * Must be set before any tap, since the click listener calls it without a null check.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    RefundProductAdapter(List<ServiceInfoBean.Good> data) {
        super(R.layout.item_order_refund_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceInfoBean.Good item) {
        ImageView ivSelect = holder.getView(R.id.iv_select);
        ImageView ivProduct = holder.getView(R.id.iv_product);
        TextView tvSku = holder.getView(R.id.tv_sku);

        XImage.loadImage(mContext, ivProduct, item.getFile());
        holder.setText(R.id.tv_name, item.getGoodsName());
        // A sku value of "0" is shown as empty text.
        if (!item.getSkuValue().equals("0")) {
            tvSku.setText(item.getSkuValue());
        } else {
            tvSku.setText("");
        }
        holder.setText(R.id.tv_count, mContext.getString(R.string.confirm_number_unit, item.getNumber()));
        holder.setText(R.id.tv_money, mContext.getString(R.string.price_unit, item.getPrice()));

        // The icon is set on every bind because rows are recycled.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.mipmap.order_cancel_sel_on);
        } else {
            ivSelect.setImageResource(R.mipmap.order_cancel_sel);
        }

        ivSelect.setOnClickListener(v -> {
            // The price arrives as a string and is parsed; e.g. price "10.5" with number 2 gives
            // 21.0.
            double price = Double.valueOf(item.getPrice());
            double total = item.getNumber() * price;
            if (item.isSelect()) {
                item.setSelect(false);
                ivSelect.setImageResource(R.mipmap.order_cancel_sel);
                callback.OnItemSelect(false, total);
            } else {
                item.setSelect(true);
                ivSelect.setImageResource(R.mipmap.order_cancel_sel_on);
                callback.OnItemSelect(true, total);
            }
        });

    }

    /**
     * Redraws all rows but does not invoke the callback; the activity sets the total itself.
     */
    void setAllChoose() {
        for (ServiceInfoBean.Good good : mData) {
            good.setSelect(true);
        }
        notifyDataSetChanged();
    }

    void cancelAllChoose() {
        for (ServiceInfoBean.Good good : mData) {
            good.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts every item, selected or not; e.g. 10.5 x 2 plus 3 x 1 gives 24.0.
     */
    double getAllTotalMoney() {
        double total = 0;
        for (ServiceInfoBean.Good good : mData) {
            total += (good.getNumber() * Double.valueOf(good.getPrice()));
        }
        return total;
    }

    public interface Callback {
        void OnItemSelect(boolean isSelect, double money);
    }
}
