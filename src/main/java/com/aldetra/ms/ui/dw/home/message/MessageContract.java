/*
 * Pairs the notice screen's presenter and view: the presenter loads pages and marks notices read,
 * and reports back through setMessageList and readSuccess.
 */
package com.aldetra.ms.ui.dw.home.message;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class MessageContract {
    interface Presenter extends BasePresenter<View> {
        void getMessageList(int page, int pagesize);

        /**
         * position comes back unchanged to readSuccess.
         */
        void readMessage(int id, int position);
    }

    interface View extends BaseView {
        void setMessageList(MessageBean bean);

        void readSuccess(int position);
    }
}
