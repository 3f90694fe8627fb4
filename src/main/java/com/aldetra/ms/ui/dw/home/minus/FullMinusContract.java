/*
 * Pairs the shop-list view and presenter so each side only knows the other's interface.
 */
package com.aldetra.ms.ui.dw.home.minus;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.home.bean.HomeStoreBean;

class FullMinusContract {

    interface View extends BaseView {
        /**
         * result may be null or hold an empty store list.
         */
        void setFullMinusList(HomeStoreBean result);
    }

    interface Presenter extends BasePresenter<View> {
        void getShopList(String lat, String lng, int page, int pagesize);
    }
}
