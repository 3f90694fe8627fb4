/*
 * Presents a product's SKU options as labels on the product-detail layout and keeps exactly one
 * choice in step with the items' selected flags. The first item flagged selected seeds the choice,
 * and items with stock of zero or less are greyed out and disabled. A tap by a logged-in user
 * clears every flag, flags the tapped item, redraws all rows and reports its position to the
 * listener. Without a user or token, a tap only opens the login screen. Setting the listener
 * reports any preset choice straight away.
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
 * 商品详情-规格
 */

public class SpecProductDetailAdapter extends BaseQuickAdapter<Sku,BaseViewHolder> {

    /**
     * Typed with SpecAdapter's callback interface, so one listener instance can be given to either
     * adapter.
     */
    private SpecAdapter.SpecCallback callback;

    /**
     * Stays -1 until a flagged item is found in the constructor or a label is tapped.
     */
    private int selectPosition = -1;

    public SpecProductDetailAdapter(List<Sku> data) {
        super(R.layout.item_product_detail_spec, data);
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Any non-zero flag marks the item, and the loop stops at the first one.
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

        // The stock check comes first, so an out-of-stock item is drawn greyed even when
        // selectPosition points at it.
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
            if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null){
                LoginActivity.launch(mContext);
            }else {
                // The flags are changed on the Sku objects held in the adapter's own list rather
                // than on a copy.
                List<Sku> list = mData;
                for (Sku bean : list) {
                    bean.setSelected(0);
                }
                list.get(helper.getPosition()).setSelected(1);
                selectPosition = helper.getPosition();
                // The list is set again and then fully refreshed so that every row is rebound
                // against the new selectPosition.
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

    public void setCallback(SpecAdapter.SpecCallback callback) {
        this.callback = callback;
        // Fires only when the constructor found a flagged item; with -1 the new listener hears
        // nothing until a tap.
        if (selectPosition >= 0) {
            callback.onSelect(selectPosition);
        }
    }
}
