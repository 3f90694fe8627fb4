/*
 * Pairs the code-entry screen with its presenter. The view gets success callbacks for sending and
 * for checking the code, and the presenter reports failures itself.
 */
package com.aldetra.ms.ui.dw.mine.login.code;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class EnterCodeContract {
    interface Presenter extends BasePresenter<View> {
        void sendCode(String phone, int scene);

        void checkCode(String phone, String code, int scene);
    }

    interface View extends BaseView {
        void sendCodeSuccess();

        void checkCodeSuccess();
    }
}
