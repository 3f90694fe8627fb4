/*
 * Pairs the register screen's sendCodeSuccess callback with a presenter that sends a code to a
 * phone number for a given scene.
 */
package com.aldetra.ms.ui.dw.mine.login.register;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

public class RegisterContract {

    interface View extends BaseView{
        void sendCodeSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void sendCode(String mobile, int scene);
    }

}
