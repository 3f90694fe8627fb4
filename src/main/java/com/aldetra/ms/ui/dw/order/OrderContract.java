package com.aldetra.ms.ui.dw.order;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class OrderContract {

    interface Presenter extends BasePresenter<View> {
        void getOrderList(int payType,int listType,int page,int pagesize);

        void cancelOrder(String id);

        void receiveOrder(String id);

        void urgeOrder(String id);

        void againOrder(String orderCode, int shopId, String lat, String lng);

    }

    interface View extends BaseView {
        void setOrderList(OrderBean data);

        void cancelOrderSuccess();

        void receiveOrderSuccess();

        void urgeOrderSuccess();

        void againOrderSuccess(int type);
    }

}
