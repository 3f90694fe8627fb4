/*
 * Holds one refund reason's display text and a selection flag; the flag starts false and changes
 * only through setSelect.
 */
package com.aldetra.ms.ui.dw.order.refund;

/**
 * A refund reason and whether it is the chosen one.
 */
public class RefundReasonBean {

    private String reason;
    private boolean select;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
