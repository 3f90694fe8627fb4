/*
 * Defines the two sides of order confirmation. The Presenter's getData, submitOrder and doPay
 * requests each report a successful reply through one View callback: setData, submitSuccess or
 * doPaySuccess. wxPay and aliPay give the view separate hooks that take a PayInfo.
 */
package com.aldetra.ms.ui.dw.home.store.order;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.pay.PayInfo;

class ConfirmContract {
    interface View extends BaseView {
        void setData(ConfirmBean bean);

        void submitSuccess(SubmitBean bean);

        void doPaySuccess(PayInfo result, String payCode);

        void wxPay(PayInfo result);

        void aliPay(PayInfo result);

    }

    interface Presenter extends BasePresenter<View> {
        void getData(int shopId);

        void submitOrder(int shopId, String requireTime, int addressId, int orderType, String payMethod, String remark, String selfDeduction);

        void doPay(int orderId, String payCode);
    }
}
