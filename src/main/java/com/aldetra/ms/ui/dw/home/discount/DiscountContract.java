/*
 * Pairs the discount screen's result callback with the paged presenter request that feeds it.
 */
package com.aldetra.ms.ui.dw.home.discount;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.classify.search.ClassifySearchBean;

class DiscountContract {
    interface View extends BaseView {
        /**
         * Receives one page of goods. The activity treats a null bean the same way as an empty
         * page.
         */
        void setDiscountData(ClassifySearchBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getDiscountList(String lat, String lng, int page, int pagesize);
    }
}
