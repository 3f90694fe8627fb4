/*
 * Pairs the comment screen's view callbacks with presenter requests: the presenter fetches the
 * order detail, uploads an image and submits the comment, reporting each result through the
 * matching view method.
 */
package com.aldetra.ms.ui.dw.order.comment;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.bean.ImageBean;
import com.aldetra.ms.ui.dw.order.detail.OrderDetailBean;

class CommentContract {

    interface View extends BaseView {
        void setOrderDetail(OrderDetailBean data);
        void submitCommentSuccess();
        void onUploadSuccess(ImageBean data);

    }

    interface Presenter extends BasePresenter<CommentContract.View> {
        void getOrderDetail(String orderCode);

        /**
         * A fid of 0 means no uploaded image.
         */
        void submitComment(String orderCode, String goods, String content, int position,int fid);

        void upload(String type, String path);
    }
}
