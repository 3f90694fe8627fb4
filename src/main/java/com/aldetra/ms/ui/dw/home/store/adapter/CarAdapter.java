/*
 * Binds shopping-cart rows (goods name, SKU text, price and an add/subtract counter) into a list
 * and passes quantity changes to one registered callback. When a row's counter changes, a new
 * count of zero is reported as a removal and any other count as a quantity change that carries the
 * row's price.
 */
package com.aldetra.ms.ui.dw.home.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.util.CircleAddAndSubView;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CartBean.Cart, BaseViewHolder> {
    /**
     * Holds one listener, which each setCallback call replaces; while it is null, counter changes
     * are dropped without effect.
     */
    private OnNumChangeCallback callback;

    public CarAdapter(List<CartBean.Cart> list) {
        super(R.layout.item_store_product_shop_car_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartBean.Cart item) {
        //goods_name  number sku price

        helper.setText(R.id.tv_name,item.getGoodsName());
        // A SKU value of "0" is shown as a blank label instead of the digit.
        if (item.getSkuValue().equals("0")){
            helper.setText(R.id.tv_sku,"");
        }else {
            helper.setText(R.id.tv_sku,item.getSkuValue());
        }

        helper.setText(R.id.tv_price,mContext.getString(R.string.price_before_unit,item.getPrice()));
        //加减
        CircleAddAndSubView btnAddSub = helper.getView(R.id.btn_add_sub);
        // The counter starts from the cart line's stored number each time the row is bound.
        btnAddSub.setNum(item.getNumber(), true);
        btnAddSub.setOnNumChangeListener((view, oldNum, newNum) -> {
            //当数量为0的时候，需要把商品删除
            if (null != callback) {
                if (newNum == 0) {
                    // The position is read from the holder when the count changes, not captured at
                    // bind time, so it follows the row if it has moved since binding.
                    callback.onRemove(helper.getPosition());
                } else {
                    // The price goes out as the raw String, so the receiver does any arithmetic
                    // with it.
                    callback.onChangeNum(helper.getPosition(), newNum, item.getPrice());
                }
            }
        });
    }

    public interface OnNumChangeCallback {
        void onChangeNum(int position, int newNum, String price);

        void onRemove(int position);
    }

    public void setCallback(OnNumChangeCallback callback) {
        this.callback = callback;
    }
}
