/*
 * Has no setters; both fields come only from Gson reading a coupon entry.
 */
package com.aldetra.ms.ui.dw.bean;

/**
 * A shop's coupon tag. Type 3 is the first-order coupon, drawn purple; other types are orange.
 */
public class Coupon {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
