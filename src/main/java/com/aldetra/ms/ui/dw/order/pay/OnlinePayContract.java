/*
 * Declares the pay screen's two roles: the presenter requests payment data for an order and pay
 * code, and the view receives it and starts the matching payment SDK.
 */
package com.aldetra.ms.ui.dw.order.pay;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.pay.PayInfo;

class OnlinePayContract {
    interface View extends BaseView {

        void doPaySuccess(PayInfo payInfo, String payCode);

        void aliPay(PayInfo payInfo);

        void wxPay(PayInfo payInfo);
    }

    interface Presenter extends BasePresenter<View> {
        void doPay(String orderId, String payCode);
    }
}
