/*
 * Shows a product's SKU options as a single-choice list of labels and tracks which one is chosen.
 * The constructor takes the first item flagged selected as the starting choice. Binding greys out
 * and disables items with no stock and highlights the chosen one. A tap with no logged-in user
 * opens the login screen. Otherwise it clears every flag, marks the tapped item, redraws the list
 * and reports the position. Registering a callback at once reports any preset choice, so the
 * listener learns the starting state.
 */
package com.aldetra.ms.ui.dw.home.store.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.bean.Sku;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;

import java.util.List;

/**
 * 商品规格适配器
 */

public class SpecAdapter extends BaseQuickAdapter<Sku,BaseViewHolder> {

    private SpecCallback callback;

    /**
     * -1 means nothing is chosen; otherwise this is the index in the data list whose label is
     * highlighted.
     */
    private int selectPosition = -1;

    public SpecAdapter(List<Sku> data) {
        super(R.layout.item_spec_content, data);
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Only the first flagged item counts; later flags are ignored until a tap resets
                // them all.
                if (data.get(i).isSelected() != 0) {
                    selectPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Zero or negative stock greys out and disables the label whatever the selection, so an
        // out-of-stock item is never drawn highlighted.
        if (item.getStore() <=0){
            tvTitle.setEnabled(false);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }else {
            tvTitle.setEnabled(true);
            if (selectPosition!=-1 && helper.getPosition() == selectPosition) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
                tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
            }
        }

        tvTitle.setText(item.getSkuValue());
        tvTitle.setOnClickListener(v -> {
            // A null user or a null token both count as logged out; in that case no flag or
            // highlight changes.
            if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null){
                LoginActivity.launch(mContext);
            }else {
                List<Sku> list = mData;
                // Clearing every flag before setting the tapped one keeps at most one item
                // flagged.
                for (Sku bean : list) {
                    bean.setSelected(0);
                }
                list.get(helper.getPosition()).setSelected(1);
                selectPosition = helper.getPosition();
                // Rebinding every row is what moves the highlight off the previously chosen label.
                setNewData(list);
                notifyDataSetChanged();
                if (callback!=null){
                    callback.onSelect(helper.getPosition());
                }
            }
        });
    }

    public interface SpecCallback {
        void onSelect(int position);
    }

    public void setCallback(SpecCallback callback) {
        this.callback = callback;
        // Reports a choice found by the constructor at once, so a listener set after construction
        // still gets the starting position.
        if (selectPosition >= 0) {
            callback.onSelect(selectPosition);
        }
    }
}
