/*
 * Holds the viewed goods page as Gson reads it. Its FooterListBean rows are what FootDateBean
 * gathers into groups, one per day.
 */
package com.aldetra.ms.ui.dw.mine.footprints;

import java.util.List;

/**
 * A page of viewed goods, newest first.
 */
public class FootPrintsBean {

    private List<FooterListBean> footer_list;

    public List<FooterListBean> getFooter_list() {
        return footer_list;
    }

    public static class FooterListBean {
        /**
         * Record id of this viewed row, as sent in the JSON.
         */
        private int id;
        /**
         * Starts with yyyy-MM-dd, which groups the rows by day.
         */
        private String create_time;
        private String thumb;
        private String goods_name;
        private String shop_name;
        /**
         * Price text as received, shown without number conversion.
         */
        private String price;

        public int getId() {
            return id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getThumb() {
            return thumb;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getPrice() {
            return price;
        }
    }
}
