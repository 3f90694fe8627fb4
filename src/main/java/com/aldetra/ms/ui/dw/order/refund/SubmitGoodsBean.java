/*
 * Carries a goods id and sku id pair with setters only; when serialized, its snake_case field
 * names become the JSON keys.
 */
package com.aldetra.ms.ui.dw.order.refund;

/**
 * A goods line named in a refund request; sent as JSON.
 */
public class SubmitGoodsBean {

    private int goods_id;
    private int sku_id;

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }
}
