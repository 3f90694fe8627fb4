/*
 * Pairs the view callback that receives one page of results with the presenter call that fetches a
 * page for a category, location, sort and size.
 */
package com.aldetra.ms.ui.dw.classify.search;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class ClassifySearchContract {
    interface View extends BaseView {
        void setSearchData(ClassifySearchBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void search(String lat, String lng, int cid, int page, int pageSize, String orderType);
    }
}
