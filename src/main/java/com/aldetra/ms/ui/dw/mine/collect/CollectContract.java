/*
 * Pairs the favourites screen with its presenter: each presenter request has a same-named view
 * method that receives its successful result.
 */
package com.aldetra.ms.ui.dw.mine.collect;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

class CollectContract {

    interface View extends BaseView {
        
        void user_collect(CollectBean collectBean);

        void master_collect();
    }

    interface Presenter extends BasePresenter<CollectContract.View> {
        
        void user_collect(int cid, int page, int pagesize);

        void master_collect(int collect_id, int goods_id);
    }
}
