/*
 * Declares the paged request the evaluation presenter offers and the callback through which the
 * view receives each page.
 */
package com.aldetra.ms.ui.dw.mine.evaluate;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class EvaluateContract {
    interface Presenter extends BasePresenter<EvaluateContract.View> {
        void user_comment(int page,int pagesize);
    }

    interface View extends BaseView {
        void user_comment (EvaluateBean bean);
    }
}
