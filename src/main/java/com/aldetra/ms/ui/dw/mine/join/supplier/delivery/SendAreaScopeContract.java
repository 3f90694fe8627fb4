/*
 * Pairs the presenter request region_list() with the view callback region_list(SendAreaBean),
 * which receives the parsed response. onEmpty and onNetError, which the presenter also calls, come
 * from BaseView.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.delivery;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class SendAreaScopeContract {
    interface Presenter extends BasePresenter<View> {

        void region_list();
    }

    interface View extends BaseView {
        void region_list(SendAreaBean response);
    }
}
