/*
 * Gson fills this from the order detail response: three top-level objects holding the goods lines,
 * the order facts and the shop. Fields with @SerializedName map snake_case keys to Java names, and
 * the rest are matched by their own names. Every field is read-only after parsing. A key absent
 * from the JSON leaves its field at the Java default: null for strings and lists, zero for
 * numbers.
 */
package com.aldetra.ms.ui.dw.order.detail;

import com.google.gson.annotations.SerializedName;
import com.aldetra.ms.ui.dw.order.OrderBean;

import java.util.List;

/**
 * One order's goods, details and shop.
 */
public class OrderDetailBean {

    /**
     * The annotation strings, not the field names, must match the server keys, so renaming a field
     * is harmless but editing a string breaks the mapping.
     */
    @SerializedName("goods_list")
    private List<Goods> goodsList;
    @SerializedName("order_info")
    private OrderInfo orderInfo;
    @SerializedName("shop_info")
    private ShopInfo shopInfo;

    /**
     * Returns null when the response omits goods_list, so check it before iterating.
     */
    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public static class Goods {
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("goods_name")
        private String goodsName;
        /**
         * This field has no annotation, so its key is literally "file"; renaming the field would
         * leave it null after parsing.
         */
        private String file;
        /**
         * "0" when the goods has no spec.
         */
        @SerializedName("sku_value")
        private String skuValue;
        /**
         * Holds text as sent, not a number, so any arithmetic needs parsing first.
         */
        private String price;
        private int number;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getFile() {
            return file;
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
    }

    /**
     * The amounts are display text; "0" (and "0.00" for youhui and user_score) hides a row.
     */
    public static class OrderInfo {
        /**
         * The numeric id is matched by its own name and is a separate value from the order_code
         * text below.
         */
        private int id;
        @SerializedName("order_code")
        private String orderCode;
        @SerializedName("status_name")
        private String statusName;
        @SerializedName("order_tips")
        private String orderTips;
        /**
         * consignee, mobile and address carry no annotation, so their JSON keys are their exact
         * field names.
         */
        private String consignee;
        private String mobile;
        private String address;
        @SerializedName("shipping_method")
        private String shippingMethod;
        @SerializedName("pay_method")
        private String payMethod;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("pay_amount")
        private String payAmount;
        @SerializedName("full_minus")
        private String fullMinus;
        @SerializedName("first_minus")
        private String firstMinus;
        /**
         * Reservation discount, labelled with rate.
         */
        private String youhui;
        private String rate;
        @SerializedName("user_score")
        private String userScore;
        private String peisong;
        /**
         * Payment deadline in unix seconds.
         */
        private long deadline;
        @SerializedName("pick_code")
        private String pickCode;
        @SerializedName("shop_phone")
        private String shopPhone;
        @SerializedName("rider_phone")
        private String riderPhone;
        /**
         * Reuses the order list's button type, so the detail screen gets the same button objects
         * as the list.
         */
        @SerializedName("button_list")
        private List<OrderBean.Order.Button> buttonList;

        public int getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getOrderTips() {
            return orderTips;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getShippingMethod() {
            return shippingMethod;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getFullMinus() {
            return fullMinus;
        }

        public String getFirstMinus() {
            return firstMinus;
        }

        public String getYouhui() {
            return youhui;
        }

        public String getRate() {
            return rate;
        }

        public String getUserScore() {
            return userScore;
        }

        public String getPeisong() {
            return peisong;
        }

        /**
         * Returns seconds, so multiply by 1000 before comparing with System.currentTimeMillis(); a
         * deadline 900 seconds ahead is 900000 ms ahead.
         */
        public long getDeadline() {
            return deadline;
        }

        public String getPickCode() {
            return pickCode;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getRiderPhone() {
            return riderPhone;
        }

        public List<OrderBean.Order.Button> getButtonList() {
            return buttonList;
        }
    }

    /**
     * Shop identity and contact for the order, with all three fields mapped from snake_case keys.
     */
    public static class ShopInfo {
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("shop_mobile")
        private String shopMobile;

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopMobile() {
            return shopMobile;
        }
    }
}
