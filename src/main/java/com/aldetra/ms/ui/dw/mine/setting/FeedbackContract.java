/*
 * Lets the presenter's feedback(content) request report back only through the view's
 * feedbackSuccess.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

/**
 * 反馈
 */
class FeedbackContract {

    interface View extends BaseView {

        void feedbackSuccess();
    }

    interface Presenter extends BasePresenter<FeedbackContract.View> {

        void feedback(String content);


    }

}
