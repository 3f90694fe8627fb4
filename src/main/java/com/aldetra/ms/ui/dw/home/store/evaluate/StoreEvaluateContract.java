/*
 * Pairs the presenter call that fetches one page of a shop's reviews with the view callback that
 * receives that page.
 */
package com.aldetra.ms.ui.dw.home.store.evaluate;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

public class StoreEvaluateContract {
    interface Presenter extends BasePresenter<View> {
        void getCommentList(int page,int size,String shopId);
    }

    interface View extends BaseView {
        void setCommentList(StoreEvaluateBean bean);
    }
}
