/*
 * Pairs the search screen with its presenter: the presenter fetches hot keywords and paged results
 * and hands them back through setHotKey and setSearchList.
 */
package com.aldetra.ms.ui.dw.home.search;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

import java.util.List;

class SearchContract {
    interface View extends BaseView {
        void setHotKey(SearchHotKeyBean bean);

        void setSearchList(List<SearchBean.Shop> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getHotKey();

        void search(String keyword, String object, String lat, String lng, int page, int page_size, String orderType);
    }
}
