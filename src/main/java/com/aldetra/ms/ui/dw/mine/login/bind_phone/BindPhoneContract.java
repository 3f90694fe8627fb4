/*
 * Pairs the bind-phone screen with its presenter. The presenter issues the send-code and bind
 * requests, and the view only receives success callbacks, because the shown presenter handles
 * failures with a toast.
 */
package com.aldetra.ms.ui.dw.mine.login.bind_phone;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.mine.login.UserBean;

class BindPhoneContract {
    interface Presenter extends BasePresenter<View> {
        void sendCode(String phone, int scene);

        void wxBindPhone(String phone, String code, int scene, String openId, String pwd, String pwd2);
    }

    interface View extends BaseView {
        void sendCodeSuccess();

        void wxBindPhoneSuccess(UserBean userBean);
    }
}
