/*
 * Pairs the view callback editNameSuccess with the presenter request editName(String) for the
 * name-editing screen, on top of BaseView and BasePresenter.
 */
package com.aldetra.ms.ui.dw.mine.personal.edit;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

/**
 * 编辑名称
 */
class EditNameContract {

    interface View extends BaseView {

        void editNameSuccess();

    }

    interface Presenter extends BasePresenter<EditNameContract.View> {

        void editName(String name);

    }

}
