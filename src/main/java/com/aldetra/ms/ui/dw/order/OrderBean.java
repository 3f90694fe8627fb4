/*
 * Models the order list answer, with SerializedName mapping the snake_case keys. Each Order
 * carries what one order card needs, from shop and goods text to phone numbers and a pick code.
 * The actions an order allows come from the server as its button list, not from its state.
 */
package com.aldetra.ms.ui.dw.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's orders.
 */
public class OrderBean {

    private List<Order> list;

    public List<Order> getList() {
        return list;
    }

    public static class Order {
        /**
         * The order number every order action sends.
         */
        @SerializedName("order_code")
        private String orderCode;
        /**
         * Numeric order id, separate from the orderCode text.
         */
        @SerializedName("order_id")
        private int orderId;
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("shop_logo")
        private String shopLogo;
        @SerializedName("order_title")
        private String orderTitle;
        private String time;
        @SerializedName("order_tips")
        private String orderTips;
        @SerializedName("about_goods")
        private String aboutGoods;
        /**
         * Goods amount as text from goods_mount, shown as received.
         */
        @SerializedName("goods_mount")
        private String goodsMount;
        /**
         * Payment deadline in unix seconds; 0 when there is none.
         */
        private long deadline;
        @SerializedName("shop_phone")
        private String shopPhone;
        @SerializedName("rider_phone")
        private String riderPhone;
        /**
         * Pickup code text; null when the JSON has no pick_code key.
         */
        @SerializedName("pick_code")
        private String pickCode;
        /**
         * Null when the JSON has no button_list key, so loops over it need a null check.
         */
        @SerializedName("button_list")
        private List<Button> buttonList;

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getOrderTitle() {
            return orderTitle;
        }

        public String getTime() {
            return time;
        }

        public String getOrderTips() {
            return orderTips;
        }

        public String getAboutGoods() {
            return aboutGoods;
        }

        public String getGoodsMount() {
            return goodsMount;
        }

        /**
         * The value is in seconds, so it must be multiplied by 1000 before comparing with
         * System.currentTimeMillis. A 0 means there is no deadline, so check for it first.
         */
        public long getDeadline() {
            return deadline;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getRiderPhone() {
            return riderPhone;
        }

        public String getPickCode() {
            return pickCode;
        }

        public List<Button> getButtonList() {
            return buttonList;
        }

        /**
         * An action the order offers; code is one of Constant.ORDER_BUTTON_TYPE_*.
         */
        public static class Button {
            /**
             * The action code that tells the buttons apart; name is the label shown.
             */
            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
