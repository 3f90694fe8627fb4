/*
 * Holds the server's reply to placing an order; Gson fills it through the serialized names, and
 * with no setters the fields are only ever read after deserialization.
 */
package com.aldetra.ms.ui.dw.home.store.order;

import com.google.gson.annotations.SerializedName;

/**
 * Result of placing an order. An order id of 0 means the order was refused, and msg and detail
 * say why.
 */
public class SubmitBean {

    @SerializedName("order_id")
    private int orderId;
    /**
     * 1 when the order still has to be paid.
     */
    @SerializedName("go_pay")
    private int goPay;
    private String msg;
    private String detail;

    public int getOrderId() {
        return orderId;
    }

    public int getGoPay() {
        return goPay;
    }

    public String getMsg() {
        return msg;
    }

    public String getDetail() {
        return detail;
    }
}
