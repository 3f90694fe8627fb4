/*
 * Holds the checkout data returned for one shop's order confirmation. Gson fills it from JSON,
 * mapping the snake_case keys onto fields through @SerializedName. ConfirmPresenter.getData
 * receives it inside a BaseResponse and passes it to the view's setData. The view then reads the
 * cart lines, shop details, default address, the two time-slot lists, reservation data and the
 * amounts through plain getters. No field is checked: a key missing from the JSON leaves object
 * fields null and int fields zero, and amounts stay as text, so any parsing or arithmetic is left
 * to callers.
 */
package com.aldetra.ms.ui.dw.home.store.order;

import com.google.gson.annotations.SerializedName;
import com.aldetra.ms.ui.dw.home.store.bean.CartBean;
import com.aldetra.ms.ui.dw.mine.address.AddressBean;

import java.util.List;

public class ConfirmBean {
    /**
     * Cart entries reuse CartBean.Cart, so each item under cart_list must have the same JSON shape
     * that CartBean.Cart expects.
     */
    @SerializedName("cart_list")
    private List<CartBean.Cart> cartList;
    /**
     * Kept as text exactly as received; parse it before comparing or adding amounts.
     */
    @SerializedName("total_amount")
    private String totalAmount;
    @SerializedName("shop_info")
    private ShopInfo shopInfo;
    @SerializedName("default_address")
    private AddressBean.Address defaultAddress;
    /**
     * A null list means the time_range key was absent, which is not the same as an empty list of
     * slots.
     */
    @SerializedName("time_range")
    private List<DateBean> timeRange;
    /**
     * Unlike the other fields, this one keeps its JSON key as its Java name, so its accessors are
     * getReserve_date_range and setReserve_date_range; renaming the field alone would not change
     * them.
     */
    @SerializedName("reserve_date_range")
    private ReservationDateBean reserve_date_range;
    @SerializedName("user_score")
    private String userScore;
    /**
     * Filled from its own key, time_range_for_self_pick, independently of timeRange; either list
     * may be null while the other is present.
     */
    @SerializedName("time_range_for_self_pick")
    private List<DateBean> timeRangeForSelf;

    public List<DateBean> getTimeRangeForSelf() {
        return timeRangeForSelf;
    }

    public void setTimeRangeForSelf(List<DateBean> timeRangeForSelf) {
        this.timeRangeForSelf = timeRangeForSelf;
    }

    public ReservationDateBean getReserve_date_range() {
        return reserve_date_range;
    }

    public void setReserve_date_range(ReservationDateBean reserve_date_range) {
        this.reserve_date_range = reserve_date_range;
    }

    /**
     * These reserve-suffixed amounts sit beside the plain totalMinus and payAmount pair; the bean
     * holds both sets and does not choose between them.
     */
    @SerializedName("total_minus_reserve")
    private String totalMinusReserve;
    @SerializedName("pay_amount_reserve")
    private String payAmountReserve;
    @SerializedName("total_minus")
    private String totalMinus;
    @SerializedName("pay_amount")
    private String payAmount;
    @SerializedName("full_minus")
    private String fullMinus;
    @SerializedName("first_minus")
    private String firstMinus;

    @SerializedName("reserve_minus")
    private String reserveMinus;   //立减金额

    /**
     * As an int, an absent reserve_status reads as 0 and cannot be told apart from an explicit 0
     * sent by the server.
     */
    @SerializedName("reserve_status")
    private int reserveStatus;
    @SerializedName("pre_day")
    private String preDay;  //预约天数
    @SerializedName("reserve_rate")
    private String reserveRate;

    public List<DateBean> getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(List<DateBean> timeRange) {
        this.timeRange = timeRange;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public String getReserveMinus() {
        return reserveMinus;
    }

    public void setReserveMinus(String reserveMinus) {
        this.reserveMinus = reserveMinus;
    }

    public String getTotalMinusReserve() {
        return totalMinusReserve;
    }

    public void setTotalMinusReserve(String totalMinusReserve) {
        this.totalMinusReserve = totalMinusReserve;
    }

    public String getPayAmountReserve() {
        return payAmountReserve;
    }

    public void setPayAmountReserve(String payAmountReserve) {
        this.payAmountReserve = payAmountReserve;
    }

    public String getTotalMinus() {
        return totalMinus;
    }

    public void setTotalMinus(String totalMinus) {
        this.totalMinus = totalMinus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getFullMinus() {
        return fullMinus;
    }

    public void setFullMinus(String fullMinus) {
        this.fullMinus = fullMinus;
    }

    public String getFirstMinus() {
        return firstMinus;
    }

    public void setFirstMinus(String firstMinus) {
        this.firstMinus = firstMinus;
    }

    public int getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(int reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public String getPreDay() {
        return preDay;
    }

    public void setPreDay(String preDay) {
        this.preDay = preDay;
    }

    public String getReserveRate() {
        return reserveRate;
    }

    public void setReserveRate(String reserveRate) {
        this.reserveRate = reserveRate;
    }

    public List<CartBean.Cart> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartBean.Cart> cartList) {
        this.cartList = cartList;
    }
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public AddressBean.Address getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(AddressBean.Address defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public static class ShopInfo {
        @SerializedName("shop_id")
        private int shopId;
        /**
         * Int flag taken from cod_status; it is 0 when the key is missing.
         */
        @SerializedName("cod_status")
        private int codStatus;
        @SerializedName("shop_name")
        private String shopName;
        private String file;
        @SerializedName("order_phone")
        private String orderPhone;
        @SerializedName("office_phone")
        private String officePhone;
        /**
         * The JSON key addr fills the field address, but the accessors are named getAddr and
         * setAddr after the key rather than after the field.
         */
        @SerializedName("addr")
        private String address;
        /**
         * Coordinates are stored as strings and must be parsed before any numeric use.
         */
        private String lng;
        private String lat;
        private String notice;
        private String peisong;

        public String getPeisong() {
            return peisong;
        }

        public void setPeisong(String peisong) {
            this.peisong = peisong;
        }

        public int getCodStatus() {
            return codStatus;
        }

        public void setCodStatus(int codStatus) {
            this.codStatus = codStatus;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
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
            return address;
        }

        public void setAddr(String address) {
            this.address = address;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
