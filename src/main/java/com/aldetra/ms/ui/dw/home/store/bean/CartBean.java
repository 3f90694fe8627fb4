/*
 * Gson maps the cart response onto this bean, and CartBar turns it back into JSON to send, so the
 * field names and SerializedName keys must stay the server's. cartList may hold several rows of
 * one goods and sku, and CartBar sums them both when reading and when sending. Prices and the
 * amount arrive as strings and are parsed by the callers.
 */
package com.aldetra.ms.ui.dw.home.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's cart for one shop. The shop screen also sends it back as JSON, so the keys here are
 * the ones the server reads.
 */
public class CartBean {

    /**
     * Replaced whole by setCartList; CartBar reads it without a null check once a cart has loaded.
     */
    @SerializedName("cart_list")
    private List<Cart> cartList;
    /**
     * Total of the cart as a number in a string, e.g. "8.25".
     */
    @SerializedName("cart_amount")
    private String cartAmount;
    /**
     * Promotion text shown beside the cart; empty hides it.
     */
    private String activity;

    public List<Cart> getCartList() {
        return cartList;
    }

    public void setCartList(List<Cart> cartList) {
        this.cartList = cartList;
    }

    public String getCartAmount() {
        return cartAmount;
    }

    public void setCartAmount(String cartAmount) {
        this.cartAmount = cartAmount;
    }

    public String getActivity() {
        return activity;
    }

    /**
     * One cart line, identified by goods id and sku id (0 = no spec).
     */
    public static class Cart {
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("sku_id")
        private int skuId;
        @SerializedName("goods_name")
        private String goodsName;
        /**
         * "0" when the goods has no spec.
         */
        @SerializedName("sku_value")
        private String skuValue;
        /**
         * A string that CartBar parses with Double.valueOf, so it must hold a plain number.
         */
        private String price;
        /**
         * The count on this row; CartBar sends removed rows with 0.
         */
        private int number;
        /**
         * Discount purchase limit; 0 means none.
         */
        private int limit;
        private String file;

        public int getGoodsId() {
            return goodsId;
        }

        public int getSkuId() {
            return skuId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSkuValue() {
            return skuValue;
        }

        public String getPrice() {
            return price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getLimit() {
            return limit;
        }

        public String getFile() {
            return file;
        }
    }
}
