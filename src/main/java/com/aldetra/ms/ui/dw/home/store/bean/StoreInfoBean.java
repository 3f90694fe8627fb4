/*
 * Holds a store-detail response as plain fields that Gson fills from JSON. The root carries a
 * rating summary, image lists, shop information, two "now" strings and an int flag, with
 * structured parts in nested static classes. Fields marked @SerializedName read the snake_case key
 * given there, and unmarked fields such as images, notInDistrict, count or lat are matched by
 * their Java name. Accessors only return or assign, with no checks. When a key is missing, numbers
 * stay zero and objects, lists and strings stay null.
 */
package com.aldetra.ms.ui.dw.home.store.bean;

import com.google.gson.annotations.SerializedName;
import com.aldetra.ms.ui.dw.bean.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * The three nested objects are null when their keys are absent, so readers must check them before
 * use.
 */
public class StoreInfoBean {

    /**
     * The rating summary is read from the comment_info object.
     */
    @SerializedName("comment_info")
    private CommentInfo commentInfo;
    private Images images;
    @SerializedName("shop_info")
    private ShopInfo shopInfo;
    /**
     * nowCate and nowGoods are kept as strings, so any numeric use means parsing them in the
     * caller.
     */
    @SerializedName("now_cate")
    private String nowCate;
    @SerializedName("now_goods")
    private String nowGoods;

    /**
     * With no annotation the JSON key must be exactly notInDistrict, and an absent key reads as 0.
     */
    private int notInDistrict;

    public String getNowGoods() {
        return nowGoods;
    }

    public void setNowGoods(String nowGoods) {
        this.nowGoods = nowGoods;
    }

    public String getNowCate() {
        return nowCate;
    }

    public void setNowCate(String nowCate) {
        this.nowCate = nowCate;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public int getNotInDistrict() {
        return notInDistrict;
    }

    public void setNotInDistrict(int notInDistrict) {
        this.notInDistrict = notInDistrict;
    }

    /**
     * The scores are floats so fractional ratings survive. count is an int, so Gson rejects a
     * fractional count such as 3.5 with a parse error.
     */
    public static class CommentInfo {

        private int count;
        private float score;
        @SerializedName("quality_score")
        private float qualityScore;
        @SerializedName("send_score")
        private float sendScore;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getQualityScore() {
            return qualityScore;
        }

        public void setQualityScore(float qualityScore) {
            this.qualityScore = qualityScore;
        }

        public float getSendScore() {
            return sendScore;
        }

        public void setSendScore(float sendScore) {
            this.sendScore = sendScore;
        }
    }

    /**
     * The three image lists come from separate keys; a missing key leaves its list null rather
     * than empty.
     */
    public static class Images {
        @SerializedName("shop_img")
        private ArrayList<String> shopImageList;
        @SerializedName("blicense_img")
        private ArrayList<String> blicenseImgList;
        @SerializedName("hlicense_img")
        private ArrayList<String> hlicenseImgList;

        public ArrayList<String> getShopImageList() {
            return shopImageList;
        }

        public void setShopImageList(ArrayList<String> shopImageList) {
            this.shopImageList = shopImageList;
        }

        public ArrayList<String> getBlicenseImgList() {
            return blicenseImgList;
        }

        public void setBlicenseImgList(ArrayList<String> blicenseImgList) {
            this.blicenseImgList = blicenseImgList;
        }

        public ArrayList<String> getHlicenseImgList() {
            return hlicenseImgList;
        }

        public void setHlicenseImgList(ArrayList<String> hlicenseImgList) {
            this.hlicenseImgList = hlicenseImgList;
        }
    }

    /**
     * Gson maps by field, so the order of fields and accessors in this class has no effect on
     * parsing.
     */
    public static class ShopInfo {

        @SerializedName("cod_status")
        private int codStatus;
        @SerializedName("shop_id")
        private String shopId;

        /**
         * The accessor appears before its field is declared, which Java allows inside a class.
         */
        public String getPeisong() {
            return peisong;
        }

        /**
         * These accessor names keep the underscore of the send_area field.
         */
        public String getSend_area() {
            return send_area;
        }

        public void setSend_area(String send_area) {
            this.send_area = send_area;
        }

        public void setPeisong(String peisong) {
            this.peisong = peisong;
        }

        @SerializedName("peisong")
        private String peisong;

        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("cate_name")
        private String cateName;
        /**
         * Kept as a float, separate from the scores in CommentInfo.
         */
        private float comment;
        private int status;
        @SerializedName("month_sales")
        private int monthSales;
        @SerializedName("tag_name")
        private String tagName;
        private String content;
        /**
         * Kept as raw text; no time format is parsed or checked here.
         */
        @SerializedName("business_time")
        private String businessTime;
        @SerializedName("tag_id")
        private int tagId;
        /**
         * sendMin is a String while sendRange is a double, so only the range can be compared as a
         * number without parsing.
         */
        @SerializedName("send_min")
        private String sendMin;
        @SerializedName("send_range")
        private double sendRange;
        /**
         * An int that reads 0 when collect_id is absent.
         */
        @SerializedName("collect_id")
        private int collectId;
        private String notice;
        /**
         * lat and lng default to 0.0 when absent, which is itself a valid coordinate, so a missing
         * location can't be told apart from a real zero.
         */
        private double lat;
        private double lng;
        private String addr;
        /**
         * Phone numbers are strings, so leading zeros and separators survive where a number type
         * would drop them.
         */
        @SerializedName("office_phone")
        private String officePhone;
        @SerializedName("order_phone")
        private String orderPhone;
        /**
         * With no annotation this is filled from a JSON key named file.
         */
        private String file;
        @SerializedName("send_area")
        private String send_area;

        public int getCodStatus() {
            return codStatus;
        }

        public void setCodStatus(int codStatus) {
            this.codStatus = codStatus;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        /**
         * Gson uses the field's generic type to build Coupon objects for each element; the field
         * is null when coupon_list is absent.
         */
        @SerializedName("coupon_list")
        private List<Coupon> couponList;

        public List<Coupon> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<Coupon> couponList) {
            this.couponList = couponList;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getOrderPhone() {
            return orderPhone;
        }

        public void setOrderPhone(String orderPhone) {
            this.orderPhone = orderPhone;
        }

        public String getOfficePhone() {
            return officePhone;
        }

        public void setOfficePhone(String officePhone) {
            this.officePhone = officePhone;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getCollectId() {
            return collectId;
        }

        public void setCollectId(int collectId) {
            this.collectId = collectId;
        }

        public double getSendRange() {
            return sendRange;
        }

        public void setSendRange(double sendRange) {
            this.sendRange = sendRange;
        }

        public String getSendMin() {
            return sendMin;
        }

        public void setSendMin(String sendMin) {
            this.sendMin = sendMin;
        }

        public int getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(int monthSales) {
            this.monthSales = monthSales;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public float getComment() {
            return comment;
        }

        public void setComment(float comment) {
            this.comment = comment;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
