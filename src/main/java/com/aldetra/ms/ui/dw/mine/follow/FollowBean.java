/*
 * Holds the followed shops list as Gson reads it, with keys that match the field names. Each entry
 * names a shop and carries that shop's coupons.
 */
package com.aldetra.ms.ui.dw.mine.follow;

import java.util.List;

/**
 * A page of followed shops.
 */
public class FollowBean {

    private List<CollectListBean> collect_list;

    public List<CollectListBean> getCollect_list() {
        return collect_list;
    }

    public static class CollectListBean {
        /**
         * The collect id.
         */
        private int id;
        /**
         * The shop itself, distinct from id, which names the follow record.
         */
        private int shop_id;
        private String shop_name;
        private String logo;
        private String tag_name;
        /**
         * Null when the JSON leaves out coupon_list, so a shop without coupons may give null
         * rather than an empty list.
         */
        private List<CouponList> coupon_list;

        public int getId() {
            return id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getTag_name() {
            return tag_name;
        }

        public List<CouponList> getCoupon_list() {
            return coupon_list;
        }

        public static class CouponList {
            private String name;
            private int type;

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }
        }
    }
}
