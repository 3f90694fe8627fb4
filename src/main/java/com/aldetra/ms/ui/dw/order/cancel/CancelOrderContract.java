/*
 * Pairs the cancel-order presenter with its view. The presenter fetches service info, uploads a
 * picture and submits the cancellation, and the view receives each successful result through a
 * matching callback.
 */
package com.aldetra.ms.ui.dw.order.cancel;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.order.refund.ServiceInfoBean;

class CancelOrderContract {
    interface Presenter extends BasePresenter<View> {
        void getServiceInfo(String orderCode);

        /**
         * A picId of 0 means no picture is attached.
         */
        void directCancelOrder(String orderCode, String reason, String desc, int picId);

        void upload(String type, String path);
    }

    interface View extends BaseView {
        void setServiceInfo(ServiceInfoBean bean);

        void directCancelSuccess();

        void onUploadSuccess(ImageBean bean);
    }
}
