/*
 * Gson fills this from the after-sale progress response: a status text and an ordered list of
 * steps, each with a title, content and time as display strings.
 */
package com.aldetra.ms.ui.dw.order.refund.process;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order's after-sale state and its steps in time order.
 */
public class RefundProcessBean {
    @SerializedName("status_name")
    private String statusName;
    /**
     * Can be null; RefundProcessActivity treats that as no steps.
     */
    private List<Step> list;

    public String getStatusName() {
        return statusName;
    }

    public List<Step> getList() {
        return list;
    }

    public static class Step {
        private String title;
        private String content;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
