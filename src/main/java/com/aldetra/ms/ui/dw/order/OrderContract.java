package com.aldetra.ms.ui.dw.order;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class OrderContract {

    interface Presenter extends BasePresenter<View> {
        void getOrderList(int page,int pagesize,int groupbuy,int status);

        void cancelOrder(String id);

        void receiveOrder(String id);

        void urgeOrder(String id);

        void againOrder(String orderId, int groupbuy, String shopId, String remark);

    }

    interface View extends BaseView {
        void setOrderList(OrderBean data);

        void cancelOrderSuccess();

        void receiveOrderSuccess();

        void urgeOrderSuccess();

        void againOrderSuccess(int type);
    }

}
