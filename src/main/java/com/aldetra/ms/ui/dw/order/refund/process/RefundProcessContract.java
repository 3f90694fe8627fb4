/*
 * Pairs the progress screen with its loader: the presenter fetches by order code, and the view
 * gets the parsed bean or the BaseView callbacks.
 */
package com.aldetra.ms.ui.dw.order.refund.process;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class RefundProcessContract {
    interface Presenter extends BasePresenter<View> {
        void getRefundProcess(String orderCode);
    }

    interface View extends BaseView {
        void setRefundProcess(RefundProcessBean bean);
    }
}
