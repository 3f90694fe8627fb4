/*
 * Pairs a view that receives a LevelDetail result with a presenter that fetches it.
 */
package com.aldetra.ms.ui.dw.mine.level;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class LevelDetailContract {

    interface View extends BaseView {
        void setLevelDetail(LevelDetail levelDetail);
    }

    interface Presenter extends BasePresenter<View> {
        void getLevelDetail();
    }
}
