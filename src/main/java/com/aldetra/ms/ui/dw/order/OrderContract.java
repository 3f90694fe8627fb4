/*
 * Links the order list screen and its presenter: a paged fetch filtered by pay and list type, plus
 * cancel, receive, urge and reorder actions keyed by order code. Each action has a matching
 * success callback on the view.
 */
package com.aldetra.ms.ui.dw.order;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class OrderContract {

    interface Presenter extends BasePresenter<View> {
        void getOrderList(int payType,int listType,int page,int pagesize);

        void cancelOrder(String orderCode);

        void receiveOrder(String orderCode);

        void urgeOrder(String orderCode);

        /**
         * Reorder also needs the shop id and a latitude/longitude pair, passed as strings.
         */
        void againOrder(String orderCode, int shopId, String lat, String lng);

    }

    interface View extends BaseView {
        void setOrderList(OrderBean data);

        void cancelOrderSuccess();

        void receiveOrderSuccess();

        void urgeOrderSuccess();

        /**
         * The shop id is returned so the view can act on the shop that was reordered from.
         */
        void againOrderSuccess(int shopId);
    }

}
