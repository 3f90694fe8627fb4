/*
 * Holds the collected goods list as Gson reads it; the field names equal the JSON keys, so no
 * SerializedName is needed. The category list drives a filter, and its select flag is local state
 * that the JSON need not carry.
 */
package com.aldetra.ms.ui.dw.mine.collect;

import java.util.List;

/**
 * A page of collected goods, with the categories to filter them by.
 */
public class CollectBean {

    private List<CateListBean> cate_list;
    private List<CollectListBean> collect_list;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public List<CollectListBean> getCollect_list() {
        return collect_list;
    }

    public static class CateListBean {
        private int id;
        private String name;
        /**
         * Starts false after parsing unless the JSON sets it; setSelect lets the filter mark the
         * chosen category in place.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class CollectListBean {
        /**
         * The collect id.
         */
        private int id;
        /**
         * goods_id and shop_id point at the product and its shop. They are separate from the id
         * above, which names the collect record itself.
         */
        private int goods_id;
        private int shop_id;
        private String thumb;
        private String goods_name;
        private String remark;
        private String shop_name;
        /**
         * Kept as the text that was sent, so prices display without any float rounding.
         */
        private String price;
        /**
         * 1 the price went up, -1 it went down since collecting.
         */
        private int price_variation;

        public int getId() {
            return id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getPrice() {
            return price;
        }

        public int getPrice_variation() {
            return price_variation;
        }
    }
}
