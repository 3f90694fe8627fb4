/*
 * Pairs the footprints presenter and view interfaces. Each view method receives the successful
 * result of the presenter request with the same name.
 */
package com.aldetra.ms.ui.dw.mine.footprints;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

import java.util.List;

class FootPrintsContract {
    interface Presenter extends BasePresenter<View> {
        void user_footer_list(int page, int pagesize);
        void user_footer_delete(int footer_id);
    }

    interface View extends BaseView {
        void user_footer_list(List<FootPrintsBean.FooterListBean> footer_list);
        void user_footer_delete();
    }
}
