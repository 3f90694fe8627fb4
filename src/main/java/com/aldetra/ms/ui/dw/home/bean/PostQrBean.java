/*
 * Holds an order id together with its pick code, both as plain strings with getters and setters.
 */
package com.aldetra.ms.ui.dw.home.bean;

public class PostQrBean {

    private String order_id;
    private String pick_code;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPick_code() {
        return pick_code;
    }

    public void setPick_code(String pick_code) {
        this.pick_code = pick_code;
    }
}
