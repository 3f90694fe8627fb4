/*
 * MVP contract for the order detail screen, with requests keyed by order code: getOrderDetail
 * answers through setOrderDetail, and cancel, urge, again and receive each have a matching success
 * callback.
 */
package com.aldetra.ms.ui.dw.order.detail;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class OrderDetailContract {
    interface Presenter extends BasePresenter<View> {
        void getOrderDetail(String orderCode);

        void cancelOrder(String orderCode);

        void urgeOrder(String orderCode);

        /**
         * Also carries the shop id and location strings; the success callback returns the shop id.
         */
        void againOrder(String orderCode, int shopId, String lat, String lng);

        void receiveOrder(String orderCode);
    }

    interface View extends BaseView {
        void setOrderDetail(OrderDetailBean data);

        /**
         * 取消订单成功
         */
        void cancelOrderSuccess();

        /**
         * 催单成功
         */
        void urgeOrderSuccess();

        /**
         * 再来一单成功
         */
        void againOrderSuccess(int shopId);

        /**
         * 确认收货成功
         */
        void receiveOrderSuccess();
    }
}
