/*
 * Pairs the invite screen's view, which receives team info, with a presenter that requests it.
 */
package com.aldetra.ms.ui.dw.mine.invite;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

/**
 * 邀请好友的mvp
 */
class InvitationContract {
    interface View extends BaseView {

        void team_info(InvitationBean.ResultBean resultBean);
    }

    interface Presenter extends BasePresenter<View> {

        void team_info();
    }
}
