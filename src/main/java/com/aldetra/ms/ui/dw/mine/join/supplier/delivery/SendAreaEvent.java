/*
 * Carries the delivery area chosen in SendAreaActivity to EventBus subscribers when the user
 * saves. Its name holds the comma-joined district names, and level3 holds their ids in the same
 * order.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.delivery;

public class SendAreaEvent {
    private CheckOpenBean.ResultBean.SendAreaBean sendAreaBean;

    public SendAreaEvent(CheckOpenBean.ResultBean.SendAreaBean sendAreaBean) {
        this.sendAreaBean = sendAreaBean;
    }

    public CheckOpenBean.ResultBean.SendAreaBean getSendAreaBean() {
        return sendAreaBean;
    }

    public void setSendAreaBean(CheckOpenBean.ResultBean.SendAreaBean sendAreaBean) {
        this.sendAreaBean = sendAreaBean;
    }
}
