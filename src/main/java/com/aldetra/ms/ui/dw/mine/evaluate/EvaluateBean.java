/*
 * Holds the orders waiting for a review, one ListBean per order, with shop, goods and amount text
 * ready to show. Gson fills fields that are named like the JSON keys.
 */
package com.aldetra.ms.ui.dw.mine.evaluate;

import java.util.List;

/**
 * A page of the user's orders to review.
 */
public class EvaluateBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String logo;
        private String shop_name;
        private String created_at;
        private String goods_name;
        /**
         * The order number is kept as text; order_amount and created_at are also text and are
         * shown as received.
         */
        private String order_sn;
        private String order_amount;

        public String getLogo() {
            return logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }
    }
}
