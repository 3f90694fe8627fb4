/*
 * Defines the about screen's exchange: the presenter's getVersionInfo fetches version data and
 * hands the parsed VersionBean back through the view's setVersionInfo.
 */
package com.aldetra.ms.ui.dw.mine.setting;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.home.version.VersionBean;

/**
 * 关于
 */
class AboutContract {

    interface View extends BaseView {

        void setVersionInfo(VersionBean bean);
    }

    interface Presenter extends BasePresenter<AboutContract.View> {

        void getVersionInfo();


    }

}
