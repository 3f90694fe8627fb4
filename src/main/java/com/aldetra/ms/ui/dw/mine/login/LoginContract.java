/*
 * Pairs the login screen with its presenter: the presenter sends password and WeChat-code logins,
 * and the view receives either a logged-in user or an unbound WeChat account.
 */
package com.aldetra.ms.ui.dw.mine.login;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class LoginContract {
    interface View extends BaseView {
        void loginSuccess(UserBean bean);

        void bindPhone(UserBean bean);
    }

    interface Presenter extends BasePresenter<LoginContract.View> {
        void login(String username, String password);

        void wxLogin(String code);

    }

}
