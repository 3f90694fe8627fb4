/*
 * Gson model of the shop menu. Each category carries its goods in display order. Each goods row
 * carries its price texts, stock, optional specs, the user's per-sku cart counts and an optional
 * discount activity. Only titlePosition and the SelectInfo fields have setters; everything else is
 * filled once by deserialization and then read by the menu, search and detail screens.
 */
package com.aldetra.ms.ui.dw.home.store.product;

import com.google.gson.annotations.SerializedName;
import com.aldetra.ms.ui.dw.bean.Sku;

import java.util.List;

/**
 * One in-shop menu category with its goods.
 */
public class ProductBean {

    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * The order of this list is the order in which the rows appear under the category's header on
     * the menu screen.
     */
    @SerializedName("goods_list")
    private List<ProductDetailBean> goodsList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ProductDetailBean> getGoodsList() {
        return goodsList;
    }

    /**
     * A goods item of the menu or of the in-shop search.
     */
    public static class ProductDetailBean {

        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("category_id")
        private int categoryId;
        @SerializedName("goods_name")
        private String goodsName;
        private String thumb;
        private String content;
        /**
         * Kept as the text the server sends; the screens put it into a string resource without
         * parsing it.
         */
        private String price;
        /**
         * "-1" when there is no original price.
         */
        @SerializedName("original_price")
        private String originalPrice;
        /**
         * "down" marks a price cut.
         */
        @SerializedName("price_tag")
        private String priceTag;
        @SerializedName("sale_num")
        private int saleNum;
        /**
         * Stock; 0 means sold out.
         */
        private int store;
        private String unit;
        /**
         * The detail screen shows it as unitPrice/unit, and only when unit is non-empty.
         */
        @SerializedName("unit_price")
        private String unitPrice;
        /**
         * Null or empty when the goods has no specs.
         */
        private List<Sku> sku;
        /**
         * The user's cart count per sku. The spec popup appends to it, so it must be a list.
         */
        @SerializedName("select_info")
        private List<SelectInfo> selectInfo;
        /**
         * Wrapper for the goods' promotion; Gson leaves it null when the reply has no activity.
         */
        private Activity activity;
        /**
         * Index of the category header this row sits under; set by the menu screen.
         */
        private int titlePosition;

        public int getGoodsId() {
            return goodsId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getThumb() {
            return thumb;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPriceTag() {
            return priceTag;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public int getStore() {
            return store;
        }

        public String getUnit() {
            return unit;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public List<Sku> getSku() {
            return sku;
        }

        public List<SelectInfo> getSelectInfo() {
            return selectInfo;
        }

        public Activity getActivity() {
            return activity;
        }

        public int getTitlePosition() {
            return titlePosition;
        }

        /**
         * The menu screen calls this for every goods row while it flattens the categories. The
         * value must stay a valid index into the header list, because the badges and the left
         * column index that list by it.
         */
        public void setTitlePosition(int titlePosition) {
            this.titlePosition = titlePosition;
        }

        /**
         * One cart entry for this goods. skuId 0 stands for goods without specs, matching the
         * sku_id 0 that the goods tab sends for them. number is the count held in the cart. The
         * setters let the entries be changed after deserialization.
         */
        public static class SelectInfo {
            @SerializedName("sku_id")
            private int skuId;
            private int number;

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }

        /**
         * Only a discount is modelled here, and it may be null when the reply omits it.
         */
        public static class Activity {
            private Discount discount;

            public Discount getDiscount() {
                return discount;
            }
        }

        /**
         * Status 0 means no discount; otherwise rate is the discount and limit the count it
         * applies to.
         */
        public static class Discount {
            private int status;
            /**
             * Stays text as sent; nothing here parses it into a number.
             */
            private String rate;
            private int limit;

            public int getStatus() {
                return status;
            }

            public String getRate() {
                return rate;
            }

            public int getLimit() {
                return limit;
            }
        }
    }
}
