/*
 * Pairs the classify screen's view and presenter: the presenter fetches first-level categories and
 * hands the list to the view through setClassifyData.
 */
package com.aldetra.ms.ui.dw.classify;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyFirstBean;

import java.util.List;

public class ClassifyContract {

    interface View extends BaseView {
        void setClassifyData(List<ClassifyFirstBean> classifyData);
    }

    interface Presenter extends BasePresenter<View> {
        void getClassifyData();
    }

}
