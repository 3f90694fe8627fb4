/*
 * Declares the single send-code request and its success callback, linking ForgetPwdActivity with
 * ForgetPwdPresenter.
 */
package com.aldetra.ms.ui.dw.mine.login.forget;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class ForgetPwdContract {

    interface View extends BaseView {

        void sendCodeSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void sendCode(String phone,int scene);

    }
}
