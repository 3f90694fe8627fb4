/*
 * Pairs the set-password view, which receives the registered user, with the presenter that sends
 * the phone, code, both passwords and the scene.
 */
package com.aldetra.ms.ui.dw.mine.login.set_password;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.mine.login.UserBean;

class SetPwdContract {
    interface View extends BaseView{
        void registerSuccess(UserBean userBean);

    }

    interface Presenter extends BasePresenter<SetPwdContract.View>{
        void register(String phone,String code,String pwd,String confirm,int scene);

    }
}
