/*
 * The presenter's updateInfo takes the old, new and repeated new password; the view learns of
 * success only through onUpdateInfoSuccess.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

/**
 * 修改密码
 */
class ModifyPwdContract {

    interface View extends BaseView {

        void onUpdateInfoSuccess();

    }

    interface Presenter extends BasePresenter<ModifyPwdContract.View> {

        void updateInfo(String password,String newPassword,String password2);

    }

}
