/*
 * Gson fills one page of goods rows; nothing here changes them afterwards.
 */
package com.aldetra.ms.ui.dw.classify.search;

import com.google.gson.annotations.SerializedName;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean;

import java.util.List;

/**
 * A page of goods found by category (also the discount goods list).
 */
public class ClassifySearchBean {

    /**
     * Null when the response has no goods key; no empty list is substituted.
     */
    private List<Goods> goods;

    public List<Goods> getGoods() {
        return goods;
    }

    public static class Goods {
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("shop_id")
        private int shopId;
        private String thumb;
        @SerializedName("goods_name")
        private String goodsName;
        private String content;
        @SerializedName("shop_name")
        private String shopName;
        /**
         * Price and original price stay the server's text, so formatting or comparing them is left
         * to the reader.
         */
        private String price;
        @SerializedName("sale_num")
        private int saleNum;
        /**
         * No annotation, so Gson fills it from the "store" key; missing means 0.
         */
        private int store;
        /**
         * "down" marks a price cut.
         */
        @SerializedName("price_tag")
        private String priceTag;
        /**
         * Empty when there is no old price to show.
         */
        @SerializedName("original_price")
        private String originalPrice;
        /**
         * Null when the key is absent, so readers check it before using any activity detail.
         */
        private ProductBean.ProductDetailBean.Activity activity;

        public int getGoodsId() {
            return goodsId;
        }

        public int getShopId() {
            return shopId;
        }

        public String getThumb() {
            return thumb;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getContent() {
            return content;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPrice() {
            return price;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public int getStore() {
            return store;
        }

        public String getPriceTag() {
            return priceTag;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public ProductBean.ProductDetailBean.Activity getActivity() {
            return activity;
        }
    }
}
