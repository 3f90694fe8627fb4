/*
 * Pairs the refund screen's view callbacks with the presenter calls that trigger them:
 * getServiceInfo leads to setServiceInfo, upload leads to onUploadSuccess, and submitRefund leads
 * to submitRefundSuccess.
 */
package com.aldetra.ms.ui.dw.order.refund;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.bean.ImageBean;

class RefundContract {

    interface View extends BaseView {

        void submitRefundSuccess();

        void setServiceInfo(ServiceInfoBean serviceInfo);

        void onUploadSuccess(ImageBean result);
    }

    interface Presenter extends BasePresenter<RefundContract.View> {

        void submitRefund(String orderSn, String reason, String desc, String goodsSkuIds,int fid);

        void getServiceInfo(String orderSn);

        void upload(String type, String path);
    }

}
