/*
 * Its field name equals the JSON key, so Gson fills it without annotation; it is 0 if absent.
 */
package com.aldetra.ms.ui.dw.home.bean;

/**
 * Content of a shop's QR code.
 */
public class QrBean {

    private int shop_id;

    public int getShop_id() {
        return shop_id;
    }
}
