/*
 * Pairs the location screen's address callback with the paged address request that feeds it.
 */
package com.aldetra.ms.ui.dw.home.location;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.mine.address.AddressBean;

class HomeLocationContract {

    interface View extends BaseView {
        void setAddressList(AddressBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * page and pagesize are sent as given, while the view keeps and advances the counter.
         */
        void getAddressList(int page, int pagesize);
    }
}
