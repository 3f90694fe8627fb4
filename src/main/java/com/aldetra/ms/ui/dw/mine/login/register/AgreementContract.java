/*
 * Pairs the agreement screen, which receives an AgreementBean, with a presenter that fetches it.
 */
package com.aldetra.ms.ui.dw.mine.login.register;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class AgreementContract {

    interface View extends BaseView{
        void setAgreement(AgreementBean agreement);
    }

    interface Presenter extends BasePresenter<View> {
        void getAgreement();
    }

}
