/*
 * Declares the two callbacks the find-password screen offers and the two requests its presenter
 * makes, linking FindPwdActivity with FindPwdPresenter.
 */
package com.aldetra.ms.ui.dw.mine.login.find_password;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class FindPwdContract {

    interface View extends BaseView {

        void sendCodeSuccess();
        void findPwdSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void sendCode(String phone, int scene);
        void findPwd(String phone, String code, String newPwd, String surePwd, int scene);

    }
}
