/*
 * The view receives one page of results; the presenter has two paged requests, one per list, and
 * both deliver through setTeamList.
 */
package com.aldetra.ms.ui.dw.mine.invite;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

/**
 * 成功注册 已收货 的mvp
 */
class ResultContract {
    interface View extends BaseView {

        void setTeamList(ResultBean.ResultsBean resultsBean);
    }

    interface Presenter extends BasePresenter<View> {
        void team_list(int page, int pagesize);

        void commission_list(int page, int pagesize);
    }
}
