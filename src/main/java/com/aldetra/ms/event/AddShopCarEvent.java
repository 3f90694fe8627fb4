/*
 * Event built with the updated cart and then, through setChangeData, with the changed goods'
 * selection, quantity and ids. Until setChangeData is called, getSelectInfo returns null and the
 * four ints read 0.
 */
package com.aldetra.ms.event;

import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean;

import java.util.List;

/**
 * The cart after a change in the spec popup, with the changed goods' selection so other screens
 * can sync their counts.
 */
public class AddShopCarEvent {
    private CartBean cartBean;
    private List<ProductBean.ProductDetailBean.SelectInfo> selectInfo;
    private int number;
    private int skuId;
    private int goodsId;
    private int categoryId;

    public AddShopCarEvent(CartBean cartBean) {
        this.cartBean = cartBean;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through
     * getSelectInfo.
     */
    public void setChangeData(List<ProductBean.ProductDetailBean.SelectInfo> selectInfo, int number, int skuId,
                              int goodsId, int categoryId) {
        this.selectInfo = selectInfo;
        this.number = number;
        this.skuId = skuId;
        this.goodsId = goodsId;
        this.categoryId = categoryId;
    }

    public CartBean getCartBean() {
        return cartBean;
    }

    public List<ProductBean.ProductDetailBean.SelectInfo> getSelectInfo() {
        return selectInfo;
    }

    public int getNumber() {
        return number;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
