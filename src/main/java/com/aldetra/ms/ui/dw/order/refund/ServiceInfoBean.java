/*
 * Gson fills this from the after-sale info response: the reasons offered, as plain strings, and
 * the goods lines a request may name. Each Good carries a local selection flag beside its server
 * fields.
 */
package com.aldetra.ms.ui.dw.order.refund;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What an after-sale request can name: the reasons and the order's goods.
 */
public class ServiceInfoBean {

    @SerializedName("reason_list")
    private List<String> reasonList;
    /**
     * The key is good_list, not goods_list as in the order detail response.
     */
    @SerializedName("good_list")
    private List<Good> goodList;

    public List<String> getReasonList() {
        return reasonList;
    }

    public List<Good> getGoodList() {
        return goodList;
    }

    public static class Good {
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("sku_id")
        private int skuId;
        @SerializedName("goods_name")
        private String goodsName;
        private String file;
        /**
         * "0" when the goods has no spec.
         */
        @SerializedName("sku_value")
        private String skuValue;
        private int number;
        /**
         * Unit price as a number in a string.
         */
        private String price;
        /**
         * Has no annotation, so it is filled only if the JSON has a select key; otherwise it
         * starts false and changes through setSelect.
         */
        private boolean select;

        public int getGoodsId() {
            return goodsId;
        }

        public int getSkuId() {
            return skuId;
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

        public int getNumber() {
            return number;
        }

        /**
         * Parse before totalling: price "12.50" with number 2 gives 25.00.
         */
        public String getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
