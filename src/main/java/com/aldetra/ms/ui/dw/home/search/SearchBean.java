/*
 * Gson maps a search response onto this bean. shop_list gives the shops, each with its rating,
 * sales, delivery minimum, distance and coupons, and in a goods search its matching goods. The
 * SerializedName keys must match the server's names; more is the one field the screen changes.
 */
package com.aldetra.ms.ui.dw.home.search;

import com.google.gson.annotations.SerializedName;
import com.aldetra.ms.ui.dw.bean.Coupon;

import java.util.List;

/**
 * A page of search results: shops, each with its matching goods in a goods search.
 */
public class SearchBean {

    /**
     * Null, not empty, when the response has no shop_list key.
     */
    @SerializedName("shop_list")
    private List<Shop> shopList;

    public List<Shop> getShopList() {
        return shopList;
    }

    public static class Shop {
        private int id;
        @SerializedName("shop_name")
        private String shopName;
        private String logo;
        @SerializedName("cate_name")
        private String cateName;
        /**
         * "品牌" or "新店" show a badge.
         */
        @SerializedName("tag_name")
        private String tagName;
        /**
         * 1 means the shop is open.
         */
        private int status;
        /**
         * Coupons the shop offers, in the shared Coupon type.
         */
        @SerializedName("coupon_list")
        private List<Coupon> couponList;
        /**
         * Kept as a float, so a score such as 4.5 is not cut to 4.
         */
        private float score;
        private int sales;
        /**
         * The minimum order as the server's string; nothing here parses it.
         */
        @SerializedName("send_min")
        private String sendMin;
        /**
         * distance holds the number and unit holds its unit, as two separate strings.
         */
        private String distance;
        private String unit;
        /**
         * The goods of this shop that matched the search; with more false the row may show only
         * some of them.
         */
        @SerializedName("goods_list")
        private List<Goods> goodsList;
        /**
         * Whether the row shows all its goods; screen state only.
         */
        private boolean more;

        public int getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLogo() {
            return logo;
        }

        public String getCateName() {
            return cateName;
        }

        public String getTagName() {
            return tagName;
        }

        public int getStatus() {
            return status;
        }

        public List<Coupon> getCouponList() {
            return couponList;
        }

        public float getScore() {
            return score;
        }

        public int getSales() {
            return sales;
        }

        public String getSendMin() {
            return sendMin;
        }

        public String getDistance() {
            return distance;
        }

        public String getUnit() {
            return unit;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public boolean isMore() {
            return more;
        }

        /**
         * Set by the screen as the row is expanded or folded; Gson leaves it false unless the
         * response has a more key.
         */
        public void setMore(boolean more) {
            this.more = more;
        }

        /**
         * One matching goods; its price stays the server's string.
         */
        public static class Goods {
            @SerializedName("goods_id")
            private int goodsId;
            private String thumb;
            @SerializedName("goods_name")
            private String goodsName;
            private String price;
            @SerializedName("sale_num")
            private int saleNum;
            /**
             * "down" marks a price cut.
             */
            @SerializedName("price_tag")
            private String priceTag;

            public int getGoodsId() {
                return goodsId;
            }

            public String getThumb() {
                return thumb;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPrice() {
                return price;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public String getPriceTag() {
                return priceTag;
            }
        }
    }
}
