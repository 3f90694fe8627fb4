/*
 * Gson fills one page of shops from snake-case keys. Every field is read-only except selectCount,
 * which the shop screen keeps current, so a list can show cart counts without reloading.
 */
package com.aldetra.ms.ui.dw.home.bean;

import com.google.gson.annotations.SerializedName;
import com.aldetra.ms.ui.dw.bean.Coupon;

import java.util.List;

/**
 * A page of shops for the home list, the brand list and the full-minus list.
 */
public class HomeStoreBean {

    @SerializedName("store_list")
    private List<Store> storeList;

    public List<Store> getStoreList() {
        return storeList;
    }

    /**
     * A shop missing the status key reads as 0 and is shown as resting.
     */
    public static class Store {
        private int id;
        @SerializedName("shop_name")
        private String shopName;
        private String logo;
        private String content;
        @SerializedName("category_name")
        private String categoryName;
        /**
         * "品牌" or "新店" show a badge.
         */
        @SerializedName("tag_name")
        private String tagName;
        /**
         * 0 means the shop is resting.
         */
        private int status;
        @SerializedName("cod_status")
        private int codStatus;
        /**
         * Null when the shop has no coupon_list key.
         */
        @SerializedName("coupon_list")
        private List<Coupon> couponList;
        /**
         * Score is a float and sales a count; neither is rounded here.
         */
        private float score;
        private int sales;
        /**
         * Minimum order amount as the server's text, never parsed here.
         */
        @SerializedName("send_min")
        private String sendMin;
        /**
         * Text with its unit kept apart in unit, so both are needed to display a distance.
         */
        private String distance;
        private String unit;
        /**
         * Number of followers.
         */
        private int focus;
        /**
         * Goods count in the user's cart, kept up to date from the shop screen.
         */
        @SerializedName("select_count")
        private int selectCount;

        public int getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLogo() {
            return logo;
        }

        public String getContent() {
            return content;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getTagName() {
            return tagName;
        }

        public int getStatus() {
            return status;
        }

        public int getCodStatus() {
            return codStatus;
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

        public int getFocus() {
            return focus;
        }

        public int getSelectCount() {
            return selectCount;
        }

        /**
         * The only setter, letting the cart count change in place without a new response.
         */
        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }
    }
}
