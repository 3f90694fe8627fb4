/*
 * Pairs an account-screen view that receives a user profile with a presenter that fetches it.
 */
package com.aldetra.ms.ui.dw.mine;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class MineContract {

    interface View extends BaseView {
        void setUserInfo(MineUserBean mineUserBean);
    }

    interface Presenter extends BasePresenter<MineContract.View> {
        void getUserInfo();
    }

}
